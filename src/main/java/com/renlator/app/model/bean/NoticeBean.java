/*
 * Parses one notice record from JSON into display fields and turns its numeric status into a
 * title, a notice text and an action string used to open a screen. The constructor runs parse,
 * which copies the raw fields with opt getters and picks the other party's name by user type. It
 * then calls getFlag to map the status, and last lets a commenter name or a comment type overwrite
 * the title and notice. fromJsonArray builds one bean per array element, in order. The class is
 * Serializable, so a bean can be passed between components as one object.
 */
package com.renlator.app.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeBean implements Parseable, Serializable {

    /**
     * Name of the other party: the carrier when the notice is for a sender, otherwise the sender.
     * It is filled in parse and read by several later status texts.
     */
    private String name;
    /**
     * Action string set by getFlag for the matched status. It stays null for statuses whose branch
     * sets none, such as the default branch.
     */
    private String action;

    private String commenter_name;
    private String Image_Count;
    private String Image_Url;
    /**
     * Raw status from JSON, rewritten in place by getFlag so that values 1 to 10 become 21 to 30.
     * Once parse has run, the getter returns the shifted value.
     */
    private int Status;
    private String TypeOfUser;
    private String RequestImgUrl;
    private int Id;

    private String RequsetExpressCompany;

    public String getRequsetExpressCompany() {
        return RequsetExpressCompany;
    }

    public void setRequsetExpressCompany(String requsetExpressCompany) {
        RequsetExpressCompany = requsetExpressCompany;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRequestImgUrl() {
        return RequestImgUrl;
    }

    public void setRequestImgUrl(String requestImgUrl) {
        RequestImgUrl = requestImgUrl;
    }

    /**
     * Set to true only by the branches for statuses 45, 48, 50 and 51. Nothing here ever sets it
     * back to false.
     */
    private boolean Flag;

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

    private String TripCode;

    public String getTripCode() {
        return TripCode;
    }

    public void setTripCode(String tripCode) {
        TripCode = tripCode;
    }

    public int getTripId() {
        return TripId;
    }

    public void setTripId(int tripId) {
        TripId = tripId;
    }

    private String CarrerName;
    private String SendName;
    /**
     * True when for_which_type_of_user equals sender. It chooses the carrier as the shown name
     * and, for status 24, also chooses the action and text.
     */
    private boolean IsForSender;

    public int getRequestId() {
        return RequestId;
    }

    public void setRequestId(int requestId) {
        RequestId = requestId;
    }

    private int RequestId;

    public String getSendName() {
        return SendName;
    }

    public void setSendName(String sendName) {
        SendName = sendName;
    }

    public String getCarrerName() {
        return CarrerName;
    }

    public void setCarrerName(String carrerName) {
        CarrerName = carrerName;
    }

    private int TripId;

    public String getTypeOfUser() {
        return TypeOfUser;
    }

    public void setTypeOfUser(String typeOfUser) {
        TypeOfUser = typeOfUser;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    private int UserId;
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getImage_Count() {
        return Image_Count;
    }

    public void setImage_Count(String image_Count) {
        Image_Count = image_Count;
    }

    public String getCommenter_name() {
        return commenter_name;
    }

    public void setCommenter_name(String commenter_name) {
        this.commenter_name = commenter_name;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Url;
    private long createdTimestamp;

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    private boolean IsRead;

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    /**
     * Starts empty, so the getter returns non-null text even when no branch below assigns a
     * notice.
     */
    private String Notice = "";

    private String Title = "";

    /**
     * Builds the bean entirely from JSON. parse catches every Exception itself, so a malformed
     * field value does not escape this constructor.
     */
    public NoticeBean(JSONObject jsonObject) throws JSONException {
        super();
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        // The whole parse sits inside one catch. A failure midway leaves the later fields at their
        // defaults and only prints the trace.
        try {
            // For a missing key, optString gives an empty string and optInt, optLong and
            // optBoolean give zero or false, so the string checks below never meet null.
            commenter_name = jsonObject.optString("commenter_name");
            Image_Count = jsonObject.optString("request_image_count");
            Image_Url = jsonObject.optString("image_url");
            Status = jsonObject.optInt("status");
            TypeOfUser = jsonObject.optString("for_which_type_of_user");

            UserId = jsonObject.optInt("user_id");
            TripId = jsonObject.optInt("trip_id");
            Type = jsonObject.optString("type");
            Url = jsonObject.optString("url");

            // The timestamp is stored as given, with no unit conversion here.
            createdTimestamp = jsonObject.optLong("created_timestamp");
            IsRead = jsonObject.optBoolean("is_read");

            TripCode = jsonObject.optString("trip_code");
            RequsetExpressCompany = jsonObject.optString("request_express_company");
            Id = jsonObject.optInt("id");
            SendName = jsonObject.optString("sender_name");
            CarrerName = jsonObject.optString("carrier_name");
            RequestImgUrl = jsonObject.optString("request_image_url");
            RequestId = jsonObject.optInt("request_id");

            // A notice for a sender shows the carrier, and any other user type shows the sender.
            // This must run before getFlag, because its later branches read name and IsForSender.
            if (TypeOfUser.equals("sender")) {
                IsForSender = true;
                name = CarrerName;
            } else {
                IsForSender = false;
                name = SendName;
            }

            // Runs after every raw field is read, because the status texts use the names and trip
            // code and the status 28 branch checks the express company.
            getFlag();

            // Runs after getFlag, so a non-empty commenter name replaces whatever title and notice
            // the status produced. A type of comment does the same when no commenter name is set.
            if (commenter_name.length() > 0) {
                Title = "新的评价";
                Notice = "收到来自" + commenter_name + "的评价";
            } else if (Type.equals("comment")) {
                Title = "新用户奖励";
                Notice = "收到来自小游的奖励";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Normalizes Status, then fills action, Title and Notice by case. For example, a raw 3 becomes
     * 23 and gets the accepted-request texts, while a raw 21 stays 21 because only 1 to 10 are
     * shifted. A second call therefore shifts nothing.
     */
    public void getFlag() {
        if (Status > 0 && Status < 11) {
            Status += 20;
        } else {
            Status = Status;
        }

        // Statuses with no case, such as 0, 26 or 31 to 42, fall to the default branch and get
        // only the generic title.
        switch (Status) {
            case 21:
                setAction("renlator.action.orderpreviewActivity");
                Title = "收到请求";
                Notice = "你的游箱" + TripCode + "收到" + SendName + "的帮带申请";
                break;
            case 22:
                setAction("renlator.action.senderinfoactivity");
                Title = "请求被拒绝";
                Notice = "出行人" + CarrerName + "未同意你的帮带申请";
                break;
            case 23:
                setAction("renlator.action.senderinfoactivity");
                Title = "请求被接受";
                Notice = "出行人" + CarrerName + "已接受你的帮带申请";
                break;
            case 24:
                Title = "请求被取消";
                // Status 24 is the one case whose action and text depend on the receiver: a sender
                // is told the carrier cancelled, anyone else is told the sender cancelled.
                if (IsForSender) {
                    setAction("renlator.action.orderpreviewActivity");
                    Notice = "出行人" + CarrerName + "已取消订单";
                } else {
                    setAction("renlator.action.senderinfoactivity");
                    Notice = "求带人" + SendName + "已取消帮带申请";
                }
                break;
            case 25:
                setAction("renlator.action.orderpreviewActivity");
                Title = "订单已付款";
                Notice = "求带人" + SendName + "已付款，准备揽件吧！";
                break;
            case 27:
                setAction("renlator.action.senderinfoactivity");
                Title = "已揽件";
                Notice = "出行人" + CarrerName + "已揽件，您的物品即将出发啦！";
                break;
            case 28:
                setAction("renlator.action.senderinfoactivity");
                // A non-empty express company picks the courier-delivery wording. An empty or
                // missing one picks the in-person wording.
                if (!TextUtils.isEmpty(RequsetExpressCompany)) {
                    Title = "快递已交付";
                    Notice = "出行人" + CarrerName + "已快递交付，待您确认收货哦！";
                } else {
                    Title = "已当面交付";
                    Notice = "出行人" + CarrerName + "已当面交付，待您确认收货哦！";

                }
                break;
            case 29:
                setAction("renlator.action.orderpreviewActivity");
                Title = "已确认收货";
                Notice = "求带人" + SendName + "已确认收货，钱包收入增加啦！";
                break;
            case 30:
                setAction("renlator.action.senderinfoactivity");
                Title = "收到评价";
                Notice = "收到来自" + name + "评价";
                break;
            case 43:
                setAction("renlator.action.senderinfoactivity");
                Title = "新出行邀请";
                Notice = "收到来自" + name + "的出行帮带邀请";
                break;
            case 44:
                setAction("renlator.action.orderpreviewActivity");
                Title = "求带申请已拒绝";
                Notice = name + "已拒绝你的求带申请";
                break;
            case 45:
                setAction("renlator.action.orderpreviewActivity");
                setFlag(true);
                Title = "新的求带申请";
                Notice = "收到来自" + SendName + "的求带申请";
                break;
            case 46:
                setAction("renlator.action.senderinfoactivity");
                Title = "出行邀请已拒绝";
                Notice = name + "已拒绝你的出行邀请";
                break;
            // Status 47 assigns nothing, so action stays null and Title and Notice keep the values
            // they had before getFlag ran.
            case 47:
                break;
            case 48:
                setAction("renlator.action.orderpreviewActivity");
                setFlag(true);
                Title = "求带申请已接受";
                Notice = name + "已接受你的求带申请";
                break;
            case 49:
                setAction("renlator.action.senderinfoactivity");
                Title = "出行邀请已接受";
                Notice = name + "已接受你的出行邀请";
                break;
            case 50:
                setAction("renlator.action.senderinfoactivity");
                setFlag(true);
                Title = "出行邀请已取消";
                Notice = name + "已取消出行邀请";
                break;
            case 51:
                setAction("renlator.action.orderpreviewActivity");
                setFlag(true);
                Title = "求带申请已取消";
                Notice = name + "已取消求带申请";
                break;
            default:
                Title = "新消息";
                break;

        }


    }

    /**
     * Builds one bean per element, in array order, and an empty array gives an empty list. A
     * non-object element makes getJSONObject throw a JSONException out of this method.
     */
    public static ArrayList<NoticeBean> fromJsonArray(JSONArray array) throws JSONException {
        ArrayList<NoticeBean> bbbs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);

            NoticeBean noticeBean = new NoticeBean(jsonObject);
            bbbs.add(noticeBean);

        }
        return bbbs;
    }
}
