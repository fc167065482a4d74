/*
 * Renders chat messages that carry a trip and a request as clickable cards, and routes taps on
 * them to detail screens. newView inflates the card and must run first, because it stores the
 * context and navigator that bindView and the click path use. bindView picks a layout from the
 * message's op code. A click stores the message's op and data, then chains network loads:
 * loadTrip, then refreshTripAction, then loadRequest, then refreshRequestAction. The loaded trip
 * and request stay in fields between clicks, and the last step chooses a screen from op, status
 * values and which side the current user is on.
 */
package com.renlator.app.view.costom.rong;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.CustomRequest;
import com.renlator.app.model.bean.CustomTrip;
import com.renlator.app.model.bean.ExpressBean;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.DateCompareUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registered for CAMessage content. One instance holds the click state below, so every field is
 * overwritten by the most recent click or load.
 */
@ProviderTag(messageContent = CAMessage.class)
public class CustomMessageProvider extends IContainerItemProvider.MessageProvider<CAMessage> {
    /**
     * Passed as the HTTP tag for both the request and trip loads.
     */
    private static final String logTag   =   CustomMessageProvider.class.getSimpleName();
    /**
     * Assigned in newView and read by bindView for strings and image loads, so a view must be
     * created before any bind.
     */
    Context context;
    /**
     * Built in newView from the same context; getExpressBean and every navigation step go through
     * it.
     */
    AppNavigator actions;
    /**
     * Only replaced when a trip load returns status 0, so a failed load leaves the trip from an
     * earlier click in place.
     */
    TripDto trip;
    /**
     * Same rule as trip: only a request load with status 0 replaces it, and a null value makes
     * refreshRequestAction do nothing.
     */
    RequestDto request;
    /**
     * Read by refreshRequestAction for ops 210 and 112 to check whether the clicked message was
     * sent or received.
     */
    UIMessage uiMessage;
    /**
     * Its id feeds loadRequest, either at once for op 1 or after the trip load in
     * refreshTripAction.
     */
    CustomTrip customTrip;
    CustomRequest customRequest;
    /**
     * Op of the clicked message. The refresh methods branch on this stored value, not on the
     * content being bound.
     */
    int op = 0;

    /**
     * In every bindView branch exactly one of orderLayout (addresses, amount, image) and
     * statusLayout (icon and text) is visible, and tip is hidden only for ops 0 and 1.
     */
    class ViewHolder {
        TextView startAddress;
        TextView endAddress;
        TextView content;
        ImageView leftImage;
        LinearLayout rootView;
        TextView tip;
        RelativeLayout orderLayout;
        RelativeLayout layout;

        RelativeLayout statusLayout;
        ImageView statusIcon;
        TextView statusText;
    }

