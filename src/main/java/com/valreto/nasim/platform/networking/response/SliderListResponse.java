/*
 * Extends BaseResponse with a list of ConfigListModel entries for sliders. getSliders returns the
 * held list, or null when it was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.ConfigListModel;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class SliderListResponse extends BaseResponse {
    private List<ConfigListModel> sliders;

    public List<ConfigListModel> getSliders() {
        return sliders;
    }
}
