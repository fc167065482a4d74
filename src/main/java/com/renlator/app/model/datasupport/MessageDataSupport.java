/*
 * Issues message-related network calls and forwards the results to the MessageDataCallBack passed
 * in. realName and imageUrl form a chain: the real name from the first GET is carried into the
 * second, and onOtherUserInfo fires with the user id, name and image URL only after both succeed.
 * The notification, board-list and clear-all calls each report through their own callback method.
 * Clear-all posts a wrapped body instead of query parameters and reduces the server status to
 * either 200 or 400.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.MessageDataCallBack;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.ClearRequest;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class MessageDataSupport extends BaseDataSupport {
    final static String TAG = MessageDataSupport.class.getSimpleName();


    private MessageDataCallBack mMessageDataCallBack;

    public MessageDataSupport(MessageDataCallBack messageDataCallBack) {
        mMessageDataCallBack = messageDataCallBack;
    }


    /**
     * Starts the two-step lookup. It does not call the callback itself; it passes the parsed
     * real_name on to imageUrl. Any parse failure, such as a missing data object or real_name key,
     * is caught and printed, so the chain stops and onOtherUserInfo is never called.
     */
    public void realName(String userId) {
        HttpClient.get(new Constants().GET_REALNAME)
                .addCommonParams()
                .addUserParams()
                .params("user_id", userId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        try {
                            JSONObject jsonObject = response.body();
                            JSONObject data = jsonObject.getJSONObject("data");
                            String real_name = data.getString("real_name");
                            imageUrl(userId,real_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Second step of the lookup. realName is only carried along to the callback and is not sent to
     * the server. If image_url is missing, control ends in the catch block and the callback is not
     * called.
     */
    public void imageUrl(String userId,String realName){
        HttpClient.get(new Constants().GET_IMAGEURL)
                .addCommonParams()
                .addUserParams()
                .params("user_id", userId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        try {
                            JSONObject jsonObject = response.body();
                            JSONObject data = jsonObject.getJSONObject("data");
                            String image_url = data.getString("image_url");
                            mMessageDataCallBack.onOtherUserInfo(userId,realName,image_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });}
    /**
     * 消息通知获取
     */
    public void GetNotifications(int offset, int pageCount) {
        // Query values are sent as strings, so an offset of 20 and a pageCount of 10 become "20"
        // and "10".
        HttpClient.get(new Constants().Get_Notifications)
                .tag(TAG)
                .params("offset", offset + "")
                .params("page_count", pageCount + "")
                .addCommonParams()
                .addUserParams()
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response is dropped without notifying the callback.
                        if (response == null) {
                            return;
                        }
                        mMessageDataCallBack.NoticeResponse(response.body());
                    }
                });
    }

    public void GetBbsList(int page, int rows) {
        // Fetches a board list by page and rows. Unlike the other calls here, it adds neither
        // common nor user parameters.
        HttpClient.get(new Constants().BBS_LIST)
                .tag(TAG)
                .params("page", "" + page)
                .params("rows", "" + rows)
                .execute(new JsonCallback() {
                  @Override
                  public void onSuccess(HttpResponse<JSONObject> response) {
                      super.onSuccess(response);
                      if (response == null) {
                          mMessageDataCallBack.netError();
                          return;
                      }
                      mMessageDataCallBack.OnBBsResponse(response.body());

                  }
                  @Override
                  public void onError(HttpResponse<JSONObject> response) {
                      super.onError(response);
                     mMessageDataCallBack.netError();
                  }
              });
    }

    /**
     * 清空消息
     */
    public void ClearAllNotifications() {
        // An empty ClearRequest is wrapped and posted as the request body.
        BaseUserTokenAndTimeRequest<ClearRequest> mBaseRequest = new BaseUserTokenAndTimeRequest<>();
        ClearRequest clearRequest = new ClearRequest();
        mBaseRequest.data = clearRequest;
        HttpClient.post(new Constants().POST_NOTIFICATION_READAIL)
                .tag(TAG)
                .body(mBaseRequest)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        try {
                            // Any status other than 200 is collapsed to 400, so a status_code of
                            // 500 reaches ClearAllResponse as 400. A missing body or status_code
                            // throws, and the catch block also reports that as 400.
                            int statusCode = response.body().getInt("status_code");
                            if (statusCode == 200) {
                                mMessageDataCallBack.ClearAllResponse(statusCode);
                            } else {
                                mMessageDataCallBack.ClearAllResponse(400);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMessageDataCallBack.ClearAllResponse(400);
                            Logger.logMessage("e---->" + e.toString());
                        }
                    }
                });
    }
}
