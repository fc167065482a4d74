/*
 * Holds one request read from a server JSON object and turns its raw fields into values the UI
 * shows. The constructor and fromJsonArray both go through parse, which fills the fields from
 * required and optional keys. Money fields stay integers scaled by 100 and are divided by 100 only
 * when formatted. GetColorText and GetColorText_Sender map statusId, and for some states the
 * express record and comment status, to a colortext label. getpriceTip compares the sender's price
 * with calculateSuggestionPrice, which reads pricing coefficients from the shared ConfigManager
 * singleton.
 */
package com.renlator.app.model.bean;

import android.content.Context;

import com.renlator.app.R;
import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.config.ConfigData;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.LocationManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CARequest implements Parseable, Serializable {
    private int id;
    private int tripId;
    private int statusId;
    private int ownerId;
    private String ownerRealName;
    private String ownerUsername;
    private String ownerImageUrl;
    private double ownerRating;

    private String name;
    private String note;
    private String description;
    private int requestEta;
    /**
     * Standard price as an integer in hundredths; getStanderPrice divides it by 100, and
     * getPriceStd uses it as a divisor.
     */
    public int priceStd;
    /**
     * Sender's price in hundredths, so 1250 is shown as 12.50 by the formatting getters.
     */
    private int priceBySender;
    private String currency;
    private long timestamp;
    private long paidTimestamp;
    /**
     * Seconds since the epoch, as parse reads it; getCreatedTimestamp turns it into milliseconds
     * for Date.
     */
    private long createdTimestamp;
    /**
     * Raw is_commented value, interpreted only through CommentStatus.getStatus.
     */
    private int commentStatus;
    private Express express;
    /**
     * The constructor sets this to an empty list before parse runs, and parse replaces it only
     * when the images array is non-empty.
     */
    private ArrayList<RequestImage> images;
    /**
     * Stays null when the key is absent or JSON null; calculateSuggestionPrice dereferences both
     * addresses.
     */
    private CAAddress endAddress;
    private CAAddress startAddress;
    /**
     * Item value in hundredths, like the other money fields.
     */
    public int totalValue;
    private boolean include_shipping;
    private String owner_gender;
    /**
     * Starts at 1, and parse never assigns it.
     */
    public int flag = 1;
    public int BillType;
    /**
     * Transit fee in hundredths, read with optLong so a missing key leaves 0.
     */
    public long TranstiFee;
    public boolean isInvite;

    /**
     * images is set first so that an empty JSON images array leaves an empty list rather than
     * null.
     */
    public CARequest(JSONObject json) throws JSONException {
        images = new ArrayList<>();
        parse(json);
    }

    public String getDescription() {
        return description;
    }

    public static ArrayList<CARequest> fromJsonArray(JSONArray jsonArray) throws JSONException {
        return fromJsonArray(jsonArray, null);
    }

    /**
     * When expandedObjectSting is non-null, each array element is a wrapper and the request is
     * read from that nested key. For example, with "req" the element {"req":{...}} parses the
     * inner object. The first element that fails to parse throws, and no partial list is returned.
     */
    public static ArrayList<CARequest> fromJsonArray(JSONArray jsonArray, String expandedObjectSting) throws JSONException {
        ArrayList<CARequest> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            if (expandedObjectSting != null) {
                jsonObj = jsonObj.getJSONObject(expandedObjectSting);
            }
            CARequest item = new CARequest(jsonObj);
            list.add(item);
        }

        return list;
    }

    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        // Only id, trip_id, request_eta, paid_timestamp, billing_type and transit_fee use opt* and
        // default to 0. Every other scalar key must exist with a compatible type, or parse throws
        // partway, and the fields assigned before it keep their new values.
        this.id = jsonObject.optInt("id");
        this.tripId = jsonObject.optInt("trip_id");
        this.owner_gender = jsonObject.getString("owner_gender");
        this.priceBySender = jsonObject.getInt("price_by_sender");
        this.totalValue = jsonObject.getInt("total_value");
        this.description = jsonObject.getString("description");
        this.note = jsonObject.getString("note");
        this.statusId = jsonObject.getInt("status_id");
        this.include_shipping = jsonObject.getBoolean("include_shipping");
        this.name = jsonObject.getString("name");
        this.requestEta = jsonObject.optInt("request_eta");
        this.priceStd = jsonObject.getInt("price_std");
        this.currency = jsonObject.getString("currency");
        this.commentStatus = jsonObject.getInt("is_commented");
        this.ownerId = jsonObject.getInt("owner_id");
        this.ownerUsername = jsonObject.getString("owner_username");
        this.ownerRealName = jsonObject.getString("owner_real_name");
        this.ownerImageUrl = jsonObject.getString("owner_image");
        this.ownerRating = jsonObject.getDouble("owner_rating");
        this.timestamp = jsonObject.getLong("timestamp");
        this.createdTimestamp = jsonObject.getLong("created_timestamp");
        this.paidTimestamp = jsonObject.optLong("paid_timestamp");
        this.BillType = jsonObject.optInt("billing_type");
        this.TranstiFee = jsonObject.optLong("transit_fee");
        // isNull is true both for a missing key and for JSON null, so the address stays null in
        // either case.
        if (!jsonObject.isNull("start_address")) {
            this.startAddress = new CAAddress(jsonObject.getJSONObject("start_address"));
        }
        if (!jsonObject.isNull("end_address")) {
            this.endAddress = new CAAddress(jsonObject.getJSONObject("end_address"));
        }
        // The images key is required; an empty array keeps the list the constructor created.
        JSONArray jsonArray = jsonObject.getJSONArray("images");
        if (jsonArray.length() > 0) {
            ArrayList<RequestImage> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                RequestImage item = new RequestImage(obj);
                list.add(item);
            }
            this.images = list;
        }
        if (!jsonObject.isNull("express")) {
            this.express = new Express(jsonObject.getJSONObject("express"));
        }
    }

    public String getOwner_gender() {
        return owner_gender;
    }

    public void setOwner_gender(String owner_gender) {
        this.owner_gender = owner_gender;
    }

    public boolean getinclude_shipping() {
        return include_shipping;
    }

    public int getId() {
        return id;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    /**
     * Multiplies by 1000 to give milliseconds; for example, 1,000,000 seconds becomes
     * 1,000,000,000 ms.
     */
    public long getCreatedTimestamp() {
        return createdTimestamp * 1000;
    }

    /**
     * Formats the creation time with the default locale and time zone, then upper-cases the
     * abbreviated month name.
     */
    public String getMonth() {
        Date createdDate = new Date(getCreatedTimestamp());
        SimpleDateFormat df = new SimpleDateFormat("MMM", Locale.getDefault());
        return df.format(createdDate).toUpperCase();
    }

    public String getDay() {
        Date createdDate = new Date(getCreatedTimestamp());
        SimpleDateFormat df = new SimpleDateFormat("dd", Locale.getDefault());
        return df.format(createdDate);
    }

    public CAAddress getStartAddress() {
        return startAddress;
    }

    public CAAddress getEndAddress() {
        return endAddress;
    }

    public String getOwnerRealName() {
        return ownerRealName;
    }

    public int getOwnerId() {
        return ownerId;
    }

    /**
     * The count of images, reported as 0 when the list is null.
     */
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public String getItemCountDisplayText() {
        return String.valueOf(getItemCount());
    }

    public String getProfileImageUrl() {
        return ownerImageUrl;
    }

    /**
     * Thumbnail of the first image only, or null when there are no images.
     */
    public String getItemThumbnailUrl() {
        if (images == null || images.isEmpty())
            return null;
        return images.get(0).getThumbnailUrl();
    }

    /**
     * Colours always use the sender variant, because getOwnerType is fixed to SENDER.
     */
    public int getStatusTextColor() {
        return getRequestStatus().textColor(getOwnerType());
    }

    public int getStatusColor() {
        return getRequestStatus().tagColor(getOwnerType());
    }

    public int getStatusDescription() {
        return getRequestStatus().displayString();
    }

    /**
     * For example, priceBySender 1999 gives "¥ 19.99"; the decimal separator follows the default
     * locale.
     */
    public String getPriceDisplayText() {
        return "¥ " + String.format(Locale.getDefault(), "%.2f", priceBySender / 100.0);
    }

    public String getTransitText() {
        return "¥ " + String.format(Locale.getDefault(), "%.2f", TranstiFee / 100.0);
    }

    /**
     * Same value as getTransitText, but without the currency symbol.
     */
    public String getTransitText2() {
        return String.format(Locale.getDefault(), "%.2f", TranstiFee / 100.0);
    }

    public long getTransit() {

        return TranstiFee;
    }

    public String getStanderPrice() {
        return String.format(Locale.getDefault(), "%.2f", (double) priceStd / 100);
    }

    public String getsendPrice() {
        return String.format(Locale.getDefault(), "%.2f", (double) priceBySender / 100);
    }

    public int getPriceBySender() {
        return priceBySender;
    }

    /**
     * Uses Double.toString instead of a format, so 1500 shows as "¥ 15.0" with one decimal and
     * always a '.' separator.
     */
    public String getItemValueDisplayText() {
        return "¥ " + String.valueOf(totalValue / 100.0);
    }

    /**
     * Scales both values before adding them; TranstiFee 300 and totalValue 1500 give 3.0 + 15.0,
     * shown as "¥ 18.00".
     */
    public String getItemTotalValueDisplayText() {
        double xx = TranstiFee / 100.0;
        double xxx = totalValue / 100.0;

        return "¥ " + String.format(Locale.getDefault(), "%.2f", xx + xxx);
    }

    /**
     * Plain decimal text of totalValue/100, such as "15.0" for 1500; getpriceTip passes it to
     * calculateSuggestionPrice, which parses it back.
     */
    public String getTotal() {
        return String.valueOf(totalValue / 100.0);
    }

    public String getNote() {
        return note;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripIdString() {
        return String.valueOf(tripId);
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        this.BillType = billType;
    }

    /**
     * Returns the fee already divided by 100 as text, while the setter takes the raw hundredths
     * value.
     */
    public String getTranstiFee() {
        return String.valueOf(TranstiFee / 100.0);
    }

    public void setTranstiFee(long transtiFee) {
        TranstiFee = transtiFee;
    }

    /**
     * Joins the creation date as six yyMMdd digits with the id and no separator, so id 42 adds
     * "42" after the date digits. The date uses the default time zone.
     */
    public String getRequestCode() {
        Date createdDate = new Date(getCreatedTimestamp());
        SimpleDateFormat df = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        return df.format(createdDate) + String.valueOf(id);
    }

    /**
     * Buckets the rating by its integer part, so 3.7 gives rating_3. Values below 1, including
     * negatives, give rating_0, and 5 or above gives rating_5.
     */
    public int getRatingDrawable() {
        if (ownerRating < 1)
            return R.drawable.rating_0;
        if (ownerRating < 2)
            return R.drawable.rating_1;
        if (ownerRating < 3)
            return R.drawable.rating_2;
        if (ownerRating < 4)
            return R.drawable.rating_3;
        if (ownerRating < 5)
            return R.drawable.rating_4;
        return R.drawable.rating_5;
    }

    public Express getExpress() {
        return express;
    }

    /**
     * Looks up the status from the raw statusId each time, so setStatusId and reset take effect at
     * once.
     */
    public RequestStatus getRequestStatus() {
        return RequestStatus.getStatus(statusId);
    }

    public CommentStatus getCommentStatus() {
        return CommentStatus.getStatus(commentStatus);
    }

    private Constants.USER_TYPE getOwnerType() {
        return Constants.USER_TYPE.SENDER;
    }

    /**
     * Percentage the sender's price sits below the standard price. For priceBySender 800 and
     * priceStd 1000, k = 100 - 80 = 20, giving "20.00%". An equal or higher sender price gives k
     * <= 0 and returns "".
     */
    public String getPriceStd() {
        float k = 100 - (priceBySender * 100f / priceStd);
        if (k > 0) {
            return String.format(Locale.getDefault(), "%.2f", k) + "%";
        }
        return "";
    }

    public ArrayList<RequestImage> getImages() {
        return images;
    }

    /**
     * Pairs each image's full URL with its thumbnail, in list order.
     */
    public List<ImageBean> getImgBeanList() {
        List<ImageBean> imgUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imgUrls.add(new ImageBean(images.get(i).getImageUrl(), images.get(i).getThumbnailUrl()));
        }
        return imgUrls;
    }

    public ArrayList<String> getImgUrl() {
        ArrayList<String> imgUrl = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imgUrl.add(images.get(i).getImageUrl());
        }
        return imgUrl;
    }

    /**
     * Only statusId changes; prices, images and the other fields keep their values.
     */
    public void reset() {
        statusId = RequestStatus.INITIATE.getNumVal();
    }

    /**
     * Equal when the ids match, whatever the other fields hold. For any other type of object, this
     * falls back to Object identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CARequest) {
            return ((CARequest) o).getId() == id;
        } else return super.equals(o);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its CARequest. It carries a
     * label with text and background colour resource ids, plus dialog title and body strings.
     */
    public class colortext {
        int colortext;
        String content;
        int colorback;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getColortext() {
            return colortext;
        }

        public void setColortext(int colortext) {
            this.colortext = colortext;
        }

        public int getColorback() {
            return colorback;
        }

        public void setColorback(int colorback) {
            this.colorback = colorback;
        }

        /**
         * These strings stay null unless a GetColorText status case sets them, so readers must
         * allow for null.
         */
        public String Title = null;
        public String Content = null;
        public String RejTitle = null;
        public String RejContent = null;

        public String RejTitleSend = null;
        public String RejContentSend = null;
        public String TitleSend = null;
        public String ContentSend = null;
    }

    /**
     * Starts with dark text, an empty label and a transparent background, then overrides them per
     * statusId. A status with no case keeps those defaults.
     */
    public colortext GetColorText(Context context) {
        colortext color = new colortext();
        color.setColortext(R.color.black_4C5760);
        color.setContent("");
        color.setColorback(R.color.colorTransparent);
        switch (statusId) {
            case 20:
                //accept
                color.Title = context.getString(R.string.match_trip_apply2);
                color.Content = context.getString(R.string.tip_accept_match_trip_message);
                color.RejTitle = context.getString(R.string.match_trip_apply2);
                color.RejContent = context.getString(R.string.tip_reject_match_trip_message);
                color.setColortext(R.color.white_ffffff);
                color.setContent(context.getString(R.string.accept_apply_title));
                color.setColorback(R.color.colorAccent);
                break;
            case 21:
                //wait for carrier to accept
                color.setColortext(R.color.white_ffffff);
                color.setContent(context.getString(R.string.request_status_waiting));
                color.setColorback(R.color.colorAccent);
                break;
            case 22:
                //rejected
                color.TitleSend = context.getString(R.string.transaction_reset);
                color.ContentSend = context.getString(R.string.tip_mail_reopen_note);
                color.RejTitleSend = context.getString(R.string.request_delete);
                color.RejContentSend = context.getString(R.string.tip_delect_mail_note);

                color.setContent(context.getString(R.string.preview_sender_view_rejected_action_2));
                color.setColorback(R.color.colorRequestGray);
                break;
            case 23:
                //accepted
                color.Title = context.getString(R.string.tip_cancel_order);
                color.Content = context.getString(R.string.tip_cancel_order_message);
                color.RejTitleSend = context.getString(R.string.tip_cancel_order);
                color.RejContentSend = context.getString(R.string.tip_order_canceled_note);
                color.setContent(context.getString(R.string.request_status_accepted));
                color.setColorback(R.color.colorRequestPassive);
                break;
            case 24:
                color.TitleSend = context.getString(R.string.transaction_reset);
                color.ContentSend = context.getString(R.string.tip_mail_reopen_note);
                color.RejTitleSend = context.getString(R.string.request_delete);
                color.RejContentSend = context.getString(R.string.tip_delect_mail_note);

                color.setContent(context.getString(R.string.request_status_cancelled));
                color.setColorback(R.color.colorRequestGray);
                break;
            case 25:
                //paid
                color.Title = context.getString(R.string.transaction_confirm_carrier_receive);
                color.Content = context.getString(R.string.tip_received_sender_message);
                color.TitleSend = context.getString(R.string.tip_sender_received_goods);
                color.ContentSend = context.getString(R.string.tip_state_change_completed);
                color.setContent(context.getString(R.string.request_status_paid));
                color.setColorback(R.color.colorRequestTeal);
                break;
            // The express branch sets colorAccent, but the later call resets the background to
            // colorRequestTeal. So with express present, only the text colour and the label
            // differ.
            case 27:
                //in delivery
                color.Title = context.getString(R.string.tip_face_deliver_title);
                color.Content = context.getString(R.string.tip_face_deliver_content);

                if (express != null) {
                    color.setColorback(R.color.colorAccent);
                    color.setContent(context.getString(R.string.tip_expressing_note));
                    color.setColortext(R.color.white_ffffff);
                } else {
                    color.setContent(context.getString(R.string.request_status_in_delivery));
                }

                color.TitleSend = context.getString(R.string.tip_sender_received_goods);
                color.ContentSend = context.getString(R.string.tip_state_change_completed);
                color.setColorback(R.color.colorRequestTeal);
                break;
            case 28:
                //delivered
                color.TitleSend = context.getString(R.string.tip_sender_received_goods);
                color.ContentSend = context.getString(R.string.tip_state_change_completed);
                // Here, unlike case 27, the accent background set for an express record is kept.
                if (express != null) {
                    color.setContent(context.getString(R.string.tip_expressing_note));
                    color.setColorback(R.color.colorAccent);
                    color.setColortext(R.color.white_ffffff);
                } else {
                    color.setContent(context.getString(R.string.request_status_delivered));
                    color.setColorback(R.color.colorRequestTeal);
                }
                break;
            // Comment values 0 and 1 show delivery confirmed, and 10 and 11 show finished. Any
            // other value keeps the empty label. The express and non-express branches give the
            // same labels.
            case 29:
                //delivery confirmed
                if (express != null) {
                    if (getCommentStatus().getValue() == 0) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 10) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    } else if (getCommentStatus().getValue() == 1) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 11) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    }
                } else {
                    if (getCommentStatus().getValue() == 0) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 10) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    } else if (getCommentStatus().getValue() == 1) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 11) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    }
                }
                color.setColorback(R.color.colorRequestTeal);
                break;

            default:
                break;
        }
        return color;
    }

    /**
     * Uses the same defaults with a different dark text colour, and never sets the dialog strings.
     * Status 20 has no case here, so it keeps the defaults.
     */
    public colortext GetColorText_Sender(Context context) {
        colortext color = new colortext();
        color.setColortext(R.color.black_252C31);
        color.setContent("");
        color.setColorback(R.color.colorTransparent);
        switch (statusId) {
            case 21:
                //wait for carrier to accept
                color.setColortext(R.color.white_ffffff);
                color.setContent(context.getString(R.string.request_status_waiting));
                color.setColorback(R.color.colorAccent);
                break;
            case 22:
                //rejected
                color.setContent(context.getString(R.string.preview_sender_view_rejected_action_2));
                color.setColorback(R.color.colorRequestGray);
                break;
            case 23:
                //accepted
                color.setContent(context.getString(R.string.request_status_accepted));
                color.setColorback(R.color.colorRequestPassive);
                break;
            case 24:
                color.setContent(context.getString(R.string.request_status_cancelled));
                color.setColorback(R.color.colorRequestGray);
                break;
            case 25:
                //paid
                color.setContent(context.getString(R.string.request_status_paid));
                color.setColorback(R.color.colorRequestTeal);
                break;
            // Unlike GetColorText, the express record does not change the label in this state.
            case 27:
                //in delivery

                color.setContent(context.getString(R.string.request_status_in_delivery));
                color.setColorback(R.color.colorRequestTeal);
                break;
            case 28:
                //delivered

                if (express != null) {
                    color.setColortext(R.color.white_ffffff);
                    color.setContent(context.getString(R.string.tip_expressing_note));
                    color.setColorback(R.color.colorAccent);
                    color.setColortext(R.color.white_ffffff);
                } else {
                    color.setContent(context.getString(R.string.request_status_delivered));
                    color.setColorback(R.color.colorRequestTeal);
                }
                break;
            // Here comment values 0 and 10 show delivery confirmed, and 1 and 11 show finished,
            // which is the reverse of the pairing in GetColorText.
            case 29:
                //delivery confirmed
                if (express != null) {
                    if (getCommentStatus().getValue() == 0) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 10) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 1) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    } else if (getCommentStatus().getValue() == 11) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    }
                } else {
                    if (getCommentStatus().getValue() == 0) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 10) {
                        color.setContent(context.getString(R.string.request_status_delivery_confirmed));
                    } else if (getCommentStatus().getValue() == 1) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    } else if (getCommentStatus().getValue() == 11) {
                        color.setContent(context.getString(R.string.tip_order_finished));
                    }
                }
                color.setColorback(R.color.colorRequestTeal);
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Both prices are rounded to 2 decimals so that equal-looking values compare equal. Any
     * failure, such as a null address, is swallowed and yields "". The percentage is truncated
     * toward zero.
     */
    public String getpriceTip(Context context, Double aDouble) {
        String desc = "";
        try {
            // Locale.US forces a '.' decimal separator so Double.valueOf can parse the text back;
            // a ',' separator would make valueOf throw.
            double senderPrice = Double.valueOf(String.format(Locale.US, "%.2f", (double) priceBySender / 100));//sender's price
            // getTotal gives totalValue/100 as text, and calculateSuggestionPrice scales it and
            // multiplies it by aDouble, using 1.0 when aDouble is null.
            double standardPrice = Double.valueOf(String.format(Locale.US, "%.2f", calculateSuggestionPrice(getTotal(), aDouble)));//suggested standard price
            if (senderPrice == standardPrice) {
                desc = context.getString(R.string.placeholder_standard_price);
            } else if (standardPrice == 0) {
                desc = "";
            } else if (senderPrice < standardPrice) {
                // For example, sender 8.00 against standard 10.00 gives (10 - 8) / 10 * 100 = 20.
                desc = String.format(context.getString(R.string.tip_low_than_stander_price), (int) ((standardPrice - senderPrice) / standardPrice * 100));
            } else {
                desc = String.format(context.getString(R.string.tip_highet_than_stander_price), (int) ((senderPrice - standardPrice) / standardPrice * 100));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desc;
    }

    /**
     * Returns 0.0 without reading the addresses when no config is loaded. Otherwise it returns
     * (parsed totalValue * A + B) * ratio, with A and B picked by how the start and end locations
     * relate. For example, "15.0" with A 0.2, B 5 and a null ratio gives (3 + 5) * 1 = 8.0.
     */
    public double calculateSuggestionPrice(String totalValue, Double mRatio) {
        ConfigData configData = ConfigManager.getConfigManager().getConfigData();
        double speare = 0.0;
        if (configData != null) {
            // Both addresses must be non-null here; a null one throws, and getpriceTip catches
            // that and returns "".
            LocationManager.LOCATION_RELATIONSHIP locationRelationship = LocationManager.getLocationRelationshipBetweenTwoLocation(startAddress.getCityCode(), endAddress.getCityCode(), startAddress.getCountry_code(), endAddress.getCountry());
            double intercept = 0.0;
            // If the relationship matches none of these cases, both coefficients stay 0 and the
            // result is 0.
            switch (locationRelationship) {
                case INTERNATIONAL:
                    speare = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getA();
                    intercept = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getB();
                    break;
                case DOMESTIC:
                    speare = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getA();
                    intercept = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getB();
                    break;
                case SAME_CITY:
                    speare = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getA();
                    intercept = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getB();
                    break;
            }
            double value = 0.0;
            // Text that cannot be parsed is logged and counted as 0, so the result reduces to
            // intercept * ratio.
            try {
                value = Double.parseDouble(totalValue);
            } catch (Exception e) {
                Logger.logMessage("-------->" + e.toString());
            }
            value = value * speare + intercept;

            double ratio = 1.0;
            if (mRatio != null) {
                ratio = mRatio;
            }
            value = ratio * value;
            return value;
        }
        return 0.0;
    }
}
