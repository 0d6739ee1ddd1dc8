/*
 * Immutable data for one accordion child: a display name, a string resource id returned through
 * the click filter, and an image resource id.
 */
package com.valreto.nasim.ui.adapter.expandable;

import android.net.Uri;

public class AccordionChild {
    private int resStringId;

    public AccordionChild(String childName, int resStringId, int resImg) {
        this.childName = childName;
        this.resStringId = resStringId;
        this.resImg = resImg;
    }

    private String childName;
    private Uri urlImg;
    /**
     * When no Uri is set, a value of 0 or below hides the icon in AccordionChildHolder.
     */
    private int resImg;

    public String getChildName() {
        return childName;
    }

    public int getResStringId() {
        return resStringId;
    }

    public Uri getUrlImg() {
        return urlImg;
    }

    public int getResImg() {
        return resImg;
    }
}
