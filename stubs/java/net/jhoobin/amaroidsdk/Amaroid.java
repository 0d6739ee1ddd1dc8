/*
 * Stand-in for the Amaroid analytics SDK (net.jhoobin.amaroidsdk), which no registry serves. It
 * only logs the screens it is told of.
 */
package net.jhoobin.amaroidsdk;

import android.content.Context;
import android.util.Log;

public class Amaroid {

    private static final Amaroid INSTANCE = new Amaroid();

    public static Amaroid getInstance() {
        return INSTANCE;
    }

    public void submitEventPageView(Context context, String pageName) {
        Log.d("Amaroid", "page " + pageName);
    }
}
