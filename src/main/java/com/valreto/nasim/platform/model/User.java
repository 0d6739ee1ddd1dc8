/*
 * User model on top of BaseModel, so two users are equal when their non-null ids match. It holds
 * profile fields, a ticket, a credit total and two flags.
 */
package com.valreto.nasim.platform.model;

public class User extends BaseModel {

    private String username;
    private String fullName;
    private String number;
    /**
     * A String; for signed-in calls, RetroClient sends the value that NetworkUtil.getTicket
     * returns in a ticket header.
     */
    private String ticket;
    private int mediaId;
    private String regId;
    /**
     * A long, so large credit totals do not overflow an int.
     */
    private long allCredit;
    /**
     * flavor and the boolean below have getters but no setters here, so they keep their defaults,
     * 0 and false, unless filled some other way.
     */
    private int flavor;
    private boolean irancell;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public long getAllCredit() {
        return allCredit;
    }

    public void setAllCredit(long allCredit) {
        this.allCredit = allCredit;
    }

    public int getFlavor() {
        return flavor;
    }

    public boolean isIrancell() {
        return irancell;
    }
}
