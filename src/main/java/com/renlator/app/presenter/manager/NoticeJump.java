/*
 * Turns a tapped notification into an in-app action. jump fetches the notification's details from
 * the server, and handlerJump routes on the returned status, either opening a screen through
 * AppNavigator or showing a short tip. Nothing happens when the request fails, the body is
 * missing, or the status has no case.
 */
package com.renlator.app.presenter.manager;

import android.content.Context;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NotifyData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ObjectUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class NoticeJump {
    public static final String TAG = "NoticeJump";


    /**
     * Null data returns at once. Each listed status maps to one action, and statuses without a
     * case do nothing. Any exception thrown while navigating is printed and swallowed.
     */
    private static void handlerJump(Context context, NotifyData notifyData) {
        if (ObjectUtils.isNull(notifyData))
            return;
        AppNavigator appNavigator = new AppNavigator(context);
        try {
            // 按通知状态跳转或提示
            switch (notifyData.status) {
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                    // For statuses 23 to 29, the sender flag chooses between the request order
                    // detail screen and the trip order detail screen, both keyed by requestId.
                    if (notifyData.sender) {
                        appNavigator.openRequestOrderDetail(notifyData.requestId);
                    } else {
                        appNavigator.openTripOrderDetailFrom(notifyData.requestId, true);
                    }
                    break;
                case 3:
                    appNavigator.openTripInfo(notifyData.tripId, 0);
                    break;
                case 4:
                    AppUtils.showShortTip("该求带订单已取消");
                    break;
                case 5:
                    appNavigator.openRequestMatch(notifyData.requestId, 0);
                    break;
                case 8:
                    AppUtils.showShortTip("该求带订单已删除");
                    break;
                case 7:
                    appNavigator.openWallet();
                    break;
                case 9:
                    AppUtils.showShortTip("该求带订单已删除");
                    break;
                case 6:
                    AppUtils.showShortTip("该求带订单已取消");
                    break;
                case 2:
                    // Uses the string resource when a context exists, and otherwise the inline
                    // fallback text.
                    AppUtils.showShortTip(context == null ? "您来晚了,订单已被抢单" : context.getString(R.string.tip_qiangdan));
                    break;
                case 10:
                    appNavigator.openCommentList(3, 0L);
                    break;
                case 30:
                    appNavigator.openStamps();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void jump(final Context context, NoticeDto dto) {
        // The detail URL is the GET_NOTIFY_DETAIL template formatted with dto.id, so dto must not
        // be null.
        HttpClient.get(String.format(new NewConstants().GET_NOTIFY_DETAIL, dto.id))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<NotifyData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<NotifyData>> response) {
                        super.onSuccess(response);
                        // Only a non-null response with a body reaches handlerJump, which also
                        // handles the case where the body's data is null.
                        if (response != null && response.body() != null) {
                            handlerJump(context, response.body().data);
                        }
                    }

                    // Failures get no handling beyond the base callback, so the user sees neither
                    // navigation nor a tip.
                    @Override
                    public void onError(HttpResponse<BaseResponse<NotifyData>> response) {
                        super.onError(response);
                    }
                });
    }
}
