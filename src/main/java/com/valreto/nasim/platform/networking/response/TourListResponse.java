/*
 * Extends BaseResponse with a list of tours. getTours returns the held list, or null when it was
 * never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Tour;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class TourListResponse extends BaseResponse {
    private List<Tour> tours;

    public List<Tour> getTours() {
        return tours;
    }
}
