/*
 * Carries the request code, result code and data intent of an activity result together in final
 * fields, so they can be posted as one event and read by a subscriber.
 */
package com.valreto.nasim.ui.listener;

import android.content.Intent;

/**
 * A screen's result handed on through the EventBus.
 */
public class EventObjectForActivityResult {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public EventObjectForActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
