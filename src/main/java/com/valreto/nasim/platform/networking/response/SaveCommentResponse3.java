/*
 * Extends BaseResponse with one boolean result flag, which is false unless something sets it.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class SaveCommentResponse3 extends BaseResponse {
    private boolean response;

    public boolean isResponse() {
        return response;
    }
}
