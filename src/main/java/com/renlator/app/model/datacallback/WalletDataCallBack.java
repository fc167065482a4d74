/*
 * Callback with two typed hooks: onWalletInfoResponse receives a WalletDto response and
 * onWalletRecordResponse a TransactionData response, while failures arrive through the inherited
 * netError.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.WalletDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TransactionData;

public interface WalletDataCallBack extends BaseDataCallBack {
    void onWalletInfoResponse(BaseResponse<WalletDto> walletDtoBaseResponse);

    void onWalletRecordResponse(BaseResponse<TransactionData> transactionDataBaseResponse);
}
