/*
 * Both hooks take the same HomeData-typed BaseResponse, so the only thing that tells the two cases
 * apart is which hook gets called; netError is inherited.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData;

public interface TripDataCallBack extends BaseDataCallBack {
    void onResponse(BaseResponse<HomeData> homeDataBaseResponse);

    void onNullResponse(BaseResponse<HomeData> homeDataBaseResponse);
}
