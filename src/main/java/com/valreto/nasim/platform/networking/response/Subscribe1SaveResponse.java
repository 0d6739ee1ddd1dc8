/*
 * Extends BaseResponse with one subscribe string, which is null unless something sets it.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class Subscribe1SaveResponse extends BaseResponse {
    private String subscribe;

    public String getSubscribe() {
        return subscribe;
    }
}