    /**
     * Chooses a layout from content.getOp(). Ops 0, 101 and 103 show trip addresses and a pickup
     * date. Ops 1, 201, 203, 207, 214, 106 and 107 show request addresses, an amount and an image.
     * All other ops show the status row.
     */
    @Override
    public void bindView(View v, int position, CAMessage content, UIMessage message) {
        // The holder was attached by newView; bindView never builds one itself.
        ViewHolder holder = (ViewHolder) v.getTag();
        CustomTrip trip = content.getTrip();
        CustomRequest request = content.getRequest();
        // With either half missing, no field of the holder is touched, so the view keeps whatever
        // it last showed.
        if (trip == null || request == null) {
            return;
        }

        switch (content.getOp()) {
            // Plain trip card: shape_tip_bg background, no op label, no image, and the date comes
            // from the trip rather than the request.
            case 0:
                holder.orderLayout.setBackgroundResource(R.drawable.shape_tip_bg);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(trip.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(trip.end));
                // pickupDate is turned into a Date as epoch milliseconds and formatted as year,
                // month and day in the device's default time zone.
                holder.content.setText(context.getString(R.string.sendinfortip,
                        new SimpleDateFormat("yyyy年MM月dd日").format(new Date(trip.pickupDate))));
                holder.leftImage.setVisibility(View.GONE);
                holder.tip.setVisibility(View.GONE);
                break;
            // Plain request card: same background as op 0, but with the request's image and
            // amount.
            case 1:
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_tip_bg);
                holder.tip.setVisibility(View.GONE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(request.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(request.end));
                // The reward is shown when AppUtils.isValidString accepts it; otherwise the
                // transit fee is shown with its own label. Both amounts are appended as raw
                // strings after the currency text.
                if (AppUtils.isValidString(request.reward)) {
                    holder.content.setText(context.getString(R.string.tip_baochou) +
                            context.getResources().getString(R.string.currency_value)
                            + request.reward);
                } else {
                    holder.content.setText(context.getString(R.string.tip_bangdaifei) +
                            context.getResources().getString(R.string.currency_value)
                            + request.transitFee);
                }


                // Loads the request image into the left slot with corner radius 5.
                GlideHelper.loadRoundedUrl(context, request.imageUrl, holder.leftImage, 5);
                break;
            // Same content as op 1, but with the f7fbff background and the op's label in tip.
            case 201:
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(request.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(request.end));
                if (AppUtils.isValidString(request.reward)) {
                    holder.content.setText(context.getString(R.string.tip_baochou) +
                            context.getResources().getString(R.string.currency_value)
                            + request.reward);
                } else {
                    holder.content.setText(context.getString(R.string.tip_bangdaifei) +
                            context.getResources().getString(R.string.currency_value)
                            + request.transitFee);
                }
                GlideHelper.loadRoundedUrl(context, request.imageUrl, holder.leftImage, 5);
                break;

            // Trip card like op 0, with the op label and the f7fbff background.
            case 101:
                holder.leftImage.setVisibility(View.GONE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(trip.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(trip.end));
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
                Date date1 = new Date(trip.pickupDate);
                String mDate = format1.format(date1);
                holder.content.setText(context.getString(R.string.sendinfortip, mDate));
                break;
            // Identical to op 101.
            case 103:
                holder.leftImage.setVisibility(View.GONE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(trip.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(trip.end));
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
                Date date2 = new Date(trip.pickupDate);
                String mDate1 = format2.format(date2);
                holder.content.setText(context.getString(R.string.sendinfortip, mDate1));
                break;
            // Both codes render exactly like op 201.
            case 203:
            case 207:
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(request.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(request.end));
                if (AppUtils.isValidString(request.reward)) {
                    holder.content.setText(context.getString(R.string.tip_baochou) +
                            context.getResources().getString(R.string.currency_value)
                            + request.reward);
                } else {
                    holder.content.setText(context.getString(R.string.tip_bangdaifei) +
                            context.getResources().getString(R.string.currency_value)
                            + request.transitFee);
                }

                GlideHelper.loadRoundedUrl(context, request.imageUrl, holder.leftImage, 5);
                break;
            // Unlike 201, these ops always show the transit fee, even when a reward is set.
            case 106:
            case 107:
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(request.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(request.end));
                holder.content.setText(context.getString(R.string.tip_bangdaifei) +
                        context.getResources().getString(R.string.currency_value)
                        + request.transitFee);
                GlideHelper.loadRoundedUrl(context, request.imageUrl, holder.leftImage, 5);
                break;
            // Status row with the pay icon and offsetAmount. String concatenation turns a null
            // offsetAmount into the text null.
            case 211:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));

                holder.statusIcon.setImageResource(R.drawable.ic_payicon);
                holder.statusText.setText(context.getString(R.string.tip_rongbukuan2, "" + request.offsetAmount));
                break;
            // The icon and name come from the express lookup keyed by the request's expressCode.
            case 108:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                ExpressBean bean = getExpressBean(request.expressCode);
                holder.statusIcon.setImageResource(bean.drawable);
                holder.statusText.setText(bean.name);
                break;
            // Shows the sum of priceBySender and offsetAmount with the get icon.
            case 109:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));

