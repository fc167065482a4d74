// Stand-in for Baidu OCR SDK (not served by any registry here): the service access token.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
