/*
 * Parses and dispatches links. http and https links open in the browser. Links with the
 * APP_JUMP_HOST scheme are split into an action and a query, and the query's key-value pairs,
 * parsed by getUrlKeyValue, pick the screen to open.
 */
package com.renlator.app.presenter.manager;

import android.text.TextUtils;

import com.renlator.app.AppNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class UrlManager {


    public static final String APP_JUMP_HOST = "renlator://";
    public static final String APP_HTTP_JUMP_HOST = "http://";
    public static final String APP_HTTPS_JUMP_HOST = "https://";

    private final static String ACT_REQUEST_SHARE = "requestShare";
    private final static String ACT_TRIP_SHARE = "tripShare";

    /**
     * Splits on & and then on =, URL-decoding each value. A pair with several = keeps everything
     * after the first one, so a=b=c maps a to b=c. Because split drops trailing empties, a= and
     * bare keys are skipped. Returns null for empty input or when no pair is kept.
     */
    public static HashMap<String, String> getUrlKeyValue(String queryString) throws UnsupportedEncodingException, IllegalArgumentException{
        HashMap<String, String> map = new HashMap<>();
        if(TextUtils.isEmpty(queryString)){
            return null;
        }
        String [] strKeyValueArray = queryString.split("&");
        if(strKeyValueArray.length < 1){
            return  null;
        }
        for(String keyValueStr : strKeyValueArray){
            String [] keyValue = keyValueStr.split("=");
            if(keyValue.length == 2){
                map.put(keyValue[0],URLDecoder.decode(keyValue[1], "UTF-8"));
            } else if (keyValue.length > 2) {
                StringBuilder sb = new StringBuilder();
                for (int i =1; i < keyValue.length; i++){
                    if(i == keyValue.length -1){
                        sb.append(keyValue[i]);
                    }else{
                        sb.append(keyValue[i]);
                        sb.append("=");
                    }
                }
                map.put(keyValue[0],URLDecoder.decode(sb.toString(), "UTF-8"));
            }
        }
        if(map.size() == 0){
            return null;
        }
        return map;
    }

    /**
     * Returns true only for an app-scheme link that has a non-empty query and an action matching
     * neither share action. Web links, handled share actions and rejected input all return false.
     */
    public static boolean handlerUrl(AppNavigator appNavigator,String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        if(url.startsWith(APP_HTTP_JUMP_HOST) || url.startsWith(APP_HTTPS_JUMP_HOST)){
            appNavigator.openBrowser(url);
            return false;
        }else if(url.startsWith(APP_JUMP_HOST)){
            String jump = "";
            String Data = "";
            try{
                // A link without ? makes entity[1] throw, and the catch leaves Data empty, so the
                // method returns false just below.
                String [] entity = url.substring(APP_JUMP_HOST.length(), url.length()).split("\\?");
                jump = entity[0];
                Data = entity[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> map = null;
            if(Data.equals("")){
                return false;
            }
            try {
                map = getUrlKeyValue(Data);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if(ACT_REQUEST_SHARE.equals(jump)){
                appNavigator.openPostTrip();
                return false;
            }else if(ACT_TRIP_SHARE.equals(jump)){
                long id = 0;
                try{
                    // tripShare?tripId=42 yields 42. A missing or non-numeric tripId, or a null
                    // map, throws here and leaves id at 0.
                    id = Long.valueOf(map.get("tripId"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                appNavigator.postSenderMessage(null,id,0,false);
                return false;
            }
            return true;
        }
        return false;
    }

}
