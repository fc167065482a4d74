/*
 * Holds the logged-in uname, token and rongToken in memory, backed by the SharedPreferencesManager
 * store. saveUserInfo clears both copies and writes the new values to each. The getters reload
 * from the store whenever the memory copy is empty, and clearUserInfo wipes both; the single
 * instance is created when the class loads.
 */
package com.synofen.xlib.manager;

import android.text.TextUtils;

/**
 * HttpParams Manager
 */
public class HttpParamsManager
{
    private static HttpParamsManager mInstance = new HttpParamsManager();
    private String uname;
    private String token;
    private String rongToken;

    public static HttpParamsManager getInstance()
    {
        return mInstance;
    }

    /**
     * 保存uname, token, rongToken
     */
    public void saveUserInfo(String unameStr, String tokenStr, String rongTokenStr)
    {
        // Both uname and token must be non-empty or the call changes nothing; rongToken may be
        // empty or null.
        if (TextUtils.isEmpty(unameStr) || TextUtils.isEmpty(tokenStr)) return;

        // Clearing first drops the previous session from memory and store before the new values
        // are written.
        clearUserInfo();
        uname = unameStr;
        token = tokenStr;
        rongToken = rongTokenStr;
        SharedPreferencesManager.getInstance().saveUname(unameStr);
        SharedPreferencesManager.getInstance().saveToken(tokenStr);
        SharedPreferencesManager.getInstance().saveRongToken(rongTokenStr);
    }

    /**
     * get uname
     */
    public String getUname()
    {
        // An empty field, as after a restart or clearUserInfo, is reloaded from the store and
        // cached; if the store also lacks it, null is returned and the reload repeats on the next
        // call.
        if (TextUtils.isEmpty(uname))
        {
            uname = SharedPreferencesManager.getInstance().getUname();
        }
        return uname;
    }

    /**
     * get token
     */
    public String getToken()
    {
        if (TextUtils.isEmpty(token))
        {
            token = SharedPreferencesManager.getInstance().getToken();
        }
        return token;
    }

    /**
     * get rongToken
     */
    public String getRongToken()
    {
        if (TextUtils.isEmpty(rongToken))
        {
            rongToken = SharedPreferencesManager.getInstance().getRongToken();
        }
        return rongToken;
    }

    /**
     * 清除uname, token, rongToken
     */
    public void clearUserInfo()
    {
        uname = null;
        token = null;
        rongToken = null;
        SharedPreferencesManager.getInstance().clearUnameAndToken();
    }
}
