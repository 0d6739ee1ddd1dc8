/*
 * Holds the signed-in user and a few flags in the default SharedPreferences, reached through one
 * lazily created instance. setUser writes the user to memory and to preferences, and passes its
 * username, ticket and id to NetworkUtil. getUser rebuilds the user from preferences when memory
 * is empty, and signOut clears both. The class also stores a subscription id, general boolean
 * flags, and a subscription status that counts only for a short time after it is saved.
 */
package com.valreto.nasim.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.utility.Utility;

import java.util.Date;

public class ProfileCache {
    private static ProfileCache cache;
    private final SharedPreferences sharedPreferences;
    private User user;
    private String subscriptionID;

    public ProfileCache(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public static ProfileCache getInstance(Context context) {

        // Uses the application context, so the single instance isn't tied to the calling
        // component.
        if (cache == null) {
            cache = new ProfileCache(context.getApplicationContext());
        }
        return cache;
    }

    public void putBoolean(String key, boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, status);
        // commit writes to storage before it returns; the apply calls elsewhere in this class
        // write in the background.
        editor.commit();
    }

    public void signOut() {
        setUser(null);

    }

    public User getUser() {

        // A null field means either no user or none loaded yet, so preferences are read on each
        // call until a valid user is found.
        if (user == null)
            user = getSharedUser();

        return user;
    }

    public void setUser(User mUser) {
        user = mUser;
        if (user == null) {
            deleteUser();
        } else {
            setSharedUser(user);
            // Only these three values go to NetworkUtil, and the id is sent as its decimal string.
            NetworkUtil.setUsername(user.getUsername());
            NetworkUtil.setTicket(user.getTicket());
            NetworkUtil.setUserId(String.valueOf(user.getId()));

        }
    }

    private User getSharedUser() {
        Long userId = sharedPreferences.getLong("user_id", -1);
        String ticket = sharedPreferences.getString("ticket", "");
        // A stored user counts only when it has a positive id and a non-empty ticket. The defaults
        // of -1 and the empty string make a missing entry fail this test.
        if (userId > 0 && !ticket.equals("")) {
            User user = new User();
            user.setId(userId);
            user.setTicket(ticket);
            user.setUsername(sharedPreferences.getString("username", ""));
            user.setNumber(sharedPreferences.getString("number", ""));
            user.setFullName(sharedPreferences.getString("fullname", ""));
            user.setMediaId(sharedPreferences.getInt("mediaId", -1));
            user.setRegId(sharedPreferences.getString("registerId", ""));
            return user;
        } else {
            return null;

        }

    }

    private void setSharedUser(User user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("user_id", user.getId());
        editor.putString("username", user.getUsername());
        editor.putString("fullname", user.getFullName());
        editor.putString("number", user.getNumber());
        editor.putString("ticket", user.getTicket());
        editor.putInt("mediaId", user.getMediaId());
        editor.putString("registerId", user.getRegId());
        editor.apply();
    }

    public Long getSubscriptionIDS() {

        String subID = "";
        if (Utility.isNotEmpty(subscriptionID))
            subID = subscriptionID;
        else
            subID = sharedPreferences.getString("SUBSCRIPtION_ID_S", "");
        // An empty or non-numeric id, including when nothing was ever stored, makes parseLong
        // throw; the error is reported and -1 is returned. For example, a stored "42" gives 42,
        // and an empty value gives -1.
        try {
            return Long.parseLong(subID);
        } catch (Exception e) {
            Utility.report(e);
            return (long) -1;
        }
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key must match, character for character, the one getSubscriptionIDS reads.
        editor.putString("SUBSCRIPtION_ID_S", subscriptionID);
        editor.apply();

    }

    private void deleteUser() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("number");
        editor.remove("fullname");
        editor.remove("ticket");
        editor.remove("mediaId");
        editor.remove("registerId");
        editor.apply();

    }

    public boolean getBoolean(String key) {

        // Returns false for any key that was never written.
        return sharedPreferences.getBoolean(key, false);
    }

    public void setMciSubscribeStatus(boolean isSub) {
        NetworkUtil.setUserSubStatus(isSub);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("mciStatus", isSub);
        // The timestamp is in milliseconds since the epoch; getMciSubscribeStatus reads it back to
        // judge how old the status is.
        editor.putLong("mciStatusTimeStamp", new Date().getTime());
        editor.apply();

    }

    public boolean getMciSubscribeStatus() {

        long lastTimeStamp = sharedPreferences.getLong("mciStatusTimeStamp", 0);

        // The cached status is trusted for two minutes only
        if (sharedPreferences.getBoolean("mciStatus", false) && lastTimeStamp > 0) {
            // If Utility.getDurationMinutesWithToday returns 1, the result is true; if it returns
            // 3, the result is false. A stored false or unset status returns false no matter how
            // old it is.
            long duration = Utility.getDurationMinutesWithToday(lastTimeStamp);
            return duration <= 2;
        } else return false;

    }
}
