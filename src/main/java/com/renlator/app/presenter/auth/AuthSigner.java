/*
 * buildAuthParams gives a fixed set of fields plus the caller's ids and signature type. signParams
 * turns any such map into one deterministic string.
 */
package com.renlator.app.presenter.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds the parameter string of an Alipay account-authorisation request. No key is held here. */
public class AuthSigner {

    /** Parameters of an Alipay app sign-in authorisation (alipay.open.auth.sdk.code.get). */
    public static Map<String, String> buildAuthParams(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> params = new HashMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("target_id", targetId);
        params.put("auth_type", "AUTHACCOUNT");
        // rsa2 only picks the label written into sign_type; it has to match the algorithm used to
        // sign the string.
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return params;
    }

    /** The params as key=value pairs sorted by key and joined with '&', the content that gets signed. */
    public static String signParams(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // HashMap order is unspecified, so sorting the keys makes the output the same on every
        // run, e.g. {b=2, a=1} gives a=1&b=2; an empty map gives an empty string.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended as they are, with no encoding, and a null value becomes the text
            // null.
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }
}
