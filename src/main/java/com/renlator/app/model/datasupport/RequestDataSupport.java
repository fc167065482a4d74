/*
 * Sends the app's request-related HTTP calls (create, update, cancel, apply, accept, comment,
 * match, tracking and follow) and routes each decoded reply to listeners by a string key. Each
 * public method builds a small DTO body or query parameters and sends it asynchronously with
 * HttpClient.enqueue2. In the callbacks, it hands the BaseResponse body to the inherited onReponse
 * under one of the TAG_ constants. Callers register an Observer for those same keys through
 * addObserver, which writes into the inherited observerMap. Every method except match posts true
 * to the "progressObservable" RxBus tag before sending and false in both onSuccess and onError.
 */
package com.renlator.app.model.datasupport;

import android.util.Log;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.E_commerceDto;
import com.renlator.app.model.dto.EcsDto;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.CancelRequest;
import com.renlator.app.model.request.CommentRequest;
import com.renlator.app.model.request.EcsRequest;
import com.renlator.app.model.request.PutRequestRequest;
import com.renlator.app.model.request.RemindRequest;
import com.renlator.app.model.request.RequestAcceptRequest;
import com.renlator.app.model.request.RequestApplyRequest;
import com.renlator.app.model.request.RequestUpdateRequest;
import com.renlator.app.model.request.SupplementRequest;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.request.fans_foll.FollowRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.GPSData;
import com.renlator.app.model.response.data.HomeData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import java.math.BigDecimal;
import java.util.List;

/**
 * Inherits observerMap and onReponse from BaseDataSupport. Each public method returns as soon as
 * the call is queued, and its result arrives later through onReponse rather than as a return
 * value.
 */
public class RequestDataSupport extends BaseDataSupport {
    /**
     * Passed to .tag() on every request in this class, so all of them carry the tag
     * "RequestDataSupport" in HttpClient.
     */
    private static final String TAG = RequestDataSupport.class.getSimpleName();
    /**
     * These public constants are the keys that pair each operation with its observers. A caller
     * registers under one of them with addObserver, and the matching callback below hands its body
     * to onReponse under the same constant.
     */
    public static final String TAG_PUT_REQUEST = "TAG_PUT_REQUEST";
    public static final String TAG_MATCH = "TAG_MATCH";
    public static final String TAG_COMMENT = "TAG_COMMENT";
    public static final String TAG_GETDIANSHANGLIST = "TAG_GETDIANSHANGLIST";
    public static final String TAG_ACCPETED = "TAG_ACCPETED";
    public static final String TAG_RESET="TAG_RESET";
    public static final String TAG_SUPPLEMENT="TAG_SUPPLEMENT";
    public static final String TAG_INFO="TAG_INFO";
    public static final String TAG_REMIND="TAG_REMIND";
    public static final String TAG_MACTH_COUNT="TAG_MACTH_COUNT";
    public static final String TAG_GPS="TAG_GPS";
    public static final String TAG_ORDER_FOLLOWINFO = "TAG_ORDER_FOLLOWINFO";
    public static final String TAG_KUAIDI = "TAG_KUAIDI";
    public static final String TAG_POST_REQUEST_FOLLOW = "TAG_POST_REQUEST_FOLLOW";
    public static final String TAG_CANCEL = "TAG_CANCEL";
    public static final String TAG_APPLY = "TAG_APPLY";
    public static final String TAG_KANDAN = "TAG_KANDAN";
    public static final String TAG_EVALUATETAG = "TAG_EVALUATETAG";
    public static final String TAG_DEL = "TAG_DEL";
    public static final String TAG_ACCEPT = "TAG_ACCEPT";
    /**
     * The string value lacks the TAG_ prefix the other constants have, so an observer must be
     * registered with this constant rather than with a literal built from its name.
     */
    public static final String TAG_UPDATE_REQUEST = "UPDATE_REQUEST";
    public static final String TAG_PUSHLINK = "TAG_PUSHLINK";

