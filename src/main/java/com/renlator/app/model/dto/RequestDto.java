/*
 * Holds one request record as public fields and turns it into display values. The money getters
 * combine priceBySender with offsetAmount, the summed stamp par values divided by 100, and the
 * bargain amounts in kan. Where the code shows it, they clamp negative results to zero, then
 * truncate to two decimals as plain strings. The ColorText getters read status, refundStatus,
 * expressId, isCommented and trip to pick a string resource plus color resource ids for a status
 * badge. For status 25 through 28, refund states take precedence over the normal status label. No
 * getter writes a field, so results reflect whatever the fields hold at call time.
 */
package com.renlator.app.model.dto;

import android.content.Context;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.KanBean;
import com.renlator.app.model.bean.ReceiveAddress;
import com.renlator.app.model.request.bean.ImageBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the referenced beans and DTOs are serialized with it; ColorText is not
 * Serializable, but it is only built as a method result and not kept in any field.
 */
public class RequestDto implements Serializable {

    public Long id;
    public Long userId;
    public Long time;
    public Long tripId;
    public String note;

    /**
     * getReFundMoney and getshijizhifu subtract kan.totalPrice only when kan and totalPrice are
     * non-null; getPresentKan, getKanHightPrice and getKanPrice need kan set.
     */
    public KanBean kan;  // 是否有bargain
    /**
     * Base amount for every price getter; most of them call methods on it directly, so it must be
     * non-null when they run.
     */
    public BigDecimal priceBySender;
    public Double rating;  // 该用户星级
    public String imageUrl = ""; // 用户头像

    public int type;
    public int startAddressId;   // 寄件地址
    public int endAddressId;  // 收件地址
    /**
     * Read by the item value display getters, and subtracted from priceBySender in getReward when
     * billingType is true.
     */
    public BigDecimal totalValue; // 总金额
    public double weight; // 货物重量
    public String description; // 描述
    public BigDecimal priceStd;
    public int maxTimes;
    public int flag;
    public List<ImageBean> images; // 商品的图片

    public String realName = ""; // 真实名字
    public Integer gender; //性别
    public int offsetTimes;
    public Integer usedCouponId;
    public String currency;
    /**
     * Added to priceBySender by getTotalIncome (skipped when null), getReFundMoney2 and
     * getshijizhifu.
     */
    public BigDecimal offsetAmount;
    /**
     * Chooses the getReward formula: true uses priceBySender minus totalValue, false uses
     * transitFee.
     */
    public boolean billingType;
    public BigDecimal transitFee;
    /**
     * Only consulted when status is 25 to 28, where refund codes replace the normal badge; each
     * badge getter groups the codes slightly differently.
     */
    public int refundStatus;
    public List<ImageBean> vouchers;

    public boolean applied;  // 是不是已申请
    /**
     * The badge getters branch on values 20 through 29; because it is an Integer, a null value
     * throws NullPointerException when the comparisons unbox it.
     */
    public Integer status;// 当前状态
    /**
     * The badge getters treat null the same as 0.
     */
    public Integer expressId; // 物流Id 0为无物流
    /**
     * Read only for status 29; values 0, 1, 10 and 11 select a label, and any other value leaves
     * the content empty.
     */
    public Integer isCommented;
    public boolean isselect;  //是否被选择
    public ExpressDto express;
    public Boolean includeShipping;
    /**
     * The sender badge getters label status 24 only when this is non-null.
     */
    public TripDto trip;

    /**
     * Each parValue is summed as an int and divided by 100 at scale 2 to get the stamp discount.
     */
    public List<StampDto> stamps; // 邮票信息

    public ReceiveAddress receiveAddress; // 地址信息

    public boolean isRead ;

    public  String ecIcon="";

    public String goodUrl="";

