/*
 * Makes HTTP calls for user profiles, city lookup, request and trip lists, real-name certification
 * and a WeChat token and subscription check, and labels each request with TAG. Most calls post
 * true to the "progressObservable" RxBus tag before sending. They post false in both onError and
 * onSuccess, ahead of any null check, so the indicator is cleared on every completion.
 * UserRongInfo, getMyRequests and getMyTrips skip this. On success the body goes to the inherited
 * onReponse under one of the public tag constants, except for the subscription check, which posts
 * an Android Message on AppEventBus instead.
 */
package com.renlator.app.model.datasupport;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.RealNameRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataSupport extends BaseDataSupport {

    static final String TAG = "PersonalDataSupport";
    /**
     * These public strings are the keys each method passes to onReponse, and callers use the same
     * strings with addObserver. TAG, by contrast, only labels the outgoing HTTP requests.
     */
    public static final String GET_ACCESSTOKEN = "GET_ACCESSTOKEN";
    public static final String SUBSCRIPTIONSTATUS = "SUBSCRIPTIONSTATUS";
    public static final String TAG_PERSONAL = "TAG_PERSONAL";
    public static final String TAG_GETCITY = "TAG_GETCITY";
    public static final String TAG_REQUEST = "TAG_REQUEST";
    public static final String TAG_TRIP = "TAG_TRIP";
    public static final String TAG_RONGINFO = "TAG_RONGINFO";
    public static final String TAG_EVALUATE = "TAG_EVALUATE";
    public static final String REALNAME = "REALNAME";

    /**
     * Formats userid into GET_OTHER_USERINFO and hands the BaseResponse<UserStatus> body to
     * onReponse under TAG_PERSONAL. Only a null response is filtered, unlike postrealnamecert, so
     * a null body is still passed on.
     */
    public void UserInfo(Long userid) {
        RxBus.getInstance().postToTag("progressObservable", true);
        String TAG_GET_USER = String.format(new NewConstants().GET_OTHER_USERINFO, userid);
        HttpClient.get(TAG_GET_USER)
                .tag(TAG).execute(new JsonCallBack<BaseResponse<UserStatus>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_PERSONAL, response.body());
            }
        });
    }

    /**
     * Follows the same lookup shape as UserInfo, but against GET_RONG_USERINFO. The result is
     * reported under TAG_RONGINFO, and no progress state is posted.
     */
    public void UserRongInfo(Long userid) {
        String TAG_GET_RONG_USER = String.format(new NewConstants().GET_RONG_USERINFO, userid);
        HttpClient.get(TAG_GET_RONG_USER)
                .tag(TAG).execute(new JsonCallBack<BaseResponse<UserStatus>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                onReponse(TAG_RONGINFO, response.body());
            }
        });
    }

    public void getCity(String local) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The location string is sent as the "location" query parameter. Because of the + ""
        // concatenation, a null argument is sent as the text "null" instead of failing.
        HttpClient.get(new NewConstants().GET_CITY).tag(TAG)
                .params("location", local + "")
                .execute(new JsonCallBack<BaseResponse<LocationDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<LocationDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<LocationDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_GETCITY, response.body());
                    }
                });
    }

    /**
     * Requests one page of another user's requests with the page size fixed at 20; for example,
     * page 3 is sent as page=3&rows=20. The RequestData body is dispatched under TAG_REQUEST.
     */
    public void getMyRequests(int page, Long userId) {
        String TAG_GET_REQUESTS = String.format(new NewConstants().GET_OTHER_REQUETS, userId);
        HttpClient.get(TAG_GET_REQUESTS).tag(TAG)
                .params("page", page + "")
                .params("rows", "20")
                .execute(new JsonCallBack<BaseResponse<RequestData>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestData>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestData>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_REQUEST, response.body());
                    }
                });
    }

    /**
     * Mirrors getMyRequests for trips. It uses GET_OTHER_TRIPS and reports TripData under
     * TAG_TRIP; the local variable keeps the requests name but holds the trips URL.
     */
    public void getMyTrips(int page, Long userId) {
        String TAG_GET_REQUESTS = String.format(new NewConstants().GET_OTHER_TRIPS, userId);
        HttpClient.get(TAG_GET_REQUESTS).tag(TAG)
                .params("page", page + "")
                .params("rows", "20")
                .execute(new JsonCallBack<BaseResponse<TripData>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<TripData>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripData>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_TRIP, response.body());
                    }
                });
    }

    /**
     * Posts the request as JSON to a POST_REALNAME URL chosen by request.type, so type must be set
     * before the call. A response with a null body is dropped instead of reaching REALNAME
     * observers.
     */
    public void postrealnamecert(RealNameRequest request) {
        RxBus.getInstance().postToTag("progressObservable", true);
        String url = String.format(new NewConstants().POST_REALNAME, request.type);
        HttpClient.post(url).tag(TAG).upJson(request).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null || response.body() == null) {
                    return;
                }
                onReponse(REALNAME, response.body());
            }
        });
    }

    /**
     * 获取TOKEN
     */
    public void getAccess_Token() {
        // Calls GET_WECHATACCESSTOKEN with no parameters and passes the BaseResponse<String> body
        // to onReponse under GET_ACCESSTOKEN, skipping a null response or body.
        RxBus.getInstance().postToTag("progressObservable", true);
        String url = new NewConstants().GET_WECHATACCESSTOKEN;
        HttpClient.get(url).tag(TAG).execute(new JsonCallBack<BaseResponse<String>>() {
            @Override
            public void onError(HttpResponse<BaseResponse<String>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null || response.body() == null) {
                    return;
                }
                onReponse(GET_ACCESSTOKEN, response.body());
            }
        });
    }

    /**
     * 获取状态
     */
    public void getSubscriptionState(String openid, String token) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // the access token is masked so it does not end up in the log
        String url = String.format(new NewConstants().GET_WECHATSUBSCRIPTONSTATUS, "***", openid);
        // The formatted URL is used only for this log line. The request itself uses the
        // unformatted constant and sends access_token, openid and lang=zh_CN as query parameters.
        Logger.logMessage("-------->" + url);
        HttpClient.get(new NewConstants().GET_WECHATSUBSCRIPTONSTATUS).tag(TAG).params("access_token", token).params("openid", openid).params("lang", "zh_CN").execute(new JsonCallback() {
            @Override
            public void onError(HttpResponse<JSONObject> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    // Reads the integer "subscribe" field. If it is missing or not numeric,
                    // JSONException is thrown and only printed, so no message is posted in that
                    // case.
                    int subscribe = response.body().getInt("subscribe");
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subscribe", subscribe);
                    message.setData(bundle);
                    // Receivers on AppEventBus tell this result apart by what == 8659 and read the
                    // value from the Bundle key "subscribe". It never goes through onReponse or
                    // any observer.
                    message.what = 8659;
                    AppEventBus.getDefault().post(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores observer in the inherited observerMap under tag and returns this so registrations
     * chain, e.g. addObserver(TAG_PERSONAL, a).addObserver(TAG_TRIP, b).
     */
    public PersonalDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }
}