                holder.statusIcon.setImageResource(R.drawable.ic_geticon);
                float price = 0;
                try {
                    BigDecimal priceTemp = BigDecimal.valueOf(Double.parseDouble(request.priceBySender));
                    // BigDecimal takes the parsed double's decimal form, and the value is truncated
                    // (not rounded) to 2 decimals: "12.349" shows as 12.34, "12.35" as 12.35. A
                    // null or non-numeric string throws, the catch leaves price at 0, and the
                    // amount shown is then the other term alone.
                    price = priceTemp.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // offsetAmount gets the same two-decimal truncation; if it cannot be parsed, rong
                // stays 0.
                float rong = 0;
                try {

                    BigDecimal rongTemp = BigDecimal.valueOf(Double.parseDouble(request.offsetAmount));
                    rong = rongTemp.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // price and rong are added as floats before the empty string is appended, so 12.34
                // and 3 give one amount near 15.34, not the two values side by side.
                holder.statusText.setText(context.getString(R.string.tip_rongtuikuan, price + rong + ""));
                break;
            // Unlike 109, priceBySender is shown exactly as stored, with no parsing or truncation.
            case 206:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));

                holder.statusIcon.setImageResource(R.drawable.ic_payicon);
                holder.statusText.setText(context.getString(R.string.tip_rongfukuan, "" + request.priceBySender));