    /**
     * Builds the badge and dialog strings for this request. It computes a refund override first,
     * fills the badge from the status switch, then applies the override last, so a refund label
     * wins over the status label.
     */
    public ColorText getColorText(Context mcontext){
        // Falls back to the application context, so a null argument still resolves string
        // resources.
        if(mcontext==null){
            mcontext= RenlaTorApplication.getAppContext();
        }
        // Defaults: black text, empty content, transparent background; statuses with no case, such
        // as 26, return these unchanged.
        ColorText colorText=new ColorText();
        colorText.setColortext(R.color.black_4C5760);
        colorText.setContent("");
        colorText.setColorback(R.color.colorTransparent);
        // Holds the refund badge separately so the status switch below can still fill the dialog
        // strings before the refund badge replaces the visible content and colors.
        ColorText colorText4=new ColorText();
        // Covers status 25, 26, 27 and 28.
        if(status>=25 && status<29){
            // Codes 1, 3 and 6 share the tip_funding badge and code 2 gets tip_refund_mess2; any
            // other code leaves colorText4 empty, and the override below then skips it.
            switch (refundStatus){
                case 1:
                case 3:
                case 6://退款中
                    colorText4.setContent(mcontext.getString(R.string.tip_funding));
                    colorText4.setColortext(R.color.white_ffffff);
                    colorText4.setColorback(R.color.bg_color_F47920);
                    break;
                case 2://已经退款完成
                    colorText4.setContent(mcontext.getString(R.string.tip_refund_mess2));
                    colorText4.setColortext(R.color.black_4C5760);
                    colorText4.setColorback(R.color.colorRequestGray);
                    break;
            }
        }
        switch (status) {
            case 20:
                // Besides the badge, status 20 fills the Title/Content pair and the
                // RejTitle/RejContent pair.
                colorText.Title=mcontext.getString(R.string.match_trip_apply2);
                colorText.Content=mcontext.getString(R.string.tip_accept_match_trip_message);
                colorText.RejTitle=mcontext.getString(R.string.match_trip_apply2);
                colorText.RejContent=mcontext.getString(R.string.tip_reject_match_trip_message);
                colorText.setColortext(R.color.white_ffffff);
                colorText.setContent(mcontext.getString(R.string.accept_apply_title));
                colorText.setColorback(  R.color.colorAccent);
                break;
            case 21:
                colorText.setColortext(R.color.white_ffffff);
                colorText.setContent(mcontext.getString(R.string.accept_apply_title));
                colorText.setColorback(R.color.colorAccent);
                break;
            // Text color stays the default black here; only the background changes to grey.
            case 22:
                colorText.TitleSend=mcontext.getString(R.string.transaction_reset);
                colorText.ContentSend=mcontext.getString(R.string.tip_mail_reopen_note);
                colorText.RejTitleSend=mcontext.getString(R.string.request_delete);
                colorText.RejContentSend=mcontext.getString(R.string.tip_delect_mail_note);
                colorText.setContent(mcontext.getString(R.string.preview_sender_view_rejected_action_2));
                colorText.setColorback(R.color.colorRequestGray);
                break;

            case 23:
                colorText.setContent(mcontext.getString(R.string.request_status_accepted));
                colorText.setColortext(R.color.white_ffffff);
                colorText.setColorback(  R.color.colorPrimary);
                break;
            case 24:
                colorText.TitleSend = mcontext.getString(R.string.transaction_reset);
                colorText.ContentSend = mcontext.getString(R.string.tip_mail_reopen_note);
                colorText.RejTitleSend = mcontext.getString(R.string.request_delete);
                colorText.RejContentSend = mcontext.getString(R.string.tip_delect_mail_note);
                colorText.setContent(mcontext.getString(R.string.request_status_cancelled));
                colorText.setColorback(R.color.colorRequestGray);
                break;
            // The background chosen inside the branch is replaced by the color_4885ED set after
            // it, so both branches end on that background and differ only in content.
            case 25:
                colorText.Title=mcontext.getString( R.string.tip_face_deliver_title);
                colorText.Content=mcontext.getString( R.string.tip_face_deliver_content);

                if(expressId==null||expressId==0){
                    colorText.setContent(mcontext.getString(R.string.request_status_in_delivery));
                    colorText.setColortext(R.color.white_ffffff);
                }else{
                    colorText.setColorback(R.color.colorAccent);
                    colorText.setContent(mcontext.getString(R.string.tip_expressing_note));
                    colorText.setColortext(R.color.white_ffffff);
                }
                colorText.TitleSend=mcontext.getString(R.string.tip_sender_received_goods);
                colorText.ContentSend=mcontext.getString(R.string.tip_state_change_completed);
                colorText.setColorback(  R.color.color_4885ED);
                break;
            // Same handling as status 25, including the final color_4885ED background.
            case 27:
                colorText.Title=mcontext.getString( R.string.tip_face_deliver_title);
                colorText.Content=mcontext.getString( R.string.tip_face_deliver_content);
                if(expressId==null||expressId==0){
                    colorText.setContent(mcontext.getString(R.string.request_status_in_delivery));
                    colorText.setColortext(R.color.white_ffffff);
                }else{
                    colorText.setColorback(R.color.colorAccent);
                    colorText.setContent(mcontext.getString(R.string.tip_expressing_note));
                    colorText.setColortext(R.color.white_ffffff);
                }
                colorText.TitleSend=mcontext.getString(R.string.tip_sender_received_goods);
                colorText.ContentSend=mcontext.getString(R.string.tip_state_change_completed);
                colorText.setColorback(  R.color.color_4885ED);
                break;
            case 28:
                colorText.TitleSend=mcontext.getString(R.string.tip_sender_received_goods);
                colorText.ContentSend=mcontext.getString(R.string.tip_state_change_completed);
                // A null or 0 expressId shows request_status_delivered; any other id shows
                // tip_expressing_note on the same colors.
                if(expressId==null||expressId==0){
                    colorText.setContent(mcontext.getString(R.string.request_status_delivered));
                    colorText.setColortext(R.color.white_ffffff);
                    colorText.setColorback(R.color.color_4885ED);
                }else{
                    colorText.setContent(mcontext.getString(R.string.tip_expressing_note));
                    colorText.setColorback(R.color.color_4885ED);
                    colorText.setColortext(R.color.white_ffffff);
                }
                break;
            case 29:
                // Values 0 and 1 show delivery confirmed, while 10 and 11 show order finished.
                if(isCommented==0){
                    colorText.setContent(mcontext.getString(R.string.request_status_delivery_confirmed));
                }else if(isCommented==10){
                    colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                }else if(isCommented==1){
                    colorText.setContent(mcontext.getString(R.string.request_status_delivery_confirmed));
                }else if(isCommented==11){
                    colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                }
                colorText.setColorback(R.color.colorRequestTeal);
                break;
        }

        // 退款状态覆盖显示内容
        if(status>=25 && status<29){
            // Applies only the codes set above (1, 2, 3, 6). Example: status 27 with refundStatus
            // 2 ends with tip_refund_mess2 on colorRequestGray with black text, while TitleSend
            // and ContentSend from the switch stay set.
            switch (refundStatus){
                case 1:
                case 2:
                case 3:
                case 6:
                    colorText.setColorback(colorText4.getColorback());
                    colorText.setColortext(colorText4.getColortext());
                    colorText.setContent(colorText4.getContent());
                    break;
            }
        }
        return colorText;
    }


