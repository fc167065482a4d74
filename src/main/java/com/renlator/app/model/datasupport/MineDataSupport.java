/*
 * Loads the user's statistics and wallet info over GET and passes each JSON body to the
 * MineDataCallBack supplied at construction. Both requests handle a null success response and an
 * onError call the same way, by calling netError.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.MineDataCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class MineDataSupport extends BaseDataSupport {
    final static String TAG = MineDataSupport.class.getSimpleName();

    /**
     * Package-private field, set once by the constructor and read from the asynchronous handlers.
     */
    MineDataCallBack mMineDataCallBack;

    public MineDataSupport(MineDataCallBack mineDataCallBack) {
        this.mMineDataCallBack = mineDataCallBack;
    }

    /**
     * userId is concatenated onto an empty string, so a null id is sent as the text "null".
     */
    public void getUserStats(String userId) {
        HttpClient.get(new Constants().GET_USER_STATS)
                .tag(TAG)
                .params("user_id", "" + userId)
                .addCommonParams()
                .addUserParams()
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            mMineDataCallBack.netError();
                            return;
                        }
                        mMineDataCallBack.onUserStatsResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<JSONObject> response) {
                        super.onError(response);
                        mMineDataCallBack.netError();
                    }
                });


    }

    /**
     * The numeric walletId is sent as its decimal string, for example 7 as "7". User and common
     * parameters are added before it.
     */
    public void getWallet(int walletId) {
        HttpClient.get(new Constants().GET_WALLET)
                .tag(TAG)
                .addUserParams()
                .addCommonParams()
                .params("wallet_id", walletId + "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            mMineDataCallBack.netError();
                            return;
                        }
                        mMineDataCallBack.onWalletInfoResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<JSONObject> response) {
                        super.onError(response);
                        mMineDataCallBack.netError();
                    }
                });
    }


}
