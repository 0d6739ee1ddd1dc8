/*
 * Extends BaseResponse with one IslamicOffset object, returned as held, or null when no offset was
 * set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.IslamicOffset;
import com.valreto.nasim.platform.networking.BaseResponse;

public class IslamicOffsetResponse extends BaseResponse {
    private IslamicOffset offset;

    public IslamicOffset getOffset() {
        return offset;
    }
}