    /**
     * Sender-side badge with no dialog strings. A refund state returns early, skipping the status
     * switch, and the context has no fallback, so any label lookup needs a non-null one.
     */
    public ColorText getColorTextSender(Context mcontext) {
        ColorText colorText = new ColorText();
        colorText.setColortext(R.color.black_4C5760);
        colorText.setContent("");
        colorText.setColorback(R.color.colorTransparent);
        //refoundstatus
        if (status >= 25 && status < 29) {
            // Any positive code except 2 and 5 counts as refunding. Example: refundStatus 4 shows
            // tip_funding here, while getColorText shows no refund badge for 4; codes 0, 5 and
            // negatives fall through to the status switch.
            if (refundStatus > 0 && refundStatus != 5 && refundStatus != 2) {//退款中
                colorText.setContent(mcontext.getString(R.string.tip_funding));
                colorText.setColortext(R.color.white_ffffff);
                colorText.setColorback(R.color.bg_color_F47920);
                return colorText;
            }
            if (refundStatus == 2) {//已经退款完成
                colorText.setContent(mcontext.getString(R.string.tip_refund_mess2));
                colorText.setColorback(R.color.colorRequestGray);
                return colorText;
            }
        }

        // Statuses 20, 21 and 22 have no case here and keep the empty transparent default.
        switch (status) {
            case 24:
                if (trip != null) {
                    colorText.setContent(mcontext.getString(R.string.request_status_cancelled));
                    colorText.setColorback(R.color.colorRequestGray);
                }
                break;
            case 23:
                colorText.setContent(mcontext.getString(R.string.request_status_accepted));
                colorText.setColortext(R.color.white_ffffff);
                colorText.setColorback(R.color.colorPrimary);
                break;
            // Keeps the default black text on colorRequestPassive.
            case 25:
                colorText.setContent(mcontext.getString(R.string.request_status_paid));
                colorText.setColorback(R.color.colorRequestPassive);
                break;
            case 27:
                colorText.setContent(mcontext.getString(R.string.request_status_in_delivery));
                colorText.setColortext(R.color.white_ffffff);
                colorText.setColorback(R.color.color_4885ED);
                break;
            case 28:
                if (expressId == null || expressId == 0) {
                    colorText.setContent(mcontext.getString(R.string.request_status_delivered));
                    colorText.setColortext(R.color.white_ffffff);
                    colorText.setColorback(R.color.color_4885ED);
                } else {
                    colorText.setColortext(R.color.white_ffffff);
                    colorText.setContent(mcontext.getString(R.string.tip_expressing_note));
                    colorText.setColorback(R.color.color_4885ED);
                }
                break;
            case 29:
                // The grouping is opposite to getColorText: 0 and 10 show delivery confirmed, 1
                // and 11 show order finished.
                if (isCommented == 0) {
                    colorText.setContent(mcontext.getString(R.string.request_status_delivery_confirmed));
                } else if (isCommented == 10) {
                    colorText.setContent(mcontext.getString(R.string.request_status_delivery_confirmed));
                } else if (isCommented == 1) {
                    colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                } else if (isCommented == 11) {
                    colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                }
                colorText.setColorback(R.color.colorRequestTeal);
                break;
        }
        return colorText;
    }




