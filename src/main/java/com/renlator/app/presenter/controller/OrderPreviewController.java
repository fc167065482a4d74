/*
 * Drives the detail page of one carry request. attachView connects TripCenterDataSupport to a
 * CarryObservable whose observers handle the responses to invite, decision, status-update, delete,
 * express-tracking and info requests. Their success paths replace or change mCARequest, redraw
 * through showView and post a Message on the TBus bus. setParams either shows a request it is
 * given or fetches one by id. showView chooses the buttons from the status id and the from flag,
 * and clickInvite and clickReject send the action that matches the same status id, so these
 * switches must stay in step.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.OrderPreviewCallBack;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observer.DecisionObserver;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.obs.observer.InviteObserver;
import com.renlator.app.presenter.obs.observer.KuaiDiObserver;
import com.renlator.app.presenter.obs.observer.RequestDeleteObserver;
import com.renlator.app.presenter.obs.observer.UpdateObserver;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.SelectWanchengPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPreviewController extends BaseController<OrderPreviewCallBack> implements SelectWanchengPopupWindow.SelectPhotoFinishListener {
    /**
     * Express tracking entries from the latest PostKuaiDi response. The tracking screen opens only
     * when this list is non-empty.
     */
    List<KuaiDiRespones> list = new ArrayList<>();
    private CARequest mCARequest;
    private TripCenterDataSupport mTripCenterDataSupport;
    /**
     * True when the page is used from the traveler side, which shows status-dependent buttons.
     * False shows only the invite toggle.
     */
    private boolean from;
    /**
     * Passed as the trip id argument to decision, update, delect and invite. After a fetch by id
     * it is reset from the loaded request's trip id.
     */
    private int id;
    private String mTripId;
    /**
     * Sent as msg.obj with the delete notification. It stays 0 in this class.
     */
    private int CARRIER_DELECT_REQUEST = 0;


    @Override
    public void attachView(OrderPreviewCallBack baseCallBack) {
        super.attachView(baseCallBack);
        mTripCenterDataSupport = new TripCenterDataSupport(new CarryObservable()
                .addObserver(new InviteObserver() {
                    @Override
                    public void decisionSuccess(int status) {
                        // Only a 200 posts the what 332 message, with the request id under the key
                        // "data", and flips the invite flag. Flag 1 becomes 2 and 2 becomes 1; any
                        // other value is kept. clickInvite reads this flag to choose the next
                        // invite direction.
                        if (status == 200) {
                            Message msg = Message.obtain();
                            msg.what = 332;
                            Bundle bundle = new Bundle();
                            bundle.putInt("data", mCARequest.getId());
                            msg.setData(bundle);
                            TBusManager.getBus().post(msg);
                            if (mCARequest.flag == 1) {
                                mCARequest.flag = 2;
                            } else if (mCARequest.flag == 2) {
                                mCARequest.flag = 1;
                            }
                            (mCallBack).showinvite(mCARequest.flag);
                        }
                    }
                })
                .addObserver(new DecisionObserver() {
                    @Override
                    public void onStatus(int status) {
                        if (status == 200) {
                            // The page is closed first, then the what 667 message with the request
                            // id in arg2 tells other listeners about the decision.
                            finishActivity();
                            Message msg = Message.obtain();
                            msg.what = 667;
                            msg.arg2 = mCARequest.getId();
                            TBusManager.getBus().post(msg);
                        }
                    }
                })
                .addObserver(new UpdateObserver() {
                    @Override
                    public void updateSuccess(JSONObject data) {
                        try {
                            LogUtils.SetLog("这是---》" + mCARequest.getId());
                            // The request is rebuilt from the response before the status code is
                            // checked. Only a 200 redraws the page and posts the what 333 message.
                            mCARequest = new CARequest(data.getJSONObject("data").getJSONObject("request"));
                            if (data.getInt("status_code") == 200) {
                                showView(mCARequest);
                                Message msg = Message.obtain();
                                msg.what = 333;
                                msg.arg2 = mCARequest.getId();
                                TBusManager.getBus().post(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addObserver(new RequestDeleteObserver() {
                    @Override
                    public void onDeleteCallBack(int status) {
                        if (status == 200) {
                            Message msg = Message.obtain();
                            msg.what = 333;
                            msg.arg2 = mCARequest.getId();
                            // The delete notification reuses what 333 and is set apart from an
                            // update by the obj value.
                            msg.obj = CARRIER_DELECT_REQUEST;
                            TBusManager.getBus().post(msg);

                            finishActivity();
                        }
                    }
                })
                .addObserver(new KuaiDiObserver() {
                    @Override
                    public void kuaidiSuccess(JSONObject data) {
                        try {
                            // The list is replaced only when message is "ok". The first entry's
                            // context text is shown as the latest tracking line.
                            if (data.getString("message").equals("ok")) {
                                list.clear();
                                JSONArray jsonArray = data.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(new KuaiDiRespones(jsonArray.getJSONObject(i)));
                                }
                                if (!list.isEmpty()) {
                                    (mCallBack).showwuliu(list.get(0).getContext());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addObserver(new InfoObserver() {
                    @Override
                    public void onInfo(JSONObject data) {
                        try {
                            mCARequest = new CARequest(data.getJSONObject("data").getJSONObject("request"));
                            // Filling id from the fetched request is what makes the action buttons
                            // work after setParams took the fetch-by-id path.
                            id = mCARequest.getTripId();
                            LogUtils.SetLog("查看id---》" + mCARequest.getStatusId());
                            showView(mCARequest);
                            Message msg = Message.obtain();
                            msg.what = 333;
                            msg.arg2 = mCARequest.getId();
                            TBusManager.getBus().post(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void setParams(CARequest request, int id, boolean from, String str) {
        LogUtils.SetLog("查看from---》" + from);
        this.from = from;
        mTripId = str;
        // A null request is loaded from the server instead. The id argument is used as the request
        // id here, and the info observer later draws the page.
        if (request == null && !TextUtils.isEmpty(id + "")) {
            //重新加载数据
            RenlaTorApplication.getApplication().colseorderActivity();
            mTripCenterDataSupport.getRequestInfo(id + "");
            return;
        }
        this.id = id;
        // mCARequest must be set before showView, because the status branches in showView read the
        // field and not the parameter.
        mCARequest = request;
        showView(request);


    }

    /**
     * Fills every view field from the request and then chooses buttons. The traveler side switches
     * on the status id, and the other side shows only the invite toggle.
     */
    private void showView(CARequest request) {
        (mCallBack).showImage(request.getItemThumbnailUrl(), request.getItemCount() + "");
        String strstart = null;
        String strend = null;
        if (request.getStartAddress() != null) {
            strstart = request.getStartAddress().getCity();
        }
        if (request.getEndAddress() != null) {
            strend = request.getEndAddress().getCity();
        }
        (mCallBack).showAddress(strstart, strend);
        (mCallBack).showDate(DateFormat.format("MM月dd日", request.getCreatedTimestamp()).toString());
        (mCallBack).showPrice("出价" + request.getPriceDisplayText(), "(" + (TextUtils.isEmpty(request.getPriceStd()) ? "标准价" : "低于标准价" + request.getPriceStd()) + ")");
        (mCallBack).showUser(request.getProfileImageUrl(), request.getOwnerRealName(), request.getRatingDrawable());
        (mCallBack).showTrip(request.getItemThumbnailUrl(), request.getItemValueDisplayText());
        (mCallBack).showNote("物品描述：" + request.getNote());
        if (from) {//traveler
            // Status 20 shows only the accept button, and the status-coloured tip is left out for
            // it.
            if (mCARequest.getStatusId() == 20) {
                (mCallBack).showInvite("接受申请");
            } else {
                (mCallBack).showButtonTip(mCARequest.GetColorText(display.getContext()));
                // Each status here matches a clickInvite or clickReject case. For example, 21
                // offers accept and reject, which send update 2 or update 1.
                if (mCARequest.getStatusId() == 21) {
                    (mCallBack).showaccept("接受订单", "拒接订单");
                } else if (mCARequest.getStatusId() == 22) {
                    (mCallBack).showReject("删除");
                } else if (mCARequest.getStatusId() == 23) {
                    (mCallBack).showButton("取消订单");
                } else if (mCARequest.getStatusId() == 24) {
                    (mCallBack).showReject("删除");
                } else if (mCARequest.getStatusId() == 25) {
                    (mCallBack).showButton("已揽件");
                } else if (mCARequest.getStatusId() == 27) {
                    // When the request has express details, tracking is shown and fetched at once,
                    // so the list is filled before the user taps. Otherwise completion is done
                    // through the popup's way1 or way2.
                    if (mCARequest.getExpress() != null) {
                        (mCallBack).showkuaidi("物流追踪", mCARequest.getExpress());
                        mTripCenterDataSupport.PostKuaiDi(mCARequest.getExpress().getCompanyCode(), mCARequest.getExpress().getExpressNumber(), "", "");
                    } else {
                        (mCallBack).showButton("完成派送");
                    }
                } else if (mCARequest.getStatusId() == 28) {
                    (mCallBack).show28();
                } else if (mCARequest.getStatusId() == 29) {
                    if (mCARequest.getExpress() != null) {
                        // Comment status 0 or 1 offers a rating, and 10 or 11 shows tracking
                        // instead. Any other value leaves the buttons unchanged.
                        if (mCARequest.getCommentStatus().getValue() == 0) {//给与评价
                            (mCallBack).showpingjia("给与评价", mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 10) {
                            (mCallBack).showkuaidi("物流追踪", mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 1) {
                            (mCallBack).showpingjia("给与评价", mCARequest.getExpress());
                        } else if (mCARequest.getCommentStatus().getValue() == 11) {
                            (mCallBack).showkuaidi("物流追踪", mCARequest.getExpress());
                        }
                        // Tracking is fetched for status 29 with express details whatever the
                        // comment status is.
                        mTripCenterDataSupport.PostKuaiDi(mCARequest.getExpress().getCompanyCode(), mCARequest.getExpress().getExpressNumber(), "", "");
                    } else {
                        // Without express details, comment status 0 or 1 shows a rating button,
                        // and 10 or 11 shows the same view as status 28.
                        if (mCARequest.getCommentStatus().getValue() == 0) {
                            (mCallBack).showButton("给与评价");
                        } else if (mCARequest.getCommentStatus().getValue() == 10) {
                            (mCallBack).show28();
                        } else if (mCARequest.getCommentStatus().getValue() == 1) {
                            (mCallBack).showButton("给与评价");
                        } else if (mCARequest.getCommentStatus().getValue() == 11) {
                            (mCallBack).show28();
                        }
                    }
                }
            }
            // The recipient's name, phone and description are shown for every traveler-side status
            // that has an end address.
            if (mCARequest.getEndAddress() != null) {
                (mCallBack).showEndPeopleAndPhone(mCARequest.getEndAddress().getResident(), mCARequest.getEndAddress().getAddressPhone(), mCARequest.getEndAddress().getDescription());
            }
        } else {//request
            (mCallBack).showinvite(mCARequest.flag);
        }
    }

    /**
     * Sends the main action for the current status. Statuses with no case, such as 22, 24 and 28,
     * do nothing here.
     */
    public void clickInvite() {
        if (mCARequest == null) {
            return;
        }
        if (from) {//traveler
            switch (mCARequest.getStatusId()) {
                case 20:
                    mTripCenterDataSupport.decision(id, mCARequest.getId(), true);
                    break;
                case 21:
                    // Status 21 accepts with update code 2, which clickReject turns into 1 for the
                    // reject path.
                    mTripCenterDataSupport.update(2, id, mCARequest.getId(), "carrier");
                    break;
                case 23:
                    mTripCenterDataSupport.update(3, id, mCARequest.getId(), "carrier");
                    break;
                case 25:
                    mTripCenterDataSupport.update(6, id, mCARequest.getId(), "carrier");
                    break;
                case 27:
                    if (mCARequest.getExpress() != null) {
                        if (list.size() > 0) {
                            // With express details, tapping opens tracking only after PostKuaiDi
                            // has filled the list. Without them, the completion choice popup is
                            // shown.
                            display.gotoKuaiDiShowActivity(list);
                        }
                    } else {
                        (mCallBack).showselecttip();
                    }
                    break;
                case 29:
                    if (mCARequest.getExpress() != null) {
                        // Comment status 10 or 11 opens tracking, and any other value opens the
                        // rating screen.
                        if ((mCARequest.getCommentStatus().getValue() == 10) || (mCARequest.getCommentStatus().getValue() == 11)) {
                            if (list.size() > 0) {
                                display.gotoKuaiDiShowActivity(list);
                            }
                        } else {
                            display.gotoPingjiaSomeBodyActivity(mCARequest, true, null, mTripId);
                        }
                    } else {
                        display.gotoPingjiaSomeBodyActivity(mCARequest, true, null, mTripId);
                    }
                    break;
            }
        } else {//request
            // Flag 1 sends invite(false) and any other flag sends invite(true). The observer then
            // flips the flag on success.
            if (mCARequest.flag == 1) {
                mTripCenterDataSupport.invite(false, mCARequest.getId(), id);
            } else {
                mTripCenterDataSupport.invite(true, mCARequest.getId(), id);
            }
        }

    }

    public void clickwulittv() {
        if (list.size() > 0) {
            display.gotoKuaiDiShowActivity(list);
        }
    }

    /**
     * Sends the secondary action. Statuses 22 and 24 delete the request, and the observer then
     * closes the page.
     */
    public void clickReject() {
        if (mCARequest == null) {
            return;
        }
        if (from) {//traveler
            switch (mCARequest.getStatusId()) {
                case 20:
                    mTripCenterDataSupport.decision(id, mCARequest.getId(), false);
                    break;
                case 21:
                    mTripCenterDataSupport.update(1, id, mCARequest.getId(), "carrier");
                    break;
                case 22:
                    mTripCenterDataSupport.delect(id, mCARequest.getId());
                    break;
                case 24:
                    mTripCenterDataSupport.delect(id, mCARequest.getId());
                    break;
            }
        }
    }


    /**
     * Collects the URLs of all the request's images in order and shows them as one gallery.
     */
    public void clickImage(int position) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < mCARequest.getImages().size(); i++) {
            images.add(mCARequest.getImages().get(i).getImageUrl());
        }
        (mCallBack).showImages(images);
    }

    @Override
    public void cancel() {

    }

    public void clickChat() {
        Bundle bundle = new Bundle();
        // The owner's avatar URL goes to the chat screen under "portraitUri", and the owner id is
        // used as the conversation target.
        bundle.putString("portraitUri", mCARequest.getProfileImageUrl());
        RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE, mCARequest.getOwnerId() + "", mCARequest.getOwnerRealName(), bundle);
    }

    @Override
    public void way1() {
        // The first completion choice marks the request done directly with update code 7.
        mTripCenterDataSupport.update(7, id, mCARequest.getId(), "carrier");
    }

    @Override
    public void way2() {
        // The second completion choice opens express entry for this request and its trip.
        display.gotoKuaiDiActivity(mCARequest.getId(), mCARequest.getTripId());
    }


    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // Messages 206 and 208 both refetch the current request. This needs mCARequest to be
            // loaded already, and the info observer then redraws the page.
            case 206:
                mTripCenterDataSupport.getRequestInfo(mCARequest.getId() + "");
                break;
            case 208:
                mTripCenterDataSupport.getRequestInfo(mCARequest.getId() + "");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