    /**
     * Formats requestId into POST_UPDATE_REQUEST and posts the action code as the JSON body. Only
     * a body whose status is 0 reaches observers.
     */
    public void update(Long requestId, int action) {
        // Raised here and lowered as the first step of both onSuccess and onError, so the flag
        // drops on every completed call whatever its outcome.
        RxBus.getInstance().postToTag("progressObservable", true);
        RequestUpdateRequest updateRequest = new RequestUpdateRequest();
        updateRequest.action = action;
        HttpClient.post(String.format(new NewConstants().POST_UPDATE_REQUEST, requestId)).tag(TAG)
                .jsonBody(updateRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // With no response or no body, the call ends after the progress flag is
                        // cleared, and TAG_UPDATE_REQUEST observers are not called at all.
                        if(response==null||response.body()==null) {
                            return;
                        }
                        // An exception while reading the status is only printed; control then
                        // falls through to the forwarding call below.
                        try {
                            BaseResponse<Object> baseResponse=response.body();
                            // Status gate: for example, status 0 skips this block and the body is
                            // forwarded, while status 1 shows the server message as a short tip
                            // and returns without notifying observers.
                            if(0 != baseResponse.status){
                                AppUtils.showShortTip(baseResponse.message);
                                return;
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        onReponse(TAG_UPDATE_REQUEST, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Fetches the evaluation tags for the given type, formatted into GET_EVALUATE_TAG. Forwards
     * the list-typed body under TAG_EVALUATETAG without looking at its status.
     */
    public void GetEvaluateTAG(int Tagtype) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(String.format(new NewConstants().GET_EVALUATE_TAG, Tagtype))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<EvaluateTagDto>>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<EvaluateTagDto>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        // The raw response text goes to the app Logger before the decoded body is
                        // forwarded.
                        Logger.logMessage("shuju--------->"+response.rawBody);
                        onReponse(TAG_EVALUATETAG, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<EvaluateTagDto>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    /**
     * Loads express records. The requestId argument is sent as the "requestId" query parameter.
     */
    public void PostKuaiDi(String requestId) {

        // The build-and-enqueue steps sit inside this try so that a synchronous exception still
        // reaches the catch, which lowers the progress flag raised on the next line.
        try {
            RxBus.getInstance().postToTag("progressObservable", true);
            // GET_EXPRESS is read statically from NewConstants here, while most other methods read
            // their URL from a fresh NewConstants instance. requestId goes out as the "requestId"
            // query parameter.
            HttpClient.get(NewConstants.GET_EXPRESS)
                    .tag(TAG)
                    .addQueryParam("requestId",requestId)
                    .enqueue2(new JsonCallBack<BaseResponse<KuaiDiGroupRespones>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<KuaiDiGroupRespones>> response) {
                            super.onSuccess(response);
                            RxBus.getInstance().postToTag("progressObservable", false);
                            if(response==null){return;}
                            onReponse(TAG_KUAIDI, response.body());
                        }

                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservable", false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservable", false);
        }
    }

    /**
     * Fetches the e-commerce list with no parameters and forwards it under TAG_GETDIANSHANGLIST
     * with no status check.
     */
    public void getEcsList() {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_ECS)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<EcsDto>>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<EcsDto>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        onReponse(TAG_GETDIANSHANGLIST, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<EcsDto>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                });
    }

    /**
     * Wraps the given link as the url field of an EcsRequest. It posts that link to POST_ECS_URL
     * and forwards the E_commerceDto reply under TAG_PUSHLINK.
     */
    public void PushLink(String Link) {
        RxBus.getInstance().postToTag("progressObservable", true);
        EcsRequest ecsRequest = new EcsRequest();
        ecsRequest.url = Link;
        HttpClient.post(new NewConstants().POST_ECS_URL)
                .tag(TAG)
                .jsonBody(ecsRequest)
                .enqueue2(new JsonCallBack<BaseResponse<E_commerceDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<E_commerceDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_PUSHLINK, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<E_commerceDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });

    }
    //发单提醒
    public void RemindPost(long requestid){
        RxBus.getInstance().postToTag("progressObservable", true);
        // Here the request id travels in the JSON body. Most methods in this class place the id
        // into the URL path with String.format instead.
        RemindRequest remindRequest= new RemindRequest();
        remindRequest.requestId=requestid;

        HttpClient.post(new NewConstants().POST_REMIND)
                .tag(TAG)
                .jsonBody(remindRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null) return;
                        onReponse(TAG_REMIND, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Posts with no body to START_KAN, with rid formatted into the path. The reply goes out under
     * TAG_KANDAN.
     */
    public void StartKan(long rid) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(String.format(new NewConstants().START_KAN, rid))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_KANDAN, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Posts to the path built from GET_REQUEST_CANCEL and requestId, with the cancel reason as the
     * JSON body. Replies go to TAG_CANCEL; errors only clear the progress flag.
     */
    public void Cancel(Long requestId, String reason) {
        RxBus.getInstance().postToTag("progressObservable", true);

        CancelRequest cancelRequest = new CancelRequest();
        cancelRequest.reason = reason;
        HttpClient.post(String.format(new NewConstants().GET_REQUEST_CANCEL, requestId)).tag(TAG)
                .jsonBody(cancelRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null) return;
                        onReponse(TAG_CANCEL, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                });
    }

    /**
     * Links tripId to the request, with toApply fixed at true. A null response in onSuccess
     * notifies no one, but onError forwards null under TAG_APPLY, so observers of this key must
     * accept a null body.
     */
    public void apply(Long requestId, Long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        RequestApplyRequest requestApplyRequest = new RequestApplyRequest();
        requestApplyRequest.tripId = tripId;
        requestApplyRequest.toApply = true;
        HttpClient.post(String.format(new NewConstants().GET_REQUEST_APPLY, requestId)).tag(TAG)
                .jsonBody(requestApplyRequest)
                .enqueue2(new JsonCallBack<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null) return;
                        onReponse(TAG_APPLY, response.body());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_APPLY, null);
                    }
                });
    }
    /**
     * 发单地址补全
     */
    public void supplement(Long requestId,String address,String phone,String name){
        // Copies address, phone and name into a SupplementRequest and posts it to the path formed
        // from requestId. The reply goes out under TAG_SUPPLEMENT without a status check.
        SupplementRequest supplementRequest=new SupplementRequest();
        supplementRequest.address=address;
        supplementRequest.phone=phone;
        supplementRequest.name=name;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(String.format(new NewConstants().POST_REQUEST_SUPPLEMENT,requestId)).tag(TAG)
                .jsonBody(supplementRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_SUPPLEMENT, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * 发单超时重置状态
     */
    public void reset(Long requestId){
        // Posts with no body, so the request id reaches the server only through the formatted
        // path. The reply goes to TAG_RESET.
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(String.format(new NewConstants().POST_REQUEST_RESET,requestId))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_RESET, response.body());
                    }
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Sends both ids as query parameters. Because requestId.toString() is called, requestId must
     * not be null; tripId+"" turns a null tripId into the text "null".
     */
    public void getInfo(Long requestId,Long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_REQUEST).addQueryParam("requestId", requestId.toString())
                .addQueryParam("tripId", tripId+"")
                .tag(TAG).enqueue2(new JsonCallBack<BaseResponse<RequestDto>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // Applies the same status gate as update: only a status of 0 is forwarded under
                // TAG_INFO, and any other status shows the message and returns.
                if(response==null || response.body()==null) {
                    return;
                }
                try
                {
                    BaseResponse<RequestDto> baseResponse=response.body();
                    if(0 != baseResponse.status){
                        AppUtils.showShortTip(baseResponse.message);
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                onReponse(TAG_INFO, response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }

    /**
     * Overload that sends only requestId, which again must be non-null. Both overloads report
     * under TAG_INFO, so an observer cannot tell from the key which one produced the reply.
     */
    public void getInfo(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_REQUEST).addQueryParam("requestId", requestId.toString()).tag(TAG).
                enqueue2(new JsonCallBack<BaseResponse<RequestDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null || response.body()==null) {
                            return;
                        }
                        try
                        {
                            BaseResponse<RequestDto> baseResponse=response.body();
                            if(0 != baseResponse.status){
                                AppUtils.showShortTip(baseResponse.message);
                                return;
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        onReponse(TAG_INFO, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * 获取物品位置
     */
    public void getGps(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // requestId is formatted into GET_GPS, and the GPSData body is forwarded under TAG_GPS
        // without a status check.
        HttpClient.get(String.format(new NewConstants().GET_GPS, requestId)).tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<GPSData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<GPSData>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_GPS, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<GPSData>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Loads the trips tied to a request as a TripDto list. A null response and a failed call both
     * forward null under TAG_ACCPETED, so observers hear back from either callback and must handle
     * null.
     */
    public void accpeted(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(String.format(new NewConstants().GET_REQUEST_ACCPETED, requestId))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<TripDto>>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<TripDto>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null){
                            onReponse(TAG_ACCPETED, null);
                            return;
                        }

                        onReponse(TAG_ACCPETED, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<TripDto>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_ACCPETED, null);
                    }
                });
    }

    /**
     * Collects rank, commenteeId, the text, the tags string and the images into one CommentRequest
     * body.
     */
    public void Commend(Long requestId, int rank, Long commenteeId, String content, String tags, List<ImageBean> commentImages) {
        RxBus.getInstance().postToTag("progressObservable", true);
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.comment = content;
        commentRequest.commenteeId = commenteeId;
        commentRequest.rank = rank;
        commentRequest.requestId = requestId;
        commentRequest.tags = tags;
        commentRequest.images=commentImages;
        // POST_TRIPS_COMMENT passes through String.format with no arguments. Any specifier in it
        // that takes an argument would throw before the request is sent.
        HttpClient.post(String.format(new NewConstants().POST_TRIPS_COMMENT))
                .tag(TAG)
                .jsonBody(commentRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response==null){return;}
                        onReponse(TAG_COMMENT, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Builds a paged match query. type, startTime and endTime are added only when non-zero, while
     * page, rows fixed at 15, requestId and cert are always sent. Example: type 0, startTime 1000,
     * endTime 0, page 2, trust true gives startTime=1050, page=2, rows=15, the id and cert=true.
     */
    public void match(Long requestId, int page, int type, long startTime, long endTime,boolean trust) {
        // The builder is held in a local so the optional parameters can be added conditionally
        // before the fixed ones are chained on.
        BaseRequest baseRequest = HttpClient.get(new NewConstants().GET_REQUEST_MATCH);
        if(type != 0){
            baseRequest.addQueryParam("type",""+type);
        }
        // Both time bounds are shifted by 50 before sending. A value of 0 means no bound, so the
        // parameter is left out entirely.
        if(startTime != 0l){
            baseRequest.addQueryParam("startTime",""+(startTime+50l));
        }
        if(endTime != 0l){
            baseRequest.addQueryParam("endTime",""+(endTime+50l));
        }
        baseRequest.addQueryParam("page",""+page)
                .addQueryParam("rows","15")
                .addQueryParam("requestId",""+requestId).
                addQueryParam("cert",""+trust)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<HomeData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeData>> response) {
                        super.onSuccess(response);
                        if (response == null){
                            onReponse(TAG_MATCH, null);
                            return;
                        }
                        onReponse(TAG_MATCH, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<HomeData>> response) {
                        super.onError(response);
                        onReponse(TAG_MATCH, null);
                    }
                });
    }

    /**
     * Packs the new shipment into a PutRequestRequest and posts it. The Long in the reply body is
     * delivered under TAG_PUT_REQUEST.
     */
    public void postRequest(Long requestId,int startId, int endId, boolean billingType, List<ImageBean> images, double price, double priceBySender, double priceStd, String note, double fee, float weight) {
        RxBus.getInstance().postToTag("progressObservable", true);
        PutRequestRequest request = new PutRequestRequest();
        request.requestId = requestId;
        request.note = note;
        request.billingType = billingType;
        request.images = images;
        // BigDecimal.valueOf uses the double's shortest decimal string, so a price of 0.1 becomes
        // exactly 0.1 rather than the long binary expansion new BigDecimal(0.1) would give. price
        // is sent under the name totalValue.
        request.totalValue = BigDecimal.valueOf(price);
        request.priceBySender = BigDecimal.valueOf(priceBySender);
        request.priceStd = BigDecimal.valueOf(priceStd);
        request.fee = BigDecimal.valueOf(fee);
        request.endAddressId = endId;
        request.startAddressId = startId;
        request.weight = weight;
        HttpClient.post(new NewConstants().POST_REQUEST)
                .tag(TAG)
                .jsonBody(request)
                .enqueue2(new JsonCallBack<BaseResponse<Long>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Long>> response) {
                        super.onSuccess(response);
                        Log.e("----->", response.rawBody);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A missing body forwards null, so TAG_PUT_REQUEST observers still learn
                        // that the call finished.
                        if(response.body()==null){
                            onReponse(TAG_PUT_REQUEST, null);
                            return;
                        }
                        try
                        {
                            BaseResponse<Long> baseResponse=response.body();
                            // Here a non-zero status only shows the message. Execution continues
                            // and the body is still forwarded, so observers must check status
                            // themselves.
                            if(0 != baseResponse.status){
                                AppUtils.showShortTip(baseResponse.message);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        onReponse(TAG_PUT_REQUEST, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Long>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // Failures forward null under the same key, matching the null-body case
                        // above.
                        onReponse(TAG_PUT_REQUEST, null);
                    }

                });
    }

    /**
     * Puts the observer into the inherited observerMap under the given tag, which should be one of
     * the TAG_ constants. Returns this so several registrations can be chained before a call is
     * made.
     */
    public RequestDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }

    /**
     * Posts with no body to DELETE_REQUEST, formatted with the id. It logs the raw reply before
     * forwarding it under TAG_DEL.
     */
    public void delete(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(String.format(new NewConstants().DELETE_REQUEST, requestId)).tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        Logger.logMessage("删除寄件-------->"+response.rawBody);
                        onReponse(TAG_DEL, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    public void accept(Long requestId, Long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Mirrors apply but uses RequestAcceptRequest with toAccept fixed at true. Unlike apply,
        // an error here only clears the progress flag and nothing reaches TAG_ACCEPT observers.
        RequestAcceptRequest requestAcceptRequest = new RequestAcceptRequest();
        requestAcceptRequest.tripId = tripId;
        requestAcceptRequest.toAccept = true;
        HttpClient.post(String.format(new NewConstants().POST_REQUEST_ACCEPT, requestId)).tag(TAG)
                .jsonBody(requestAcceptRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        onReponse(TAG_ACCEPT, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    public void postFollow(String following_id, boolean follow) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The same call follows or unfollows, depending on follow. following_id is sent as
        // friendId to the static NewConstants.FOLLOW URL, and the reply goes to
        // TAG_POST_REQUEST_FOLLOW.
        FollowRequest followRequest = new FollowRequest();
        followRequest.friendId = following_id;
        followRequest.follow = follow;

        HttpClient.post(NewConstants.FOLLOW)
                .tag(TAG)
                .jsonBody(followRequest)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        onReponse(TAG_POST_REQUEST_FOLLOW, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    /**
     * Queries NewConstants.FOLLOW_INFO with userId as a query parameter. The MeFollowInfo body is
     * forwarded under TAG_ORDER_FOLLOWINFO, while errors only clear the progress flag.
     */
    public void getFollowInfo(String userId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(NewConstants.FOLLOW_INFO).tag(TAG)
                .addQueryParam("userId", userId)
                .enqueue2(new JsonCallBack<BaseResponse<MeFollowInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<MeFollowInfo>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) return;
                        final BaseResponse<MeFollowInfo> baseResponse = response.body();
                        onReponse(TAG_ORDER_FOLLOWINFO, baseResponse);
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });

    }


}
