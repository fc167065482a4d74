/*
 * Wraps the trip and request endpoints behind asynchronous HTTP calls and turns each reply into a
 * callback on one of two listeners: a CarryObservable for the carrier side and a SendObservable
 * for the sender side. Each public method builds a request and sends it. GET calls use query
 * params plus the common headers and params. Most POST calls put a BaseUserTokenAndTimeRequest in
 * the body. The JsonCallback then reads status_code or data, or passes the raw body on. Both
 * listeners are mutable fields read only when a reply arrives, and every callback checks them for
 * null, so an unset listener silently drops its results. operaActive chains into getActive on a
 * 200 reply, so the listener receives the server's stored value rather than the one that was sent.
 * Failures mostly become sentinel values: -1 for active, 400 for status codes and null for trip
 * lists.
 */
package com.renlator.app.model.datasupport;

import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.model.Constants;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.RequestsPending;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.model.request.ActiveRequest;
import com.renlator.app.model.request.ApplyRequest;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.DecisionRequest;
import com.renlator.app.model.request.DeleteRequest;
import com.renlator.app.model.request.InviteRequest;
import com.renlator.app.model.request.KuaiDiRequest;
import com.renlator.app.model.request.UpdateRequest;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observable.SendObservable;
import com.renlator.app.presenter.utils.EncryptUtils;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripCenterDataSupport extends BaseDataSupport {

    final static String TAG = "TripCenterDataSupport";

    /**
     * Carrier-side listener. It is null unless set by the CarryObservable constructor or
     * setObservable, and while null, carrier-only results are discarded.
     */
    private CarryObservable mCarryObservable;

    /**
     * Sender-side listener, with the same null rule as the carrier one. Some replies, such as
     * suggestions, info, update and PostKuaiDi, go to both listeners when both are set.
     */
    private SendObservable mSendObservable;

    /**
     * Each constructor fills only one listener. The other stays null until the matching
     * setObservable is called.
     */
    public TripCenterDataSupport(CarryObservable carryObservable) {
        mCarryObservable = carryObservable;
    }

    public TripCenterDataSupport(SendObservable sendObservable) {
        mSendObservable = sendObservable;
    }

    /**
     * Swapping the listener while a request is in flight redirects that reply, because callbacks
     * read the field when the reply arrives, not when the call is made.
     */
    public void setObservable(CarryObservable carryObservable) {
        mCarryObservable = carryObservable;
    }

    public void setObservable(SendObservable sendObservable) {
        mSendObservable = sendObservable;
    }

    //获取行程列表
    public void getTripByType(final String type, int offset, int pageCount) {
        // type picks the listener: "carrier" goes to mCarryObservable and any other value goes to
        // mSendObservable. offset and pageCount are sent as decimal strings.
        final Constants constants = new Constants();
        HttpClient.get(constants.GET_USER_TRIPS).tag(TAG).params("user_type", type).params("offset", offset + "").params("page_count", pageCount + "").addCommonHeaders().addCommonParams().execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    if (type.equals("carrier")) {
                    }
                    // Expected shape: data.trips is an array whose elements each hold a "requests"
                    // array and an optional "trip" object.
                    JSONArray jsonArray = response.body().getJSONObject("data").getJSONArray("trips");
                    List<TripOrder> mTrips = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tripObject = jsonArray.getJSONObject(i);
                        // getJSONArray throws when "requests" is missing, which aborts the whole
                        // list into the catch, so the listener gets null instead of a partial
                        // list.
                        ArrayList<CARequest> returnList = CARequest.fromJsonArray(tripObject.getJSONArray("requests"), "request");
                        JSONObject mJsonObject = tripObject.optJSONObject("trip");
                        TripOrder tripOrder = new TripOrder();
                        tripOrder.tripRequests = returnList;
                        // An element without "trip" still yields a TripOrder that holds only its
                        // requests, with trip left null. For example, three elements with one
                        // lacking "trip" give three orders, one of them with a null trip.
                        if (mJsonObject != null) {
                            Trip trip = new Trip(mJsonObject);
                            trip.setRequests(returnList);
                            tripOrder.trip = trip;
                        }
                        mTrips.add(tripOrder);
                    }
                    if (TextUtils.equals("carrier", type)) {
                        if (mCarryObservable != null) {
                            mCarryObservable.onTripsLoaded(mTrips);
                        }
                    } else {
                        if (mSendObservable != null) {
                            mSendObservable.onTripsLoaded(mTrips);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing reports null. Listeners must therefore treat
                    // null as failure, which is distinct from an empty list when "trips" is empty.
                    e.printStackTrace();
                    if (TextUtils.equals("carrier", type)) {
                        if (mCarryObservable != null) {
                            mCarryObservable.onTripsLoaded(null);
                        }
                    } else {
                        if (mSendObservable != null) {
                            mSendObservable.onTripsLoaded(null);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpResponse<JSONObject> response) {
                // Transport errors report null through the same listener choice, so the listener
                // cannot tell a network failure from a parse failure.
                super.onError(response);
                if (TextUtils.equals("carrier", type)) {
                    if (mCarryObservable != null) {
                        mCarryObservable.onTripsLoaded(null);
                    }
                } else {
                    if (mSendObservable != null) {
                        mSendObservable.onTripsLoaded(null);
                    }
                }
            }
        });
    }

    //运输中或运输完成
    public void operaActive(final int tripId, int active) {
        // The raw BaseUserTokenAndTimeRequest forces the casts below, which write active and
        // trip_id into the ActiveRequest payload.
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest request = new BaseUserTokenAndTimeRequest();
        request.data = new ActiveRequest();
        ((ActiveRequest) request.data).active = active;
        ((ActiveRequest) request.data).trip_id = tripId;
        HttpClient.post(constants.POST_TRIP_ACTIVE_URL).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                // Each path ends in exactly one onActiveChanged. Failures report -1 here, and a
                // success is reported later by getActive.
                if (response == null) {
                    if (mCarryObservable != null) {
                        mCarryObservable.onActiveChanged(-1);
                    }
                    return;
                }
                int statusCode;
                try {
                    statusCode = response.body().getInt("status_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without status_code is treated as 0, so it takes the failure branch
                    // below.
                    statusCode = 0;
                }
                // On 200 the value is fetched again with getActive(tripId). That is why tripId is
                // final: the anonymous callback captures it. The listener sees the value the
                // server stored, not the argument.
                if (statusCode == 200) {
                    //再次请求获取active数值
                    getActive(tripId);
                } else {
                    if (mCarryObservable != null) {
                        mCarryObservable.onActiveChanged(-1);
                    }
                }
            }

            @Override
            public void onError(HttpResponse<JSONObject> response) {
                super.onError(response);
                if (mCarryObservable != null) {
                    mCarryObservable.onActiveChanged(-1);
                }
            }
        });
    }

    //查询运输的状态
    public void getActive(final int tripId) {
        Constants constants = new Constants();
        // This is a GET on the same URL that operaActive POSTs to, with trip_id as a query param
        // and no tag.
        HttpClient.get(constants.POST_TRIP_ACTIVE_URL).addCommonHeaders().addCommonParams().params("trip_id", "" + tripId).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    if (mCarryObservable != null) {
                        mCarryObservable.onActiveChanged(-1);
                    }
                    return;
                }
                try {
                    int statusCode = response.body().getInt("status_code");
                    // active is read before status_code is checked. A non-200 reply that lacks
                    // data throws here and still ends in -1. For example,
                    // {"status_code":200,"data":{"active":2}} gives onActiveChanged(2).
                    int active = response.body().getJSONObject("data").getInt("active");
                    if (statusCode == 200) {
                        if (mCarryObservable != null) {
                            mCarryObservable.onActiveChanged(active);
                        }
                    } else {
                        if (mCarryObservable != null) {
                            mCarryObservable.onActiveChanged(-1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCarryObservable != null) {
                        mCarryObservable.onActiveChanged(-1);
                    }
                }
            }

            @Override
            public void onError(HttpResponse<JSONObject> response) {
                super.onError(response);
                if (mCarryObservable != null) {
                    mCarryObservable.onActiveChanged(-1);
                }
            }
        });
    }

    //获取行程的待处理请求
    public void getRequestPending(String tripId) {
        // Only the carrier listener is notified. There is no onError override, so a transport
        // failure produces no callback at all.
        HttpClient.get(new Constants().GET_TRIPS_REQUEST_PENDING).tag(TAG).addCommonParams().addCommonHeaders().params("trip_id", tripId).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                Logger.logMessage("Pending------->" + response.body().toString());
                try {
                    // A JSONException while building RequestsPending is only printed. The listener
                    // is not called, so a caller waiting on onRequestPending gets nothing.
                    RequestsPending mRequestsPending = new RequestsPending(response.body().getJSONObject("data"));
                    if (mCarryObservable != null) {
                        mCarryObservable.onRequestPending(mRequestsPending);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRequestSuggest(String tripId,int offset) {
        Constants constants = new Constants();
        // The page size is fixed at 15, and offset is a string param. The raw body goes unparsed
        // to both listeners, and a null response is dropped.
        HttpClient.get(constants.GET_TRIPS_REQUEST_SUGGEST).tag(TAG).addCommonParams().addCommonHeaders().params("trip_id", tripId).params("offset",offset+"").params("page_count","15").execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                if (mCarryObservable != null) {
                    mCarryObservable.onSuggest(response.body());
                }

                if (mSendObservable != null) {
                    mSendObservable.onSuggest(response.body());
                }

            }
        });
    }


    public void getTripSuggest(String requestId,int offset,int limit) {
        Constants constants = new Constants();
        // The page size here is the caller's limit, unlike the fixed 15 in getRequestSuggest. Only
        // the sender listener receives the body.
        HttpClient.get(constants.POST_REQUEST_TRIP_SUGGESTION).tag(TAG).addCommonHeaders().addCommonParams().params("request_id", requestId).params("offset",offset+"").params("page_count",limit+"").execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                if (mSendObservable != null) {
                    mSendObservable.onSuggest(response.body());
                }
            }
        });
    }

    /**
     * Deletes a trip. Success and failure are also broadcast on AppEventBus with two different what
     * codes, so screens without an observable can react. Only success reaches onTripDeleted.
     */
    public void delete(final int trip_id) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<DeleteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DeleteRequest();
        request.data.trip_id = trip_id;
        HttpClient.post(constants.POST_TRIP_DELETE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    // A reply without status_code is only printed. Neither a bus message nor
                    // onTripDeleted follows.
                    int statusCode = response.body().getInt("status_code");
                    if (statusCode == 200) {
                        Message message = Message.obtain();
                        message.what = 333;
                        AppEventBus.getInstance().post(message);
                        if (mCarryObservable != null) {
                            mCarryObservable.onTripDeleted();
                        }
                    } else {
                        // Every non-200 status takes this branch, whatever its value.
                        Message message = Message.obtain();
                        message.what = 278;
                        AppEventBus.getInstance().post(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void invite(boolean to_cancel, int request_id, int trip_id) {
        Constants constants = new Constants();
        // to_cancel is sent as given, so the same call both sends and withdraws an invite for the
        // request_id and trip_id pair.
        BaseUserTokenAndTimeRequest<InviteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new InviteRequest();
        request.data.request_id = request_id;
        request.data.to_cancel = to_cancel;
        request.data.trip_id = trip_id;
        HttpClient.post(constants.POST_INVITE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mCarryObservable != null) {
                        // The raw status code is forwarded, including non-200 values. Checking for
                        // success is the listener's job.
                        mCarryObservable.onInvite(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCarryObservable != null) {
                        // An unreadable reply is reported as 400, so the listener cannot tell it
                        // apart from a real 400 from the server.
                        mCarryObservable.onInvite(400);
                    }
                }
            }
        });
    }

    public void decision(int trip_id, int request_id, boolean to_accept) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<DecisionRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DecisionRequest();
        request.data.to_accept = to_accept;
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        // This follows the same pattern as invite. to_accept carries the decision, and the
        // listener receives the raw status code, or 400 when parsing fails.
        HttpClient.post(constants.POST_REQUEST_DECISION).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mCarryObservable != null) {
                        mCarryObservable.onDecision(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCarryObservable != null) {
                        mCarryObservable.onDecision(400);
                    }
                }
            }
        });
    }

    public void update(int action, int trip_id, int request_id, String user_type) {

        Constants constants = new Constants();
        // action and user_type are passed through unchanged. The reply is not parsed, and the
        // whole body goes to every listener that is set.
        BaseUserTokenAndTimeRequest<UpdateRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new UpdateRequest();
        request.data.action = action;
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        request.data.user_type = user_type;
        HttpClient.post(constants.POST_UPDATE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (mCarryObservable != null) {
                    mCarryObservable.onUpdate(response.body());
                }

                if (mSendObservable != null) {
                    mSendObservable.onUpdate(response.body());
                }
            }
        });
    }

    //删除订单
    public void delect(int trip_id, int request_id) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<UpdateRequest> request = new BaseUserTokenAndTimeRequest<>();
        // UpdateRequest is reused with only the two ids filled, so action and user_type keep their
        // defaults.
        request.data = new UpdateRequest();
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        HttpClient.post(constants.POST_TRIP_RRQUEST_DELETE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mCarryObservable != null) {
                        mCarryObservable.onRequestDeleted(statusCode);
                    }
                } catch (Exception e) {
                    if (mCarryObservable != null) {
                        mCarryObservable.onRequestDeleted(400);
                    }
                }
            }
        });
    }


    public void PostKuaiDi(String com, String num, String phone, String from) {
        // The request is signed and posted to NewConstants.EXPRESS_POLL instead of a Constants
        // endpoint, without the common headers or params. The request is sent both as the body and
        // as the param value.
        KuaiDiRequest kuaiDiRequest = new KuaiDiRequest(com, num, phone, from);
        try {
            // jsonObject() is called again when the request is sent (URL-encoded as a query value).
            // Both calls must give the same text, or the signed param and the sent param differ.
            String param = kuaiDiRequest.jsonObject().toString();
            String kuaiDiKey = "KUAIDI100_KEY_PLACEHOLDER";
            String kuaiDiCustomer = "KUAIDI100_CUSTOMER_PLACEHOLDER";
            //签名由 param + key + customer 计算
            param += kuaiDiKey + kuaiDiCustomer;
            // Changing how param is built, or the order in which key and customer are appended,
            // changes the signature, so both sides must use the same order.
            String sign = EncryptUtils.md5(param);
            String url = NewConstants.EXPRESS_POLL;
            // The signature is upper-cased before sending, so the param carries upper-case hex
            // whatever case EncryptUtils.md5 returns.
            HttpClient.post(url).tag(TAG)
                    .params("sign", sign.toUpperCase())
                    .params("param", kuaiDiRequest.jsonObject().toString())
                    .params("customer", kuaiDiCustomer)
                    .body(kuaiDiRequest).execute(new JsonCallback() {
                @Override
                public void onSuccess(HttpResponse<JSONObject> response) {
                    super.onSuccess(response);
                    try {
                        if (mCarryObservable != null) {
                            mCarryObservable.onKuaiDi(response.body());
                        }

                        if (mSendObservable != null) {
                            mSendObservable.onKuaiDi(response.body());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the JSON or signing are only printed. No request is sent and
            // no listener is called.
            e.printStackTrace();
        }
    }


    public void Reset(int request_id) {
        // Only request_id is set in the UpdateRequest payload. The status, or 400 on a parse
        // failure, goes only to the sender listener.
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<UpdateRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new UpdateRequest();
        request.data.request_id = request_id;
        HttpClient.post(constants.POST_REQUEST_RESET).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mSendObservable != null) {
                        mSendObservable.onReset(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mSendObservable != null) {
                        mSendObservable.onReset(400);
                    }
                }
            }
        });
    }

    //删除记件
    public void deleterequest(int request_id) {
        Constants constants = new Constants();
        // DeleteRequest carries request_id here, whereas delete fills trip_id. The result goes
        // only to the sender listener, with 400 on a parse failure.
        BaseUserTokenAndTimeRequest<DeleteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DeleteRequest();
        request.data.request_id = request_id;
        HttpClient.post(constants.POST_JiJian_DELETE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mSendObservable != null) {
                        mSendObservable.onRequestDeleted(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mSendObservable != null) {
                        mSendObservable.onRequestDeleted(400);
                    }
                }
            }
        });
    }


    public void getRequestInfo(String request_id) {
        Constants constants = new Constants();
        // The id is sent as the "id" param. Both listeners receive onInfo, the same callback that
        // getTripInfo uses, so a listener cannot tell from the callback which lookup answered.
        HttpClient.get(constants.GET_REQUEST_INFO).addCommonHeaders().addCommonParams().params("id", request_id).execute(new JsonCallback() {
            @Override
            public void onSuccess(final HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                if (mSendObservable != null) {
                    mSendObservable.onInfo(response.body());
                }
                if (mCarryObservable != null) {
                    mCarryObservable.onInfo(response.body());
                }

            }
        });
    }


    public void getTripInfo(String trip_id) {
        Constants constants = new Constants();
        // The reply reaches the same onInfo as getRequestInfo. A caller issuing both must tell the
        // replies apart by their content.
        HttpClient.get(constants.GET_TRIPS_INFO).addCommonHeaders().addCommonParams().params("trip_id", trip_id).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                if (mSendObservable != null) {
                    mSendObservable.onInfo(response.body());
                }
                if (mCarryObservable != null) {
                    mCarryObservable.onInfo(response.body());
                }
            }
        });
    }

    public void apply(boolean to_cancel, final int request_id, final int trip_id) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<ApplyRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new ApplyRequest();
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        request.data.to_cancel = to_cancel;
        HttpClient.post(constants.POST_REQUEST_TRIP_APPLY).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                // A null response returns without any callback, unlike operaActive, which reports
                // failure in that case.
                if (response == null) {
                    return;
                }
                try {
                    int statusCode = response.body().getInt("status_code");
                    if (mSendObservable != null) {
                        // Only the sender listener is told. to_cancel is sent as given, and 400
                        // means the reply could not be read.
                        mSendObservable.onApply(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mSendObservable != null) {
                        mSendObservable.onApply(400);
                    }
                }

            }
        });
    }
}
