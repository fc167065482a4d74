/*
 * Callback that splits list results by type: onTripListResponse receives a TripData response and
 * onRequestListResponse a RequestData response, while failures come through the inherited
 * netError.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.model.response.data.TripData;

public interface TripOrderDataCallBack extends BaseDataCallBack {
    void onTripListResponse(BaseResponse<TripData> tripDataResponse);

    void onRequestListResponse(BaseResponse<RequestData> requestDataResponse);
}