    /**
     * Sums priceBySender and offsetAmount and truncates to two decimals, e.g. 20 + 1.5 gives
     * "21.50". Any exception, including a null operand, prints the stack trace and returns "0".
     */
    public String getReFundMoney2() {

        try {
            BigDecimal reward = priceBySender.add(offsetAmount);
            String price = reward.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
            return "" + price;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Computes priceBySender minus the stamp discount, minus kan.totalPrice when present, clamped
     * at zero and truncated. Example: price 50, stamps 300 and 150 (4.50), bargain 5 gives
     * "40.50"; if discounts exceed the price, the result is "0.00".
     */
    public String getReFundMoney() {
        BigDecimal hxj = BigDecimal.valueOf(0);
        int youh = 0;
        if (stamps != null) {
            for (int i = 0; i < stamps.size(); i++) {
                youh = youh + stamps.get(i).parValue;
            }
        }
        if (kan != null && kan.totalPrice != null) {
            // An int divided by 100 has at most two decimals, so ROUND_UP at scale 2 never changes
            // the value.
            hxj = priceBySender.subtract(BigDecimal.valueOf(youh).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)).subtract(kan.totalPrice);
        } else {
            hxj = priceBySender.subtract(BigDecimal.valueOf(youh).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP));
        }
        // A compareTo result of -1 means negative, so the result never drops below zero.
        if (hxj.compareTo(BigDecimal.ZERO) <= -1) {
            hxj = BigDecimal.ZERO;
        }
        hxj = hxj.setScale(2, BigDecimal.ROUND_DOWN);
        return "" + hxj.toPlainString();
    }

