/*
 * Wraps the trip-related HTTP endpoints. Each public method builds a URL from a NewConstants
 * pattern, attaches an optional request body or query parameters, and sends the call
 * asynchronously with enqueue2. Most methods publish true to the "progressObservable" RxBus tag
 * before sending and false in both callbacks. Successful bodies are passed to the inherited
 * onReponse under a per-operation tag string. Callers register observers for those tags through
 * addObserver before starting a request, because results are only handed out by tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.RequestGroupDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.DeliveryRequest;
import com.renlator.app.model.request.RemindRequest;
import com.renlator.app.model.request.SendCertificateRequest;
import com.renlator.app.model.request.TripAcceptRequest;
import com.renlator.app.model.request.TripInviteRequest;
import com.renlator.app.model.request.TripUpdateRequest;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;
import com.synofen.xlib.network.request.PostRequest;

import java.util.List;

/**
 * Stateless apart from the observer map inherited from BaseDataSupport. Each call creates its own
 * request and callback, so several requests can be in flight at once. Their results are routed
 * back only through the tag passed to onReponse.
 */
public class TripDataSupport extends BaseDataSupport {

    /**
     * The public TAG_* strings are the keys that observers register under with addObserver. Each
     * public request method passes exactly one of them to onReponse. An observer sees a result
     * only if it was registered with the matching constant.
     */
    public static final String TAG_TRIP_ACCEPT = "TAG_TRIP_ACCEPT";
    /**
     * Every request is labelled with this value, the simple class name, through tag(TAG). All
     * calls from this class therefore share one client-side label, whatever operation they
     * perform.
     */
    private static final String TAG = TripDataSupport.class.getSimpleName();
    public static final String TAG_TAKED = "TAG_TAKED";
    public static final String TAG_TAKED2 = "TAG_TAKED2";
    public static final String TAG_LOCK = "TAG_LOCK";
    public static final String TAG_TRIP_CANCEL = "TAG_TRIP_CANCEL";
    public static final String TAG_REQUESTREMIND = "TAG_REQUESTREMIND";
    public static final String TAG_TRIP_CANCELBIND = "TAG_TRIP_CANCELBIND";
    public static final String TAG_TRIP_INVITE = "TAG_TRIP_INVITE";
    public static final String TAG_TRIP_DELIVERY = "TAG_TRIP_DELIVERY";
    public static final String TAG_INFO = "TAG_INFO";
    public static final String TAG_MATCH = "TAG_MATCH";
    public static final String TAG_APPLY = "TAG_APPLY";
    public static final String TAG_DEL = "TAG_DEL";
    /**
     * The string value ends in "REMINDS" and does not match the constant's name, so observers must
     * register with TAG_REMIND itself rather than a hand-typed string.
     */
    public static final String TAG_REMIND = "TAG_REMINDS";
    public static final String TAG_INFO_CODE = "TAG_INFO_CODE";
    public static final String TAG_SENDCERTIFICATE = "TAG_SENDCERTIFICATE";
    public static final String TAG_SELECT_VIEW_LOGISTICS = "TAG_SELECT_VIEW_LOGISTICS";
    public static final String TAG_TRIPS_UNREAD = "TAG_TRIPS_UNREAD";


    /**
     * Asks the server to cancel the request identified by requestid on trip tripId, sending the
     * caller's reason. The call reuses TripInviteRequest with toCancel forced to true. The body is
     * delivered under TAG_TRIP_CANCEL.
     */
    public void Cancel(long tripId, long requestid, String reason) {
        // Progress is switched on before the request is built, and each callback below switches it
        // off again, so every exit path must post false.
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        TripInviteRequest request = new TripInviteRequest();
        request.requestId = requestid;
        request.toCancel = true;
        request.reason = reason;
        // tripId is substituted into the POST_TRIPS_CANCEL format pattern, so the trip id travels
        // in the path while requestId and reason travel in the JSON body.
        String url = String.format(newConstants.POST_TRIPS_CANCEL, tripId);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // A null HttpResponse ends the callback after progress is cleared. No observer is
                // notified in that case.
                if (response == null) {
                    return;
                }
                onReponse(TAG_TRIP_CANCEL, response.body());

            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }
    /**
     * Posts the already-uploaded image descriptors together with requestid to the SENDCERTIFICATE
     * endpoint for trip tripid. The images list is attached as given, and the server reply is
     * delivered under TAG_SENDCERTIFICATE.
     */
    public void SendCertificate( List<ImageBean> uploadedImages, long tripid,long requestid) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        SendCertificateRequest request = new SendCertificateRequest();
        request.images = uploadedImages;
        request.requestId = requestid;
        String url = String.format(newConstants.SENDCERTIFICATE, tripid);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                onReponse(TAG_SENDCERTIFICATE, response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }

    /**
     * Fetches one page of requests matched to a trip and delivers a BaseResponse<RequestData>
     * under TAG_MATCH. Unlike most methods here, it does not touch the progress indicator.
     * Observers receive null on a null response or on error, so they must handle a null payload.
     */
    public void match(long tripId, int pageNumber,int type, boolean billingType) {
        Logger.logMessage("-------->开始");
        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.GET_TRIP_MATCH, tripId);
        BaseRequest request = HttpClient.get(url);
        // A type of 0 means no filter, and the "type" parameter is omitted. Any other value is
        // sent as its decimal string.
        if(type != 0){
            request.addQueryParam("type",""+type);
        }
        // The page size is fixed at 20 rows, and the boolean is sent as "true" or "false". For
        // example, tripId 42, pageNumber 1, type 0 and billingType true give page=1, rows=20,
        // tripId=42 and billingType=true, with no type parameter. tripId appears in both the path
        // and the query.
        request
                .tag(TAG)
                .addQueryParam("page", "" + pageNumber)
                .addQueryParam("rows", "20")
                .addQueryParam("tripId", "" + tripId)
                .addQueryParam("billingType", ""+billingType)
        .enqueue2(new JsonCallBack<BaseResponse<RequestData>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<RequestData>> response) {
                super.onSuccess(response);
                // A null response is reported as a null payload, so a paging observer can still
                // stop its loading state.
                if(response == null){
                    onReponse(TAG_MATCH, null);
                    return;
                }
                Logger.logMessage("匹配数据-------->"+response.rawBody);
                onReponse(TAG_MATCH, response.body());

            }

