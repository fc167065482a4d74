/*
 * Builds and launches ShareSDK OnekeyShare sessions. Two methods share a trip code through a
 * deep-link URL. share and showCommodityShareDialog optionally show an app share popup first, and
 * both end in send, which logs an analytics event for the platform and opens OnekeyShare with the
 * request's title, text, icon and link.
 */
package com.renlator.app.presenter.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.view.costom.SharePopup;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {
    public static void showShare(String title,String text,String tripcode,Context mcContext) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(text);
        String imageurl = "https://www.baidu.com/img/bd_logo1.png";
        oks.setImageUrl(imageurl);// imageurl是图片的网络路径
        // The trip code is embedded as a query parameter of the deeplink, which is itself a
        // parameter of the redirect URL.
        String urllink = "https://www.tripshare.example/redirect?deeplink=renlator://request_dev?" +
                "trip_code=" + tripcode+"&"+"trip_code="+tripcode;
        oks.setUrl(urllink);
        // 启动分享GUI
        oks.show(mcContext);
    }
    public static void showShare_Send(String title,String text,String code,Context mcContext) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(text);
        String imageurl = "https://www.baidu.com/img/bd_logo1.png";
        oks.setImageUrl(imageurl);// imageurl是图片的网络路径
        String urllink = "https://www.tripsend.example/redirect?deeplink=renlator://request_dev?" +
                "trip_code=" + code+"&"+"trip_code="+code;
        oks.setUrl(urllink);
        // 启动分享GUI
        oks.show(mcContext);
    }

    /**
     * Shares the request's title, desc, icon and link. With isShowDialog the share sheet is shown
     * first and the chosen platform is used; otherwise request.platform is used directly.
     */
    public static void share(ShareRequest request, Context context) {
        // With no dialog, request.platform alone decides the target, and a null platform leaves
        // the choice to OnekeyShare.
        if (!request.isShowDialog) {
            send(request, context);
            return;
        }
        // The cast below requires an Activity context; the popup is anchored at the bottom of its
        // decor view.
        new SharePopup(request, context, new SharePopup.ShareListener() {
            @Override
            public void onShare(ShareRequest bean, String type, Context c) {
                // A "report" choice from the popup ends here without sharing.
                if (!"report".equals(type)) {
                    send(bean, c);
                }
            }

            @Override
            public void onCancel(Context c) {
                // Dismissing the popup logs the dismiss event name, or null when the request
                // carries no event names.
                AnalyticsHelper.logEvent(c, request.fabricnames == null ? null : request.fabricnames.dismissname);
            }
        }).showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Share sheet of a commodity, showing the commission; the chosen platform shares the link. */
    public static void showCommodityShareDialog(ShareRequest request, Context context) {
        new com.renlator.app.view.costom.dialog.pay.SharePopup(request, context, new com.renlator.app.view.costom.dialog.pay.SharePopup.ShareListener() {
            @Override
            public void onShare(ShareRequest bean, String platform, Context c) {
                // send reads bean.platform, so the platform argument passed to this callback does
                // not affect the target.
                send(bean, c);
            }

            @Override
            public void onCancel(Context c) {
            }
        }).showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void send(ShareRequest request, Context context) {
        // The analytics event is logged only when both the event names and the platform are
        // present, and only for the four known keys.
        if (request.fabricnames != null && request.platform != null) {
            switch (request.platform) {
                case "wechat": AnalyticsHelper.logEvent(context, request.fabricnames.wechatname); break;
                case "moment": AnalyticsHelper.logEvent(context, request.fabricnames.wechatmomentname); break;
                case "sina": AnalyticsHelper.logEvent(context, request.fabricnames.sinaname); break;
                case "qq": AnalyticsHelper.logEvent(context, request.fabricnames.qqname); break;
            }
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(request.title);
        oks.setText(request.desc);
        oks.setImageUrl(request.ShareIconUrls);
        oks.setUrl(request.jump_url);
        // Unknown platform strings pass through unchanged, so a caller may give a ShareSDK
        // platform name directly.
        String platformName = toPlatformName(request.platform);
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        oks.show(context);
    }

    /**
     * Maps the app's short keys to ShareSDK platform names: "moment" becomes "WechatMoments" and
     * "sina" becomes "SinaWeibo". Null stays null.
     */
    private static String toPlatformName(String platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case "wechat": return "Wechat";
            case "moment": return "WechatMoments";
            case "sina": return "SinaWeibo";
            case "qq": return "QQ";
            default: return platform;
        }
    }
}
