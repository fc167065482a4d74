/*
 * Holds one notification record from the server. getFlag fills its display title and text from
 * Android string resources chosen by the numeric type, and passes realName into most templates.
 * getFlag changes the object in place: it shortens long names, sets flag for some types, and
 * overwrites any text received with the notice for the types that set text. getRequestImgUrl picks
 * the first image's thumbnail. childs lets a notice carry nested notices of the same type.
 */
package com.renlator.app.model.dto;

import android.content.Context;

import com.renlator.app.R;

import java.util.List;

public class NoticeDto {
    public Long id;
    public Long requestId;
    public Long commenterId;
    public Long otherUserId;
    public String text;
    public Integer type;
    public Boolean isRead;
    public Long tripId;
    public Long createTime;
    public Integer whichUser;
    public String imageUrl;
    public String realName;
    public String tripCode;
    public boolean isDown = false;
    public boolean flag = false;
    public List<RequestImageDto> images;
    public String title;
    public List<NoticeDto> childs;

    /**
     * Returns nothing; it writes title, usually text, and sets flag to true for types 45, 48, 50
     * and 51. Nothing here sets flag back to false, so an earlier true is kept.
     */
    public void getFlag(Context context) {
        // Names longer than 20 characters are cut to their first 19 plus "...". For example, a
        // 25-character name becomes 22 characters. A second call keeps that result, because its
        // first 19 characters are the same.
        if(realName!=null&&realName.length()>20){
            realName= realName.substring(0, 19)+"...";
        }

        // type is an Integer that is unboxed here, so a null type throws NullPointerException.
        // Nothing follows the switch, so return and break end the method alike.
        switch (type){
            case 9://确认匹配
                title=context.getString(R.string.tip_queren);
                text=context.getString(R.string.REQUEST_CONFIRM,realName);
                return;
            case 12:
                title=context.getString(R.string.confirm_receipt_title_value);
                text = context.getString(R.string.confirm_receipt_value);
                return;
            case 10://出行方告知货已交付快车
                title=context.getString(R.string.tip_kuaid);
                text=context.getString(R.string.TRIP_DELIVERY_EXPRESS);
                return;
            case 7://出行方告知货已揽收
                title=context.getString(R.string.tip_pickuo);
                text=context.getString(R.string.TRIP_TAKE_GOODS);
                return;
            // Produces the same title and text as type 12 above.
            case 11:
                title=context.getString(R.string.confirm_receipt_title_value);
                text = context.getString(R.string.confirm_receipt_value);
                return;
            case 8://出行方告知货已交付到指定地点
                title=context.getString(R.string.tip_iprerson);
                text=context.getString(R.string.TRIP_DELIVERY);
                return;
            // Uses one resource for both title and text; type 19 below does the same with its own
            // resource.
            case 30://获得印花奖励
                title=context.getString(R.string.tip_stampjiangli);
                text=context.getString(R.string.tip_stampjiangli);
                return;
            case 43://出行方邀请
                title=context.getString(R.string.tip_newinvi);
                text=context.getString(R.string.TRIP_SEND_INVITE,realName);
                return;
            case 45://请求方申请送货
                flag=true;
                title=context.getString(R.string.tip_appyss);
                text=context.getString(R.string.REQUEST_SEND_APPLY,realName);
                return;
            case 48:
                flag=true;
                title=context.getString(R.string.tip_tripacc);
                text=context.getString(R.string.REQUEST_ACCEPT,realName);
                return;
            case 49:
                title=context.getString(R.string.tip_accpetinv);
                text=context.getString(R.string.TRIP_ACCEPT,realName);
                return;
            case 46://出行方拒绝申请请求
                title=context.getString(R.string.tip_rejectapply);
                text=context.getString(R.string.TRIP_REJECT,realName);
                return;
            case 4://出行方取消订单
                title=context.getString(R.string.tip_ordercan);
                text=context.getString(R.string.TRIP_CANCEL_ORDER,realName);
                return;
            case 51://请求方取消申请
                flag=true;
                title=context.getString(R.string.tip_sendcancel);
                text=context.getString(R.string.REQUEST_SEND_APPLY_CANCEL,realName);
                return;
            case 50:
                flag=true;
                title=context.getString(R.string.tip_carriercanc);
                text=context.getString(R.string.TRIP_SEND_INVITE_CANCEL,realName);
                return;
            case 5://sendToPay
                title=context.getString(R.string.tip_sendpay);
                text=context.getString(R.string.REQUEST_PAY,realName);
                return;
            case 6:
                title=context.getString(R.string.tip_showdabuk);
                text=context.getString(R.string.tip_bukuannote,realName);
                return;
            case 24: //请求方取消订单
                title=context.getString(R.string.tip_ordercan);
                text=context.getString(R.string.REQUEST_CANCEL_ORDER,realName);
                return;
            case 61:
                title=context.getString(R.string.tip_newCommend);
                text=context.getString(R.string.COMMENT,realName);
                return;
            case 15:
                title=context.getString(R.string.tip_refundapply);
                text=context.getString(R.string.tip_refunddes,realName);
                return;
            case 16:
                title=context.getString(R.string.tip_refundagree);
                text=context.getString(R.string.tip_refunddesagree,realName);
                return;
            case 17:
                title=context.getString(R.string.tip_refundreject);
                text=context.getString(R.string.tip_refunddesreject,realName);
                return;
            case 18:
                title=context.getString(R.string.tip_refundcancel);
                text=context.getString(R.string.tip_refunddescancel,realName);
                return;
            case 19:
                title=context.getString(R.string.tip_receivejiangli);
                text=context.getString(R.string.tip_receivejiangli);
                return;
            case 20:
                title=context.getString(R.string.tip_tixingshou);
                text=context.getString(R.string.tip_carryremind);
                return;
            // From here down only title is set, and text keeps whatever value the object already
            // had.
            case 81://行程被系统删除
                title=context.getString(R.string.tip_systemdeltrip);
                return;
            case 83:
                title=context.getString(R.string.tip_systemfeedback);
                break;
            case 84:
                title=context.getString(R.string.tip_systemreport);
                break;
            case 85://请求被系统删除
                title=context.getString(R.string.tip_systemdelrequest);
                break;
            case 86:
                title=context.getString(R.string.tip_yanzhengpass);
                break;
            case 87:
                title=context.getString(R.string.tip_yanzhennopass);
                break;
            // Unlisted types get the literal title 新消息 ("new message") instead of a string
            // resource, so it does not change with the app language.
            default:
                title="新消息";
                break;
        }

    }

    /**
     * Returns the first image's thumbnail URL, or an empty string when images is null or empty;
     * the thumbnail itself may still be null.
     */
    public String getRequestImgUrl() {
        if (images != null && images.size() > 0)
            return images.get(0).thumbnailUrl;
        return "";
    }

    /**
     * Prints every field except isDown and childs.
     */
    @Override
    public String toString() {
        return "NoticeDto{" +
                "id=" + id +
                ", requestId=" + requestId +
                ", commenterId=" + commenterId +
                ", otherUserId=" + otherUserId +
                ", text='" + text + '\'' +
                ", type=" + type +
                ", isRead=" + isRead +
                ", tripId=" + tripId +
                ", createTime=" + createTime +
                ", whichUser=" + whichUser +
                ", imageUrl='" + imageUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", tripCode='" + tripCode + '\'' +
                ", flag=" + flag +
                ", images=" + images +
                ", title='" + title + '\'' +
                '}';
    }
}
