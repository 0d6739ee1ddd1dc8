/*
 * Stand-in for the operator billing SDK's start-up (net.jhoobin.jhub), which no registry serves.
 * The billing stand-in answers unpaid; this only keeps what it is given.
 */
package net.jhoobin.jhub;

import android.content.Context;

public class CharkhoneSdkApp {

    private static String[] secrets = new String[0];

    public static void initSdk(Context context, String[] appSecrets) {
        secrets = appSecrets;
    }
}