    /**
     * Badge result: colortext and colorback hold color resource ids, and content holds resolved
     * text. It is a non-static inner class, so it is created only from an instance of the
     * enclosing class.
     */
    public class ColorText {
        int colortext;
        String content;
        int colorback;

        private int tvBg;

        public int getTvBg() {
            return tvBg;
        }

        public void setTvBg(int tvBg) {
            this.tvBg = tvBg;
        }

        /**
         * These dialog strings stay null unless a status branch in getColorText sets them.
         */
        public String Title = null;
        public String Content = null;
        public String RejTitle = null;
        public String RejContent = null;
        public String RejTitleSend = null;
        public String RejContentSend = null;
        public String TitleSend = null;
        public String ContentSend = null;


        /**
         * Stays -1 unless getBandColorTextSender or getNewColorTextSender matches a branch that
         * sets a code.
         */
        public int bottomType = -1;

        public void setColortext(int colortext) {
            this.colortext = colortext;
        }

        public int getColortext() {
            return colortext;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setColorback(int colorback) {
            this.colorback = colorback;
        }

        public int getColorback() {
            return colorback;
        }
    }


    /**
     * Truncates rather than rounds, e.g. 12.349 gives "¥12.34"; toPlainString avoids exponent
     * notation. The "No" variants return the same number without the currency sign.
     */
    public String getItemValueDisplayText() {
        BigDecimal val = totalValue.setScale(2, BigDecimal.ROUND_DOWN);
        return "¥" + val.toPlainString();
    }

    public String getItemValueDisplayTextNo() {
        BigDecimal val = totalValue.setScale(2, BigDecimal.ROUND_DOWN);
        return "" + val.toPlainString();
    }

    /**
     * Same truncation applied to priceBySender.
     */
    public String getPriceDisplayText() {
        BigDecimal lower = priceBySender.setScale(2, BigDecimal.ROUND_DOWN);
        return "¥" + lower.toPlainString();
    }

    public String getPriceDisplayTextNo() {
        BigDecimal lower =priceBySender.setScale(2, BigDecimal.ROUND_DOWN);
        return "" + lower.toPlainString();
    }

    /**
     * Same truncation applied to transitFee, with and without the sign.
     */
    public String getTransitText() {
        BigDecimal price = transitFee.setScale(2, BigDecimal.ROUND_DOWN);
        return "¥" + price.toPlainString();
    }

    public String getTransitTextNo() {
        BigDecimal price = transitFee.setScale(2, BigDecimal.ROUND_DOWN);
        return  price.toPlainString();
    }

    /**
     * Ratio of kan.totalPrice to the lower of priceBySender and kan.price, truncated to two
     * decimals. Example: 3 over 10 gives 0.3f. A negative cap returns 0, and a zero cap makes
     * divide throw ArithmeticException.
     */
    public float getPresentKan() {
        BigDecimal a = priceBySender.min(kan.price);
        if (a.compareTo(BigDecimal.ZERO) <= -1) {
            return 0.0F;
        }
        float scale = Float.parseFloat(kan.totalPrice.divide(a, 2, BigDecimal.ROUND_DOWN).toPlainString());
        return scale;
    }

    /**
     * Example: 10.129 with no offsetAmount gives "10.12"; with offset 2 it gives "12.12".
     */
    public String getTotalIncome() {
        BigDecimal allPrice = priceBySender;
        BigDecimal reward;
        if (offsetAmount != null) {
            reward = allPrice.add(offsetAmount);
        } else {
            reward = allPrice;
        }
        BigDecimal price = reward.setScale(2, BigDecimal.ROUND_DOWN);
        return "" + price.toPlainString();
    }

