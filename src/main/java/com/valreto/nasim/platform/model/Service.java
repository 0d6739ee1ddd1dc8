/*
 * Holds a service's title, price and help text, plus two pairs of strings: headNumber with
 * activitationCode, and deHeadNumber with deActivitationCode. All seven fields are strings, price
 * included, and each one is exposed only through a getter.
 */
package com.valreto.nasim.platform.model;

public class Service extends BaseModel {

    private String title;
    private String headNumber;
    private String activitationCode;
    private String price;
    private String help;
    private String deHeadNumber;
    private String deActivitationCode;

    public String getTitle() {
        return title;
    }

    public String getHeadNumber() {
        return headNumber;
    }

    public String getActivitationCode() {
        return activitationCode;
    }

    public String getPrice() {
        return price;
    }

    public String getHelp() {
        return help;
    }

    public String getDeHeadNumber() {
        return deHeadNumber;
    }

    public String getDeActivitationCode() {
        return deActivitationCode;
    }
}
