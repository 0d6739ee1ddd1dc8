/*
 * Extends BaseResponse with a boolean result flag and a subscribe string, which default to false
 * and null when unset.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class Subscribe2SaveResponse extends BaseResponse {
    private boolean response;
    private String subscribe;

    public boolean isResponse() {
        return response;
    }

    public String getSubscribe() {
        return subscribe;
    }
}