            @Override
            public void onError(HttpResponse<BaseResponse<RequestData>> response) {
                super.onError(response);
                // Errors are reported the same way as a null response, as a null payload under
                // TAG_MATCH.
                onReponse(TAG_MATCH, null);
            }
        });

    }

    /**
     * GETs the list of requests applied to the trip as BaseResponse<List<RequestDto>> and delivers
     * it under TAG_APPLY. On error, only the progress indicator is cleared, and observers hear
     * nothing.
     */
    public void apply(long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.GET_TRIP_APPLY, tripId);
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG)
        .enqueue2(new JsonCallBack<BaseResponse<List<RequestDto>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<RequestDto>>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_APPLY, response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse<List<RequestDto>>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }

    /**
     * Sends the trip owner's decision on one application: toAccept true accepts, false rejects,
     * and reason goes with it. The reply is delivered under TAG_TRIP_ACCEPT.
     */
    public void AcceptApply(long tripId, long requestid, boolean toAccept, String reason) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        TripAcceptRequest request = new TripAcceptRequest();
        request.requestId = requestid;
        request.toAccept = toAccept;
        request.reason = reason;
        String url = String.format(newConstants.POST_TRIP_ACCEPT, tripId);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_TRIP_ACCEPT, response.body());

            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }

    /**
     * POSTs to the lock endpoint for the given id and expects an Integer payload inside
     * BaseResponse. TAG_LOCK observers are notified in every outcome, with null for a null
     * response or an error.
     */
    public void lock(long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.POST_LOCK, id);
        HttpClient.post(url)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            onReponse(TAG_LOCK, null);
                            return;
                        }
                        onReponse(TAG_LOCK, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Integer>> response) {
                        super.onError(response);
                        // The null notification is sent before progress is cleared, so an observer
                        // reacting to it still sees the progress state as true at that moment.
                        onReponse(TAG_LOCK, null);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });

    }

    /**
     * GETs the requests already taken on a trip from the GET_TRIP_TAKED_NOLOGIN endpoint as a
     * List<RequestDto>. The result is delivered under TAG_TAKED.
     */
    public void taked(long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.GET_TRIP_TAKED_NOLOGIN, tripId);
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG)
        .enqueue2(new JsonCallBack<BaseResponse<List<RequestDto>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<RequestDto>>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_TAKED, response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse<List<RequestDto>>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }

    /**
     * Like taked, but queries GET_TRIP_REQUESTS with a statusType filter. The server's grouped
     * result, a RequestGroupDto, is delivered under the separate TAG_TAKED2 so the two result
     * shapes never share observers.
     */
    public void taked2(long tripId, String statusType) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.GET_TRIP_REQUESTS, tripId);
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG)
                .addQueryParam("statusType", statusType)
                .enqueue2(new JsonCallBack<BaseResponse<RequestGroupDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestGroupDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_TAKED2, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestGroupDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Registers obj in the inherited observerMap under tag and returns this, so registrations can
     * be chained before the request call. Registration must happen before the response arrives, or
     * the result is not routed to obj.
     */
    public TripDataSupport addObserver(String tag, Observer obj) {
        observerMap.put(tag, obj);
        return this;
    }


    /**
     * Marks one request on a trip as read. The reply is not forwarded to any observer; only the
     * progress indicator is toggled.
     */
    public void trips_request_read( long tripId ,long requestid) {
        RxBus.getInstance().postToTag("progressObservable", true);

        // The URL is built by concatenation rather than String.format. For example, tripId 5 and
        // requestid 9 give TRIPS_REQUEST_READ + "5/9/read", so the constant must end in a path
        // separator.
        String url = NewConstants.TRIPS_REQUEST_READ + tripId+"/"+requestid+"/read";
        BaseRequest request = HttpClient.post(url);
        request.tag(TAG).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                RxBus.getInstance().postToTag("progressObservable", false);
                super.onSuccess(response);
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }

    /**
     * GETs the unread state for a trip. Unlike most handlers here, it forwards the result under
     * TAG_TRIPS_UNREAD only when both the response and its body are non-null.
     */
    public void trips_unRead(long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.TRIPS_UNREAD, tripId);
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                RxBus.getInstance().postToTag("progressObservable", false);
                super.onSuccess(response);
                if(response!= null && response.body() != null){
                    onReponse(TAG_TRIPS_UNREAD, response.body());
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }


    /**
     * Sends a reminder for requestid to the fixed POST_REMIND endpoint. The id goes only in the
     * JSON body. The reply is delivered under TAG_REMIND, whose string value is "TAG_REMINDS".
     */
    public void RemindPost(long requestid) {
        RxBus.getInstance().postToTag("progressObservable", true);
        NewConstants newConstants = new NewConstants();
        RemindRequest request = new RemindRequest();
        request.requestId = requestid;
        HttpClient.post(newConstants.POST_REMIND)
                .tag(TAG)
                .body(request)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        RxBus.getInstance().postToTag("progressObservable", false);
                        super.onSuccess(response);
                        if(response== null){
                            return;
                        }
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
     * Reports shipment of a request by posting the courier company code, tracking number and a
     * numeric type for trip tripId. The reply is delivered under TAG_TRIP_DELIVERY.
     */
    public void delivery(long tripId, long requestid, String expressNo, String companyCode, int type) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        DeliveryRequest request = new DeliveryRequest();
        request.companyCode = companyCode;
        request.requestId = requestid;
        request.expressNo = expressNo;
        request.type = type;
        String url = String.format(newConstants.POST_TRIPS_DELIVERY, tripId);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                RxBus.getInstance().postToTag("progressObservable", false);
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                onReponse(TAG_TRIP_DELIVERY, response.body());
            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }

    /**
     * Posts only requestid, wrapped in a TripUpdateRequest, to the cancel-bind endpoint for
     * tripId. The reply is delivered under TAG_TRIP_CANCELBIND.
     */
    public void CancelBind(long tripId, long requestid) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        TripUpdateRequest request = new TripUpdateRequest();
        request.requestId = requestid;
        String url = String.format(newConstants.POST_TRIPS_CANCELBIND, tripId);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_TRIP_CANCELBIND, response.body());

            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }

    /**
     * Sends or withdraws an invitation for requestid on tripId, chosen by toCancel. It shares
     * TripInviteRequest with Cancel but sets no reason. The reply is delivered under
     * TAG_TRIP_INVITE.
     */
    public void Invite(long tripId, long requestid, boolean toCancel) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        TripInviteRequest request = new TripInviteRequest();
        request.requestId = requestid;
        request.toCancel = toCancel;
        String url = String.format(newConstants.POST_TRIPS_INVITE, tripId);
        PostRequest baseRequest = HttpClient.post(url);
        baseRequest.tag(TAG).body(request).enqueue2(new JsonCallBack<BaseResponse>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null) {
                    return;
                }
                onReponse(TAG_TRIP_INVITE, response.body());

            }

            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }

    /**
     * Loads one request by id. requestId must be non-null, because it is converted with toString
     * before the request is sent. A server status other than 0 shows the server message as a short
     * tip instead of notifying observers.
     */
    public void getInfo(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = newConstants.GET_REQUEST;
        BaseRequest request = HttpClient.get(url);
        request.addQueryParam("requestId",requestId.toString()).tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<RequestDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                        RxBus.getInstance().postToTag("progressObservable", false);
                        super.onSuccess(response);
                        // A missing response or body ends the handler silently, after progress has
                        // already been cleared.
                        if(response== null || response.body() == null){
                            return;
                        }
                        try{
                            BaseResponse date = response.body();
                            // Only status 0 is treated as success. For example, a body with status
                            // 1 and a message shows that message and delivers nothing.
                            if(date.status!=0){
                                AppUtils.showShortTip(date.message);
                                return;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The result goes out under TAG_REQUESTREMIND, not TAG_INFO. Screens that
                        // want a single request must register with that constant.
                        onReponse(TAG_REQUESTREMIND, response.body());
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                        RxBus.getInstance().postToTag("progressObservable", false);
                        super.onError(response);
                    }
                });

    }

    /**
     * Loads trip details by numeric id from GET_TRIPNOLOGIN, passing tripId as a query parameter.
     * Any non-null response body, including one with a non-zero status, is delivered under
     * TAG_INFO.
     */
    public void getTripInfo(long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = newConstants.GET_TRIPNOLOGIN;
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG).addQueryParam("tripId", tripId + "")
                .enqueue2(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        } else {
                            onReponse(TAG_INFO, response.body());
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * Deletes a trip with a POST to the DELETE_TRIP pattern filled with id. The body is delivered
     * under TAG_DEL, and errors only clear progress.
     */
    public void delete(long id){
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = String.format(newConstants.DELETE_TRIP,id);
        HttpClient.post(url)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        } else {
                            onReponse(TAG_DEL, response.body());
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    /**
     * Overload that looks a trip up by its share code from GET_TRIP, using the "tripCode" query
     * parameter. It applies the same status check as getInfo. It delivers under TAG_INFO_CODE, so
     * its results never reach TAG_INFO observers of the numeric overload.
     */
    public void getTripInfo(String code){
        RxBus.getInstance().postToTag("progressObservable", true);

        NewConstants newConstants = new NewConstants();
        String url = newConstants.GET_TRIP;
        BaseRequest request = HttpClient.get(url);
        request.tag(TAG).addQueryParam("tripCode", code)
                .enqueue2(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if(response!=null && response.body()!=null){
                            try{
                                BaseResponse baseResponse = response.body();
                                // A non-zero status shows the server message and returns, so
                                // TAG_INFO_CODE observers hear only successful lookups.
                                if(baseResponse.status!=0){
                                    AppUtils.showShortTip(baseResponse.message);
                                    return;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            onReponse(TAG_INFO_CODE, response.body());
                        }else{
                            return;
                        }
                    }
                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }

    /**
     * 获取物流信息
     */
    public void PostKuaiDi(String requestId){
        // The try block covers only building and enqueueing the request. Exceptions thrown later
        // inside the callbacks are not caught here.
        try{
            RxBus.getInstance().postToTag("progressObservable", true);
            BaseRequest request = HttpClient.get(NewConstants.GET_EXPRESS);
            request.tag(TAG).addQueryParam("requestId", requestId)
                    .enqueue2(new JsonCallBack<BaseResponse<KuaiDiGroupRespones>>() {

                        // This override takes a raw HttpResponse. On failure,
                        // TAG_SELECT_VIEW_LOGISTICS observers receive null so that a logistics
                        // view can leave its loading state.
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            onReponse(TAG_SELECT_VIEW_LOGISTICS, null);
                            RxBus.getInstance().postToTag("progressObservable", false);
                        }

                        // Successful logistics data arrives as BaseResponse<KuaiDiGroupRespones>
                        // and is forwarded without a status check. A null response returns without
                        // notifying anyone.
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<KuaiDiGroupRespones>> response) {
                            RxBus.getInstance().postToTag("progressObservable", false);
                            super.onSuccess(response);
                            if(response == null ){
                                return;
                            }
                            onReponse(TAG_SELECT_VIEW_LOGISTICS, response.body());
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
