package com.renlator.app.presenter.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Opens the share dialog with a link carrying the trip code. The code is concatenated into the URL
 * as given, with no encoding.
 */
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
        // The deep link is embedded after the query marker of the outer link, so its own "&"
        // splits it into outer parameters.
        String urllink = "https://www.tripshare.example/redirect?deeplink=renlator://request_dev?" +
                "trip_code=" + tripcode+"&"+"trip_code="+tripcode;
        oks.setUrl(urllink);
        // 启动分享GUI
        oks.show(mcContext);
    }
    /**
     * Same as showShare, except it uses the send-side redirect host.
     */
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
}