                break;
            // Same computation and text as op 109.
            case 208:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));

                holder.statusIcon.setImageResource(R.drawable.ic_geticon);
                float price3 = 0;
                try {
                    BigDecimal priceTemp = BigDecimal.valueOf(Double.parseDouble(request.priceBySender));
                    price3 = priceTemp.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float rong3 = 0;
                try {

                    BigDecimal rongTemp = BigDecimal.valueOf(Double.parseDouble(request.offsetAmount));
                    rong3 = rongTemp.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.statusText.setText(context.getString(R.string.tip_rongtuikuan, price3 + rong3 + ""));
                break;
            // Identical rendering to op 201.
            case 214:
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.orderLayout.setBackgroundResource(R.drawable.shape_f7fbff_ra10_bg);
                holder.tip.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));
                holder.startAddress.setText(AppUtils.getLocalizedAddressShortName(request.start));
                holder.endAddress.setText(AppUtils.getLocalizedAddressShortName(request.end));
                if (AppUtils.isValidString(request.reward)) {
                    holder.content.setText(context.getString(R.string.tip_baochou) +
                            context.getResources().getString(R.string.currency_value)
                            + request.reward);
                } else {
                    holder.content.setText(context.getString(R.string.tip_bangdaifei) +
                            context.getResources().getString(R.string.currency_value)
                            + request.transitFee);
                }

                GlideHelper.loadRoundedUrl(context, request.imageUrl, holder.leftImage, 5);
                break;
            // Any op not listed above, whatever its value, gets the notification icon and
            // getCancelText for that op.
            default:
                holder.orderLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(ChatMessageSender.getOperationText(content.getOp()));

                holder.statusIcon.setImageResource(R.drawable.ic_rongnotifica);
                holder.statusText.setText(ChatMessageSender.getCancelText(content.getOp()));

                break;

        }
    }

    /**
     * The three resource arrays are parallel: index i of kuaidicode matches index i of kuaidiname
     * and kuaidiimage. If code equals kuaidicode[2], the bean gets the resource id at
     * kuaidiimage[2] and the name kuaidiname[2].
     */
    public ExpressBean getExpressBean(String code) {
        String[] com = actions.getContext().getResources().getStringArray(R.array.kuaidicode);
        String[] name = actions.getContext().getResources().getStringArray(R.array.kuaidiname);
        TypedArray drawable = actions.getContext().getResources().obtainTypedArray(R.array.kuaidiimage);
        ExpressBean bean = new ExpressBean();
        // Linear scan that stops at the first match. Calling equals on the array entry means a
        // null code never matches.
        for (int i = 0; i < com.length; i++) {
            if (com[i].equals(code)) {
                bean.drawable = drawable.getResourceId(i, 0);
                bean.name = name[i];
                // The typed array is recycled only on the match path, just before leaving the
                // loop.
                drawable.recycle();
                break;
            }
        }
        // When nothing matches, the bean is returned with its fields as ExpressBean's constructor
        // left them.
        return bean;
    }

    /**
     * The conversation list summary uses the same operation text that bindView puts in the tip
     * label.
     */
    @Override
    public Spannable getContentSummary(CAMessage customizeMessage) {
        //设置Message的相关内容，在会话列表中这里设置的内容会显示到该会话的摘要中
        int op = customizeMessage.getOp();
        return new SpannableString(ChatMessageSender.getOperationText(op));
    }

    /**
     * Loads the request by id, stores it if the status is 0, then runs refreshRequestAction. Each
     * outcome that reaches a callback sends the progress flag back to false.
     */
    public void loadRequest(String id) {
        // Posts true on the progressObservable tag before the call; both callbacks post false.
        RxBus.getInstance().postToTag("progressObservable", true);
        //请求详情
        HttpClient.get(new NewConstants().GET_REQUEST)
                .params("requestId", id.toString())
                .tag(logTag)
                .execute(new JsonCallBack<BaseResponse<RequestDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestDto>> k) {
                        super.onError(k);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestDto>> k) {
                        super.onSuccess(k);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // An empty response or body, or missing data, ends here with no navigation
                        // and no message.
                        if (k != null) {
                            if (k.body() != null && k.body().data != null) {
                                if (k.body().status == 0) {
                                    request = k.body().data;
                                }
                                // Runs even when the status is not 0. In that case it acts on the
                                // request kept from an earlier load, or returns if none was
                                // loaded.
                                refreshRequestAction();
                                try {
                                    BaseResponse<RequestDto> response = k.body();
                                    // The server message is shown only after the refresh, and only
                                    // for a status other than 0.
                                    if (response.status != 0) {
                                        AppUtils.showShortTip(response.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }




    //点击跳行程详情
    public void loadTrip(String id) {
        // Same progress flag handling as loadRequest.
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_TRIPNOLOGIN)
                .tag(logTag)
                .params("tripId", "" + id)
                .execute(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> k) {
                        super.onError(k);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> k) {
                        super.onSuccess(k);
                        RxBus.getInstance().postToTag("progressObservable", false);

                        // A null response skips both the trip update and the follow-up navigation.
                        if (k == null) {
                            return;
                        }
                        // Unlike loadRequest, a status other than 0 shows no server message. It
                        // keeps the old trip and still calls refreshTripAction.
                        if (k.body() != null && k.body().data != null) {
                            if (k.body().status == 0) {
                                trip = k.body().data;
                            }
                            refreshTripAction();
                        }
                    }
                });
    }

    /**
     * Saves the clicked message's op and data to fields before any async work, because the
     * callbacks read these fields rather than the content.
     */
    @Override
    public void onItemClick(View view, int position, CAMessage content, UIMessage message) {
        op = content.getOp();
        uiMessage = message;
        customRequest = content.getRequest();
        customTrip = content.getTrip();
        // Op 0 needs only the trip. Op 1 needs only the request, so it skips the trip load.
        if (content.getOp() == 0) {
            loadTrip(customTrip.id + "");
        } else if (content.getOp() == 1) {
            loadRequest(customRequest.id + "");
        } else {
            // Every other op loads the trip first. refreshTripAction then loads the request, so
            // refreshRequestAction sees both.
            loadTrip(customTrip.id + "");
        }


    }

    /**
     * Picks a screen from the stored op, the request status and whether the current user owns the
     * request, the trip, or the trip attached to the request. A user who is none of these gets no
     * action on most paths.
     */
    public void refreshRequestAction() {
        if (request == null) {
            return;
        }
        switch (op) {
            // Op 1 never loads a trip, so this branch reads only the request and its embedded
            // trip.
            case 1:
                // Status 47 shows a tip and opens nothing.
                if (request.status == 47) {
                    AppUtils.showShortTip("求带信息不存在");
                } else {
                    // For statuses 20 and 21, the request owner opens the match screen and anyone
                    // else gets the invite-style order detail.
                    if (request.status == 20 || request.status == 21) {
                        if (UserInfoManager.getInstance().getUserInfo().userId == request.userId) {
                            actions.openRequestMatch(request.id, 0);
                        } else {
                            actions.openTripOrderDetailWithInvite(request.id, false, 0L, request.flag);
                        }
                    } else {
                        if (UserInfoManager.getInstance().getUserInfo().userId == request.userId) {
                            actions.openRequestOrderDetail(request.id);
                        } else {
                            // Without an embedded trip, the viewer's role cannot be checked and
                            // nothing opens.
                            if (request.trip == null) {
                                return;
                            }
                            if (request.trip.userId == UserInfoManager.getInstance().getUserInfo().userId) {
                                actions.openTripOrderDetailFrom(request.id, true);
                            } else {
                                actions.openTripOrderDetailWithInvite(request.id, false, 0L, request.flag);
                            }
                        }
                    }
                }
                break;
            // Acts only on messages received by this user, leading to the evaluation screen or the
            // comment list.
            case 210:
            case 112:
                try {
                    Message.MessageDirection direction = uiMessage.getMessageDirection();
                    uiMessage.mMessage.getMessageDirection();
                    // A message this user sent opens nothing.
                    if (direction != Message.MessageDirection.SEND) {
                        if (request.trip == null) {
                            return;
                        }
                        if (request.trip.userId == UserInfoManager.getInstance().getUserInfo().userId) {
                            // The embedded trip's owner is offered evaluation for isCommented 0 or
                            // 1. The other side gets it for 0 or 10, so each side sees one of the
                            // two one-sided values as still open.
                            if (request.isCommented == 0 || request.isCommented == 1) {
                                actions.openEvaluateFrom(request, false, true);
                            } else {
                                actions.openCommentList(3, 0);
                            }
                        } else {
                            if (request.isCommented == 0 || request.isCommented == 10) {
                                actions.openEvaluateFrom(request, true, true);
                            } else {
                                actions.openCommentList(3, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // These ops first check for a trip with status 47 owned by this user. That case shows
            // a tip and stops; every other case continues into the default branch.
            case 102:
            case 103:
            case 104:
            case 105:
            case 201:
            case 203:
            case 205:
                if (trip != null && trip.status == 47) {
                    if (trip.userId == UserInfoManager.getInstance().getUserInfo().userId) {
                        AppUtils.showShortTip("出行信息不存在");
                        return;
                    }
                }
                // falls through
            default:
                // Nothing is done when no trip has been loaded yet.
                if (trip == null) {
                    return;
                }
                // Request status 47: the trip owner still opens the trip info in mode 2, while the
                // request owner sees a tip.
                if (request.status == 47) {
                    if (UserInfoManager.getInstance().getUserInfo().userId == trip.userId) {
                        actions.openTripInfo(trip.id, 2);
                    } else if (UserInfoManager.getInstance().getUserInfo().userId == request.userId) {
                        AppUtils.showShortTip("求带信息不存在");
                    }
                } else if (request.status != 20 && request.status != 21) {
                    long userId = UserInfoManager.getInstance().getUserInfo().userId;
                    if (userId == trip.userId) {
                        if (request.trip == null) {
                            return;
                        }
                        // The trip owner who is also the trip attached to the request opens that
                        // order detail. Any other trip owner gets the invite-style detail. Ops
                        // 103, 203 and 206 take the same call.
                        if (UserInfoManager.getInstance().getUserInfo().userId == request.trip.userId) {
                            if (op != 103 && op != 203 && op != 206) {
                                actions.openTripOrderDetailFrom(request.id, true);
                            } else {
                                actions.openTripOrderDetailFrom(request.id, true);
                            }
                        } else {
                            actions.openTripOrderDetailWithInvite(request.id, false, 0L, request.flag);
                        }
                    } else if (userId == request.userId) {
                        if (request.trip == null) {
                            return;
                        }
                        // Status 23 with a different carrier shows a tip naming
                        // request.trip.realName. The order detail opens either way.
                        if (request.status == 23 && !trip.userId.equals(request.trip.userId)) {
                            AppUtils.showShortTip("该订单已被" + request.trip.realName + "接单");
                        }
                        actions.openRequestOrderDetailByType(request.id, 1);
                    }
                } else {
                    // Statuses 20 and 21 open trip info or the request match screen, and the op
                    // chooses the mode.
                    UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo.userId == trip.userId) {
                        // The trip owner gets trip info mode 2 for ops 101, 105 and 205, mode 1
                        // for op 201, and the invite detail for any other op.
                        if (op == 101 || op == 105 || op == 205) {
                            actions.openTripInfo(trip.id, 2);
                        } else if (op == 201) {
                            actions.openTripInfo(trip.id, 1);
                        } else {
                            actions.openTripOrderDetailWithInvite(request.id, false, 0L, request.flag);
                        }
                    } else if (userInfo.userId == request.userId) {
                        // The request owner gets match mode 0 only for op 101, and mode 1 for
                        // every other op.
                        if (op == 101) {
                            actions.openRequestMatch(request.id, 0);
                        } else {
                            actions.openRequestMatch(request.id, 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * For op 0 this ends the click by opening a trip screen. For any other op it moves on to the
     * request load.
     */
    public void refreshTripAction() {
        if (op == 0) {
            // trip is only replaced when the response status is 0. Otherwise this reads the trip
            // from an earlier load, and does nothing when no trip has been loaded yet.
            if (trip == null) {
                return;
            }
            // Status 47 shows a tip and stops before the ownership check.
            if (trip.status == 47) {
                AppUtils.showShortTip("出行信息不存在");
                return;
            }
            // The owner always opens trip info mode 0, even when the trip is inactive or past.
            if (UserInfoManager.getInstance().getUserInfo().userId == trip.userId) {
                actions.openTripInfo(trip.id, 0);
            } else {
                // Other users are stopped with a tip when the trip is inactive (active 0) or its
                // pickup date is before today.
                if (trip.active == 0 || DateCompareUtils.isBeforeToday(trip.pickupDate)) {
                    AppUtils.showShortTip("出行信息已失效");
                    return;
                }
                actions.openCarrierTravelDetails(trip.id);
            }
        } else {
            // Chains to the request load with the id saved at click time.
            loadRequest(customRequest.id + "");
        }
    }

    /**
     * 创建视图控件，内部设置类似于ListView的Adapter中getView方法的内容，
     * 使用{@link ViewHolder} 会提升性能。
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // Each call replaces the stored context and builds a new navigator, so the values from the
        // most recent call are the ones used.
        this.context = context;
        actions = new AppNavigator(this.context);
        // Inflated without a parent, so the layout params read below come from the inflated layout
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.startAddress = (TextView) view.findViewById(R.id.start_address);
        holder.endAddress = (TextView) view.findViewById(R.id.end_address);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.leftImage = (ImageView) view.findViewById(R.id.rc_left);
        holder.rootView = (LinearLayout) view.findViewById(R.id.rootview);
        holder.tip = (TextView) view.findViewById(R.id.tip);
        holder.orderLayout = (RelativeLayout) view.findViewById(R.id.orderrel);
        holder.layout = (RelativeLayout) view.findViewById(R.id.rel);
        holder.statusLayout = (RelativeLayout) view.findViewById(R.id.statusrel);
        holder.statusIcon = (ImageView) view.findViewById(R.id.statusicon);
        holder.statusText = (TextView) view.findViewById(R.id.statustext);

        // The inner card is fixed at two thirds of the screen width, using integer division first:
        // a 1080 px screen gives 1080 / 3 = 360, times 2 = 720. A 1081 px screen also gives 720.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.layout.getLayoutParams());
        params.width = (DensityUtils.getScreenWidth(context) / 3) * 2;
        holder.layout.setLayoutParams(params);
        // bindView reads this tag back and casts it to ViewHolder.
        view.setTag(holder);
        return view;
    }


}
