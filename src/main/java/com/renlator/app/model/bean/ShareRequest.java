/*
 * Builds share content for a trip, a request, a home listing item or a commodity held in Class,
 * then hands it to ShareUtils. getShareCode registers one callback per response tag on a
 * ShareDataSupport, then starts the single fetch that matches the runtime type of Class. That
 * callback fills title, desc, jump_url and the mini-program page from the response and from Class,
 * then shares or shows a dialog. All state lives in the public fields, which the callbacks
 * overwrite before sharing.
 */
package com.renlator.app.model.bean;

import android.content.Context;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingChildInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.InviteShareInfo;
import com.renlator.app.model.datasupport.ShareDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ShareUtils;

import java.text.ParseException;

public class ShareRequest<T> {
    /**
     * The object being shared. Its runtime type picks the fetch in getShareCode, and the callbacks
     * cast it to that type.
     */
    public T Class;
    public String platform;//平台
    public String jump_url;
    public String title;
    public String desc;
    /**
     * Default icon URL. Only the commodity callback replaces it, using the image from the
     * response.
     */
    public String ShareIconUrls = NewConstants.APP_ICON;

    public boolean isMiniPragram;
    public int MinipragramIconResource = R.drawable.miniicon; //小程序封面图
    /**
     * Default mini-program path. The trip and request callbacks replace it with a detail path that
     * carries JSON query parameters.
     */
    public String MinipragramPage = "/pages/index/main";


    public boolean isShowDialog = true;
    public boolean reportvisibility = false;
    public boolean isVerifypass = false;
    public ShareplatformDto fabricnames;
    public double commission = 0;

