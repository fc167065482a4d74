/*
 * Builds custom Rong IM message content and sends it to one user as a private conversation
 * message. Trip and request messages wrap a request, a trip and an operation code in a CAMessage.
 * When only an id is known for one of the two, it is fetched over HTTP first and the message is
 * sent from the success callback. Every send goes through RongIM with a callback whose methods are
 * empty, so send results are not acted on. getOperationText supplies the text passed with each
 * CAMessage.
 */
package com.renlator.app.presenter.utils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.CustomRequest;
import com.renlator.app.model.bean.CustomTrip;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.view.costom.rong.CACautionMessage;
import com.renlator.app.view.costom.rong.CAInfomationMessage;
import com.renlator.app.view.costom.rong.CAMessage;
import com.renlator.app.view.costom.rong.RiskMessage;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ChatMessageSender {

    /**
     * Tag attached to the HTTP requests this class starts.
     */
    private static final String TAG = "c0";
    /**
     * Nothing is sent when request is null, or when trip is null and tripId is 0. With a trip
     * given, the message goes straight to buserId; otherwise the trip is fetched by tripId first.
     */
    public static void sendTripMessageToUser(RequestDto request,TripDto trip,long buserId,int op,long tripId){
        if (request == null)return;

        if (trip == null){
            if (tripId == 0)return;

            NewConstants constants = new NewConstants();
            // The trip id is sent as a decimal string query parameter.
            HttpClient.get(constants.GET_TRIPNOLOGIN).tag(TAG).params("tripId",tripId+"").execute(new JsonCallBack<BaseResponse<TripDto>>(){
                @Override
                public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                    super.onSuccess(response);
                    if (response== null ) return;
                    // The reply is used only when the body and its data are present and the status
                    // is 0; any other reply sends nothing.
                    if (response.body() != null&& response.body().data != null && response.body().status ==0){
                        // A fresh CAMessage is built for each reply, copying the request and the
                        // fetched trip into CustomRequest and CustomTrip.
                        final CAMessage message = new CAMessage();
                        message.setRequest(new CustomRequest(request));
                        message.setTrip(new CustomTrip(response.body().data));
                        message.setOp(op);
                        // A buserId of 0 falls back to the userId of the fetched trip as the
                        // target.
                        if (buserId== 0) {
                            ChatMessageSender.sendChatMessage(message, response.body().data.userId, op);
                        }else{
                            ChatMessageSender.sendChatMessage(message, buserId, op);
                        }
                    }
                }
            });

        }
        else {
                final CAMessage message = new CAMessage();
                message.setRequest(new CustomRequest(request));
                message.setTrip(new CustomTrip(trip));
                message.setOp(op);
                // No fallback applies here: a buserId of 0 is used as the target id as given.
                ChatMessageSender.sendChatMessage(message, buserId, op);
            }

    }
    /**
     * Addresses a PRIVATE conversation message to userId as a string, so 42 becomes "42". It sends
     * the text for op as the push content, with no push data. An op with no text case sends an
     * empty string.
     */
    public static void sendChatMessage(CAMessage message, final long userId,int op){

        //获取消息显示的文字
        String contentStr = getOperationText(op);
        Message myMessage = Message.obtain(userId+"", Conversation.ConversationType.PRIVATE,
                message);

        //向融云发送自定义消息
        RongIM.getInstance().sendMessage(myMessage, contentStr, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    /**
     * Sends an information message whose only content is the type as its op, with a fixed notice
     * text as push content; uid is used as the target id unchanged.
     */
    public static void sendInfoMessage(final int type, final String uid) {
        CAInfomationMessage message = new CAInfomationMessage();
        message.setOp(type);

        // The fixed notice text is passed as push content instead of a string from
        // getOperationText.
        Message myMessage = Message.obtain(uid, Conversation.ConversationType.PRIVATE,
                message);

        //向融云发送自定义消息
        RongIM.getInstance().sendMessage(myMessage, "温馨提示", null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });

    }


    /**
     * Same path as sendInfoMessage but with caution content.
     */
    public static void sendCautionMessage(final int type, final String uid) {
        CACautionMessage message = new CACautionMessage();
        message.setOp(type);

        Message myMessage = Message.obtain(uid, Conversation.ConversationType.PRIVATE,
                message);

        //向融云发送自定义消息
        RongIM.getInstance().sendMessage(myMessage, "温馨提示", null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });

    }

    /**
     * Combines a request fetched by id with the given trip; nothing happens when id is 0 or trip
     * is null.
     */
    public static void sendRequestMessage(long id, TripDto trip,final long userId,final int op){
        if (id == 0 || trip == null)return;

        NewConstants constants = new NewConstants();
        // The request id is sent as a decimal string query parameter.
        HttpClient.get(constants.GET_REQUEST).params("requestId",id+"").tag(TAG).execute(new JsonCallBack<BaseResponse<RequestDto>>(){
            @Override
            public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                super.onSuccess(response);
                // A missing response, body or data ends silently, while a non-zero status shows
                // the server's message as a short tip and sends nothing.
                if (response== null || response.body() == null || response.body().data == null) return;
                try {
                    BaseResponse res = response.body();
                    if (res.status != 0) {
                        AppUtils.showShortTip(res.message);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (response.body().status ==0){
                    // The fetched request and the caller's trip are wrapped together, and userId
                    // is used as the target with no fallback.
                    final CAMessage message = new CAMessage();
                    message.setRequest(new CustomRequest(response.body().data));
                    message.setTrip(new CustomTrip(trip));
                    message.setOp(op);

                    ChatMessageSender.sendChatMessage(message, userId, op);

                }
            }
        });

    }


    /**
     * Sends risk content with an empty push text.
     */
    public static void sendRiskMessage(int type, String uid) {
        RiskMessage message = new RiskMessage();
        message.setOp(type);

        Message myMessage = Message.obtain(uid, Conversation.ConversationType.PRIVATE,
                message);

        //向融云发送自定义消息
        RongIM.getInstance().sendMessage(myMessage, "", null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });
    }
    /**
     * Invite carrying the trip and an empty request; a null trip sends nothing.
     */
    public static void sendTripInviteMessage(TripDto trip,final long userId, int op) {
        if (trip == null)return ;
        final CAMessage CAMessage = new CAMessage();
        CAMessage.setRequest(new CustomRequest());
        CAMessage.setTrip(new CustomTrip(trip));
        CAMessage.setOp(op);
        ChatMessageSender.sendChatMessage(CAMessage, userId, op);
    }

    /**
     * Mirror of sendTripInviteMessage: the request plus an empty trip.
     */
    public static void sendRequestInviteMessage(RequestDto request, final long userId, int op) {

        if (request == null)return ;

        final CAMessage CAMessage = new CAMessage();
        CAMessage.setRequest(new CustomRequest(request));
        CAMessage.setTrip(new CustomTrip());
        CAMessage.setOp(op);
        ChatMessageSender.sendChatMessage(CAMessage, userId, op);

    }

    /**
     * Maps an operation code to display text. Codes 0 and 1 and every code in 101–112 and 201–214
     * have a case. Some codes share a text (104 and 105, 112 and 210, 202 and 204), and any other
     * code, such as 150, yields an empty string.
     */
    public static String getOperationText(int op) {
        String contentStr = "";
        switch (op) {
            case 0:
                contentStr = "出行信息";
                break;
            case 1:
                contentStr = "求带信息";
                break;
            case 101:
                contentStr = "Hi，我可以帮你带哦";
                break;
            case 102:
                contentStr = "我可能没法帮你带，打扰了";
                break;
            case 103:
                contentStr = "我接受了你的帮带申请啦";
                break;
            case 104:
            case 105:
                contentStr = "抱歉，带不了了";
                break;
            case 106:
                contentStr = "已经收到您的物品哦～";
                break;
            case 107:
                contentStr = "物品已当面交付，确认收货后别忘了好评哦～";
                break;
            case 108:
                contentStr = "Hi，我已经交给快递公司啦";
                break;
            case 109:
                contentStr = "我同意退款了";
                break;
            case 110:
                contentStr = "Sorry，我没同意你的退款，可以好好商量";
                break;
            case 111:
                contentStr = "收到货请确认收货哦～";
                break;
            case 112:
            case 210:
                contentStr = "我对你评价了～去看下哦";
                break;
            case 201:
                contentStr = "Hi，你可以帮我带东西吗？";
                break;
            case 202:
            case 204:
                contentStr = "我可以帮你带";
                break;
            case 203:
                contentStr = "我接受了你的帮带邀请啦";
                break;
            case 205:
                contentStr = "抱歉～你不用帮我带了，打扰了";
                break;
            case 206:
                contentStr = "我已经付款了";
                break;
            case 207:
                contentStr = "我已经确认收货了";
                break;
            case 208:
                contentStr = "我申请了退款";
                break;
            case 209:
                contentStr = "我撤销退款了";
                break;
            case 211:
                contentStr = "我支付了一笔补款，你去看看";
                break;
            case 212:
                contentStr = "我已付款,请及时发货哦～";
                break;
            case 213:
                contentStr = "【送你一张新年祝福卡】";
                break;
            case 214:
                contentStr = "系统已自动确认收货，请去查看";
                break;
        }
        return contentStr;
    }

    /**
     * Gives a label for a smaller set of codes; 105 and 205 share one, as do 112 and 210. Codes
     * without a case, such as 101 or 206, fall to the default and return an empty string.
     */
    public static String getCancelText(int op) {
        String CancelText = "";
        switch (op) {
            case 102:
                CancelText = "取消邀请";
                break;
            case 105:
            case 205:
                CancelText = "取消订单";
                break;
            case 104:
                CancelText = "拒绝申请";
                break;
            case 110:
                CancelText = "出行人拒绝退款";
                break;
            case 112:
            case 210:
                CancelText = "评价";
                break;
            case 209:
                CancelText = "撤销退款申请";
                break;
            case 111:
                CancelText = "提醒收货";
                break;
            case 214:
                CancelText = "系统已自动确认收货，请去查看";
                break;
            case 213:
                CancelText = "【送你一张新年祝福卡】";
                break;
            case 212:
                CancelText = "提醒发货";
                break;
            default:
                CancelText = "";
                break;
        }
        return CancelText;
    }


}
