/*
 * Extends BaseResponse with one online-subscription flag, which reads false unless something sets
 * it.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class ActivateBaseResponse12 extends BaseResponse {
    protected boolean onlineSubscription;

    public boolean isOnlineSubscription() {
        return onlineSubscription;
    }
}
