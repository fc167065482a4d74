/*
 * Fetches the wallet summary and a paged transaction list, and reports each to its own method on
 * the WalletDataCallBack passed to the constructor. Both requests carry TAG. Neither shows a
 * progress indicator, and onError only defers to the base callback, so callers hear nothing on
 * failure.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.WalletDto;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TransactionData;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class WalletDataSupport extends BaseDataSupport{

    private WalletDataCallBack mWalletDataCallBack;
    static final String TAG = WalletDataSupport.class.getSimpleName();

    /**
     * Stores the callback that both fetch methods report to.
     */
    public WalletDataSupport(WalletDataCallBack mWalletDataCallBack) {
        this.mWalletDataCallBack = mWalletDataCallBack;
    }

    /**
     * Reports the wallet summary through onWalletInfoResponse; a null response is dropped.
     */
    public void getWallet() {
        HttpClient.get(new NewConstants().GET_WALLET).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<WalletDto>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<WalletDto>> response) {
                        super.onSuccess(response);
                        if (response == null) return;
                        mWalletDataCallBack.onWalletInfoResponse(response.body());
                    }
                });
    }

    /**
     * filterBy is formatted into the record URL, while offset is sent as the page param with 20
     * rows. For example, offset 3 sends page=3&rows=20.
     */
    public void getWalletRecoed(int offset, int filterBy) {
        HttpClient.get(String.format(new NewConstants().GET_WALLET_RECORD, filterBy)).tag(TAG)
                .params("page", offset + "")
                .params("rows", "20")
                .execute(new JsonCallBack<BaseResponse<TransactionData>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TransactionData>> response) {
                        super.onSuccess(response);
                        if (response == null) return;
                        mWalletDataCallBack.onWalletRecordResponse(response.body());
                    }
                });
    }
}
