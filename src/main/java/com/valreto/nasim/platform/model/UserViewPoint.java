/*
 * A snapshot of one user's point standing. It holds identity fields, a sumPoint and an orderPoint,
 * and allCredit. For each activity (posts, friends, likes, comments, boughts, rates, consumes and
 * specs) it holds a count paired with that activity's points. Every field has only a getter, and
 * nothing here adds the per-activity points into sumPoint, so the totals are taken as given.
 */
package com.valreto.nasim.platform.model;

public class UserViewPoint extends BaseModel {

    private boolean main;
    private String number;
    private String fullName;
    private String username;
    private String ticket;
    private long mediaId;

    private long sumPoint;
    private long orderPoint;

    private long countPosts;
    private long postPoints;

    /**
     * The friend, like and comment counts are int, while the other counts are long.
     */
    private int countFriends;
    private long friendPoints;

    private int countLikes;
    private long likePoints;

    private int countComments;
    private long commentPoints;

    private long countBoughts;
    private long boughtPoints;

    private long countRates;
    private long ratePoints;

    private long allCredit;

    private long consumePoints;

    private long countConsumes;

    private long countSpecs;
    private long specPoints;

    public long getCountConsumes() {
        return countConsumes;
    }

    public long getConsumePoints() {
        return consumePoints;
    }

    public boolean isMain() {
        return main;
    }

    public String getNumber() {
        return number;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Unlike the other accessors, this one has no get prefix and boxes the long field into a Long.
     * The result is therefore never null, and an unset id reads as 0.
     */
    public Long mediaId() {
        return mediaId;
    }

    public long getCountPosts() {
        return countPosts;
    }

    public long getPostPoints() {
        return postPoints;
    }

    public int getCountFriends() {
        return countFriends;
    }

    public long getFriendPoints() {
        return friendPoints;
    }

    public int getCountLikes() {
        return countLikes;
    }

    public long getLikePoints() {
        return likePoints;
    }

    public int getCountComments() {
        return countComments;
    }

    public long getCommentPoints() {
        return commentPoints;
    }

    public long getCountBoughts() {
        return countBoughts;
    }

    public long getBoughtPoints() {
        return boughtPoints;
    }

    public long getCountRates() {
        return countRates;
    }

    public long getRatePoints() {
        return ratePoints;
    }

    public long getAllCredit() {
        return allCredit;
    }

    public long getSumPoint() {
        return sumPoint;
    }

    public long getOrderPoint() {
        return orderPoint;
    }

    public long getCountSpecs() {
        return countSpecs;
    }

    public long getSpecPoints() {
        return specPoints;
    }
}
