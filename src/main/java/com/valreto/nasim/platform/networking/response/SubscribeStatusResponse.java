/*
 * Extends BaseResponse with online and result flags. The no-argument constructor leaves both
 * false. The one-argument constructor sets both to its value, so new SubscribeStatusResponse(true)
 * reports true from isOnline and from isResult.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class SubscribeStatusResponse extends BaseResponse {

    private boolean online;

    private boolean result;

    public SubscribeStatusResponse() {
    }

    public SubscribeStatusResponse(boolean online) {
        this.online = online;
        this.result = online;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isResult() {
        return result;
    }
}
