/*
 * Loads follow info, stamp lists and stamp share content, and converts stamps to money, delivering
 * each successful response body to observers keyed by one of the TAG_ constants. Observers are
 * registered first with addObserver. Each request method then runs an asynchronous HttpClient call
 * whose success callback passes the body to onReponse. Several methods also bracket their request
 * with true and false events on the RxBus tag progressObservable, so a listener can show and hide
 * a progress indicator. None of the error callbacks here call onReponse, so observers are only
 * reached on success.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.bean.fans_foll.MeFollowInfo;
import com.renlator.app.model.dto.StampShareDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

public class StampDataSupport extends BaseDataSupport {
    public static final String TAG = "StampDataSupport";
    public static final String TAG_FOLLOWINFO = "TAG_FOLLOWINFO";
    public static final String TAG_DUIHUAN = "TAG_DUIHUAN";
    public static final String TAG_LIST = "TAG_LIST";
    public static final String TAG_MONEYSTAMP = "TAG_MONEYSTAMP";
    public final static String TAG_SHARE_CONTENT = "TAG_SHARE_CONTENT";

    /**
     * Returns this so registrations can be chained. The tag must match one of the TAG_ constants
     * that the callbacks below pass to onReponse.
     */
    public StampDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag,observer);
        return  this;
    }
    public void getFollowInfo(){
        // Progress is switched on before the request starts and switched off in both onSuccess and
        // onError, so the indicator is cleared whichever way the call ends.
        RxBus.getInstance().postToTag("progressObservable",true);
        HttpClient.get(NewConstants.FOLLOW_INFO).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<MeFollowInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<MeFollowInfo>> response) {
                        super.onSuccess(response);
                        // Posted before the null check, so a null response still hides the
                        // progress indicator.
                        RxBus.getInstance().postToTag("progressObservable",false);
                        if (null == response) {
                            return;
                        }
                        BaseResponse<MeFollowInfo> resp = response.body();
                        onReponse(TAG_FOLLOWINFO, resp);
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }
                });
    }

    /**
     * Uses the same endpoint and the same TAG_FOLLOWINFO delivery as getFollowInfo, but posts no
     * progressObservable events at all.
     */
    public void getNotRefreshFollowInfo(){
        HttpClient.get(NewConstants.FOLLOW_INFO).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<MeFollowInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<MeFollowInfo>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        BaseResponse<MeFollowInfo> resp = response.body();
                        onReponse(TAG_FOLLOWINFO, resp);
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                    }
                });
    }
    public void postStampToMoney(){
        // Sends a POST with no parameters. The result is typed as a raw BaseResponse with no
        // payload type and is delivered under TAG_DUIHUAN.
        RxBus.getInstance().postToTag("progressObservable",true);
        HttpClient.post(new NewConstants().DUIHUANSTAMO).tag(TAG)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_DUIHUAN, response.body());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }
                });
    }
    public void getMoneyStamp(int type,int status,int page,int rows,boolean isall){
        // The stamp type is formatted into the URL itself through String.format, while the other
        // filters go as query parameters. For example, type 2 fills the format slot of STAMPLIST
        // with 2.
        BaseRequest baseRequest=  HttpClient.get(String.format(new NewConstants().STAMPLIST,type));
        // the status filter is only sent when not requesting all stamps
        if(!isall)baseRequest.params("status",status+"");
        // Numbers are turned into strings by concatenation. So getMoneyStamp(2, 1, 1, 10, false)
        // sends status=1, page=1 and rows=10, while the same call with isall true sends only
        // page=1 and rows=10.
        baseRequest
                .tag(TAG)
                .params("page",page+"")
                .params("rows",rows+"")
                .execute(new JsonCallBack<BaseResponse<StampData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<StampData>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_MONEYSTAMP, response.body());
                    }

                    @Override
                    public void onError(HttpResponse< BaseResponse<StampData>> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Every argument becomes a string query parameter, and the boolean expire is sent as the text
     * true or false.
     */
    public void getStampList(int status,int page,int rows,boolean expire,int than){
        HttpClient.get(new NewConstants().GET_STAMPLIST).tag(TAG)
                .params("status",status+"")
                .params("page",page+"")
                .params("rows",rows+"")
                .params("expire",expire+"")
                .params("than",than+"")
                .execute(new JsonCallBack<BaseResponse<StampData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<StampData>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        // Shares TAG_LIST with getStampListRequst, so one observer receives both
                        // kinds of list and cannot tell them apart by tag.
                        onReponse(TAG_LIST, response.body());
                    }
                    @Override
                    public void onError(HttpResponse< BaseResponse<StampData>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Identical to getStampList apart from the extra requestId parameter. The long requestid is
     * sent as its decimal text, so 42 becomes "42".
     */
    public void getStampListRequst(int status,int page,int rows,boolean expire,int than,long requestid){
        HttpClient.get(new NewConstants().GET_STAMPLIST).tag(TAG)
                .params("status",status+"")
                .params("page",page+"")
                .params("rows",rows+"")
                .params("expire",expire+"")
                .params("than",than+"")
                .params("requestId",requestid+"")
                .execute(new JsonCallBack<BaseResponse<StampData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<StampData>> response) {
                        super.onSuccess(response);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_LIST, response.body());
                    }

                    @Override
                    public void onError(HttpResponse< BaseResponse<StampData>> response) {
                        super.onError(response);
                    }
                });
    }

    public void getStampShareContent() {
        // Like getFollowInfo, brackets the request with a progressObservable true event here and a
        // false event in whichever callback runs.
        RxBus.getInstance().postToTag("progressObservable",true);
        HttpClient.get(new NewConstants().GET_STAMP_SHARE_CONTENT).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<StampShareDto>>() {

                    @Override
                    public void onError(HttpResponse<BaseResponse<StampShareDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<StampShareDto>> response) {
                        super.onSuccess(response);
                        // Cleared before the null check, so the indicator does not stay on after a
                        // null response.
                        RxBus.getInstance().postToTag("progressObservable",false);
                        if (null == response) {
                            return;
                        }
                        onReponse(TAG_SHARE_CONTENT, response.body());
                    }
                });
    }
}