    /**
     * Same clamped amount as getReFundMoney, then offsetAmount is added before truncation.
     */
    public String getshijizhifu() {
        BigDecimal hxj = BigDecimal.valueOf(0L);
        int youh = 0;
        if (stamps != null) {
            for (int i = 0; i < stamps.size(); i++) {
                youh += stamps.get(i).parValue;
            }
        }
        if (kan != null && kan.totalPrice != null) {
            hxj = priceBySender.subtract(BigDecimal.valueOf(youh).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)).subtract(kan.totalPrice);
        } else {
            hxj = priceBySender.subtract(BigDecimal.valueOf(youh).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP));
        }
        if (hxj.compareTo(BigDecimal.ZERO) <= -1) {
            hxj = BigDecimal.ZERO;
        }
        // The offset is added after the clamp. Example: discounts exceeding the price clamp to 0,
        // and an offset of 3 then yields "3.00".
        hxj = hxj.add(offsetAmount);
        return "" + hxj.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * Returns null rather than "0" when there are no stamps; otherwise the par sum over 100, e.g.
     * 250 gives "2.50".
     */
    public String getStampprice() {
        if (stamps == null || stamps.size() == 0) {

            return null;
        }
        int youh = 0;
        for (int i = 0; i < stamps.size(); i++) {
            youh = youh + stamps.get(i).parValue;
        }

        return "" + new BigDecimal(youh).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP);
    }

    /**
     * The lower of priceBySender and kan.price, truncated to two decimals.
     */
    public String getKanHightPrice() {
        BigDecimal hxj;
        hxj = priceBySender.min(kan.price);

        hxj = hxj.setScale(2, BigDecimal.ROUND_DOWN);
        return hxj.toPlainString();

    }

    /**
     * The lowest of priceBySender, kan.price and kan.totalPrice; a negative result returns "0".
     */
    public String getKanPrice() {
        BigDecimal hxj;
        hxj = priceBySender.min(kan.price).min(kan.totalPrice);
        if (hxj.compareTo(BigDecimal.ZERO) <= -1) {
            return "0";
        }
        hxj = hxj.setScale(2, BigDecimal.ROUND_DOWN);
        return hxj.toPlainString();
    }

    /**
     * Buckets by whole stars: 3.7 maps to ic_rating_3, 5.0 and above to ic_rating_5, and null or
     * below 1 to rating_0.
     */
    public int getRatingDrawable() {
        if (rating == null) {
            return R.drawable.rating_0;
        }
        if (rating < 1.0) {
            return R.drawable.rating_0;
        } else if (rating < 2.0) {
            return R.drawable.ic_rating_1;
        } else if (rating < 3.0) {
            return R.drawable.ic_rating_2;
        } else if (rating < 4.0) {
            return R.drawable.ic_rating_3;
        } else if (rating < 5.0) {
            return R.drawable.ic_rating_4;
        } else {
            return R.drawable.ic_rating_5;
        }
    }

    /**
     * Copies each image's imageUrl into a new list in the same order; images must be non-null.
     */
    public ArrayList<String> getImgUrl() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            list.add(images.get(i).imageUrl);
        }
        return list;
    }

    /**
     * Codes 1, 2 and 3 map to "M", "F" and "O"; null or any other code gives "U".
     */
    public String getGender() {
        String g = "U";
        if (gender == null) {
            return g;
        }
        switch (gender) {
            case 1:
                g = "M";
                break;
            case 2:
                g = "F";
                break;
            case 3:
                g = "O";
                break;
        }
        return g;
    }

    /**
     * Example: billingType true with price 120 and value 100 gives "20.00"; with false the reward
     * is transitFee, truncated the same way.
     */
    public String getReward() {
        BigDecimal reward;
        if (billingType) {
            reward = priceBySender.subtract(totalValue);
        } else {
            reward = transitFee;
        }
        BigDecimal price = reward.setScale(2, BigDecimal.ROUND_DOWN);
        return "" + price.toPlainString();
    }

    /**
     * Sender badge with a bottomType code for each branch. colorback is never set here, so it
     * stays 0, and unmatched cases (status 22, or 24 without trip) leave bottomType at -1.
     */
    public ColorText getBandColorTextSender(Context mcontext) {
        ColorText colorText = new ColorText();
        colorText.setColortext(R.color.black_4C5760);
        colorText.setContent("");
        if (status >= 25 && status < 29) {
            // Same refund grouping as getColorTextSender: codes 7 and 8 mark the two refund
            // badges, and these return before the status switch.
            if (refundStatus > 0 && refundStatus != 5 && refundStatus != 2) {//退款中
                colorText.setContent(mcontext.getString(R.string.tip_funding));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 7;
                return colorText;
            }
            if (refundStatus == 2) {//已经退款完成
                colorText.setContent(mcontext.getString(R.string.tip_refund_mess2));
                colorText.setColortext(R.color.color_4C5760);
                colorText.bottomType = 8;
                return colorText;
            }
        }
        // Statuses 25 and 27 share the same label and code 4.
        switch (status) {
            case 20://接单请耐心等待
                colorText.setContent(mcontext.getString(R.string.tip_weijiedan));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 1;

                break;
            case 21:
                colorText.setContent(mcontext.getString(R.string.request_status_waiting));
                colorText.setColortext(R.color.colorAccent);
                colorText.bottomType = 9;
                break;
            case 24:
                if (trip != null) {
                    colorText.setContent(mcontext.getString(R.string.request_status_cancelled));
                    colorText.setColortext(R.color.color_4C5760);
                    colorText.bottomType = 3;
                }
                break;
            case 23:
                colorText.setContent(mcontext.getString(R.string.request_status_accepted));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 2;
                break;
            case 25:
                colorText.setContent(mcontext.getString(R.string.dengdai_fh_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 4;
                break;
            case 27:
                colorText.setContent(mcontext.getString(R.string.dengdai_fh_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 4;
                break;
            case 28://请收件
                colorText.setContent(mcontext.getString(R.string.dengdai_jy_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 5;
                break;
            case 29://完成
                colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 6;
                break;
            default:
                break;
        }
        return colorText;
    }


    /**
     * Same structure as getBandColorTextSender, with these differences: status 21 has no case,
     * status 23 uses dengd_df_value, 25 and 27 use dengd_fh_value, and the refund-done badge uses
     * colorPrimary text.
     */
    public ColorText getNewColorTextSender(Context mcontext) {
        ColorText colorText = new ColorText();
        colorText.setColortext(R.color.black_4C5760);
        colorText.setContent("");
        if (status >= 25 && status < 29) {
            if (refundStatus > 0 && refundStatus != 5 && refundStatus != 2) {//退款中
                colorText.setContent(mcontext.getString(R.string.tip_funding));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 7;
                return colorText;
            }
            if (refundStatus == 2) {//已经退款完成
                colorText.setContent(mcontext.getString(R.string.tip_refund_mess2));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 8;
                return colorText;
            }
        }
        // Unmatched statuses keep empty content, black text and bottomType -1.
        switch (status) {
            case 20://接单请耐心等待
                colorText.setContent(mcontext.getString(R.string.tip_weijiedan));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 1;

                break;
            case 24:
                if (trip != null) {
                    colorText.setContent(mcontext.getString(R.string.request_status_cancelled));
                    colorText.setColortext(R.color.color_4C5760);
                    colorText.bottomType = 3;
                }
                break;
            case 23://等待
                colorText.setContent(mcontext.getString(R.string.dengd_df_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 2;
                break;
            case 25:
                colorText.setContent(mcontext.getString(R.string.dengd_fh_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 4;
                break;
            case 27:
                colorText.setContent(mcontext.getString(R.string.dengd_fh_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 4;
                break;
            case 28://请收件
                colorText.setContent(mcontext.getString(R.string.dengdai_jy_value));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 5;
                break;
            case 29://完成
                colorText.setContent(mcontext.getString(R.string.tip_order_finished));
                colorText.setColortext(R.color.colorPrimary);
                colorText.bottomType = 6;
                break;
            default:
                break;
        }
        return colorText;
    }

}
