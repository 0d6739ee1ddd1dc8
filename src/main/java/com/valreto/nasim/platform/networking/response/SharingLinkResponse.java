/*
 * Extends BaseResponse with a ConfigModel for the sharing link, returned as held, or null when it
 * was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.ConfigModel;
import com.valreto.nasim.platform.networking.BaseResponse;

public class SharingLinkResponse extends BaseResponse {
    private ConfigModel sharingLink;

    public ConfigModel getSharingLink() {
        return sharingLink;
    }
}
