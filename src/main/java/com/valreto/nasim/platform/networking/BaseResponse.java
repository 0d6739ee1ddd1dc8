/*
 * Shared reply envelope with a result code string and an optional error; CustomCB casts response
 * bodies to it.
 */
package com.valreto.nasim.platform.networking;

public class BaseResponse {

    public String resultCode;
    public ErrorResponse error;

    public String getResultCode() {
        return resultCode;
    }

    public ErrorResponse getError() {
        return error;
    }
}
