/*
 * Static, in-memory session values shared across the process: user id, ticket, username and
 * subscription flag. They hold null, an empty ticket or false until set.
 */
package com.valreto.nasim.platform.networking;

public class NetworkUtil {

    private static String userId;
    /**
     * The ticket starts empty rather than null, so reads before it is set return "".
     */
    private static String ticket = "";
    private static boolean userSubStatus;
    private static String username;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        NetworkUtil.userId = userId;
    }

    public static String getTicket() {
        return ticket;
    }

    public static void setTicket(String ticket) {
        NetworkUtil.ticket = ticket;
    }

    public static void setUsername(String username) {
        NetworkUtil.username = username;
    }

    public static boolean isUserSubStatus() {
        return userSubStatus;
    }

    public static void setUserSubStatus(boolean userSubStatus) {
        NetworkUtil.userSubStatus = userSubStatus;
    }
}
