/*
 * Extends BaseResponse with an integer media id, which reads 0 when unset.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.networking.BaseResponse;

public class FileResponse extends BaseResponse {
    private int mediaId;

    public int getMediaId() {
        return mediaId;
    }
}