    /**
     * The observers are registered before the fetch at the end starts, so the response finds its
     * callback. If Class is none of the four handled types, no fetch starts and nothing is shared.
     */
    public void getShareCode(Context context) {
        ShareDataSupport shareDataSupport = new ShareDataSupport();
        shareDataSupport.addObserver("TAG_TRIP", baseResponse -> {
            try {
                // The description falls back to the tip_share_message resource when the note is
                // null or empty. An address id of 0 gives an empty place name instead of a lookup.
                String tripDesc = ((TripDto) Class).note != null && ((TripDto) Class).note.length() > 0 ? ((TripDto) Class).note : context.getString(R.string.tip_share_message);
                String FromDetail = ((TripDto) Class).startAddressId != 0 ? AppUtils.getCountryNameById("" + ((TripDto) Class).startAddressId) : "";
                String ToDetail = ((TripDto) Class).endAddressId != 0 ? AppUtils.getCountryNameById("" + ((TripDto) Class).endAddressId) : "";
                // A certStatus of 2 sets isVerifypass, which prefixes the title with a
                // ticket-verified tag.
                this.isVerifypass = ((TripDto) Class).certStatus == 2;
                // pickupDate is divided by 1000 before formatting. A ParseException from this
                // block is caught below, which prints the trace and skips the share.
                this.title = context.getString(R.string.tip_tripsharemessage, AppUtils.formatMonthDay(((TripDto) Class).pickupDate / 1000), FromDetail, ToDetail);
                if (this.isVerifypass) {
                    this.title = "「机票已验真」" + this.title;
                }
                this.desc = tripDesc;
                this.jump_url = String.format(NewConstants.SHARE_TRIPREQUEST, "trip", ((ShareDto) baseResponse.data).code);
                this.MinipragramIconResource = R.drawable.shareminitrip;
                sharetripcode code = new sharetripcode();
                code.entry = "share";
                code.tripId = ((TripDto) Class).id;
                // The mini-program query holds the trip id and an entry of share, serialized with
                // the application's Gson.
                this.MinipragramPage = "/pages/trip_detail/main?queryParams=" + RenlaTorApplication.getInstance().getGson().toJson(code);

                ShareUtils.share(this, context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }).addObserver("TAG_REQUEST", baseResponse -> {
            String Sendername = "";
            String CarrierName = "";
            if (((RequestDto) Class).startAddressId != 0) {
                Sendername = AppUtils.getCountryNameById("" + ((RequestDto) Class).startAddressId);
            }
            if (((RequestDto) Class).endAddressId != 0) {
                CarrierName = AppUtils.getCountryNameById("" + ((RequestDto) Class).endAddressId);
            }
            // A null or empty note becomes an empty string, so the description then ends with the
            // comma after the destination name.
            String EndorderNote = ((RequestDto) Class).note != null && ((RequestDto) Class).note.length() > 0 ? ((RequestDto) Class).note : "";
            // The title uses only the destination name. The description reads as the from-prefix,
            // the start name, the to-prefix, the end name, a comma and the note.
            this.title = context.getString(R.string.tip_triprequestmessage, CarrierName);  //分享标题
            this.desc = context.getString(R.string.tip_froms) + Sendername + context.getString(R.string.tip_tos) + CarrierName + "," + EndorderNote;
            this.jump_url = String.format(NewConstants.SHARE_TRIPREQUEST, "request", ((ShareDto) baseResponse.data).code);
            this.MinipragramIconResource = R.drawable.shareminireq;

            shareRequestCode code = new shareRequestCode();
            code.entry = "share";
            code.requestId = ((RequestDto) Class).id;

            this.MinipragramPage = "/pages/order/preview?queryParams=" + RenlaTorApplication.getInstance().getGson().toJson(code);
            ShareUtils.share(this, context);
        }).addObserver("TAG_REQUEST_HOMEBANDTAKINGCHILDINFO", baseResponse -> {
            try {
                String Sendername = "";
                String CarrierName = "";
                if (((HomeBandTakingChildInfo) Class).getStartAddressId() != 0) {
                    Sendername = AppUtils.getCountryNameById("" + ((HomeBandTakingChildInfo) Class).getStartAddressId());
                }
                if (((HomeBandTakingChildInfo) Class).getEndAddressId() != 0) {
                    CarrierName = AppUtils.getCountryNameById("" + ((HomeBandTakingChildInfo) Class).getEndAddressId());
                }
                String EndorderNote = ((HomeBandTakingChildInfo) Class).getNote() != null && ((HomeBandTakingChildInfo) Class).getNote().length() > 0 ? ((HomeBandTakingChildInfo) Class).getNote() : "";
                this.title = context.getString(R.string.tip_triprequestmessage, CarrierName);
                this.desc = context.getString(R.string.tip_froms) + Sendername + context.getString(R.string.tip_tos) + CarrierName + "," + EndorderNote;
                this.jump_url = String.format(NewConstants.SHARE_TRIPREQUEST, "request", ((ShareDto) baseResponse.data).code);
                this.MinipragramIconResource = R.drawable.shareminireq;
                shareRequestCode code = new shareRequestCode();
                code.entry = "share";
                code.requestId = ((HomeBandTakingChildInfo) Class).getId();

                this.MinipragramPage = "/pages/order/preview?queryParams=" + RenlaTorApplication.getInstance().getGson().toJson(code);
                ShareUtils.share(this, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).addObserver("TAG_REQUEST_COMMODITYDETAILSSHAREDINFO", baseResponse -> {
            try {
                // Title, text, link and icon come straight from the response, and a null payload
                // skips sharing. The commission comes from the commodity in Class.
                InviteShareInfo inviteShareInfo = (InviteShareInfo) baseResponse.data;
                if (inviteShareInfo != null) {
                    this.title = inviteShareInfo.getShareTitle();
                    this.desc = inviteShareInfo.getShareContent();
                    this.jump_url = inviteShareInfo.getShareUrl();
                    this.ShareIconUrls = inviteShareInfo.getShareImage();
                    this.commission = ((EpidemicAreaDetailsInfo) Class).getCommission();
                    // Shows the commodity dialog instead of sharing directly, passing this object
                    // with the commission already set.
                    ShareUtils.showCommodityShareDialog(this, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Each branch passes the id as a string, made by concatenating it with an empty string.
        if (Class instanceof TripDto) {
            shareDataSupport.getTripCode("" + ((TripDto) Class).id);
        } else if (Class instanceof RequestDto) {
            shareDataSupport.getRequestCode("" + ((RequestDto) Class).id);
        } else if (Class instanceof HomeBandTakingChildInfo) {
            shareDataSupport.getHomeBandTakingChildInfo("" + ((HomeBandTakingChildInfo) Class).getId());
        } else if (Class instanceof EpidemicAreaDetailsInfo) {
            shareDataSupport.getCommodityDetailsShared("" + ((EpidemicAreaDetailsInfo) Class).getId());
        }
    }
}
