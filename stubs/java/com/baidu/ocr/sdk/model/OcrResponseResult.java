// Stand-in for Baidu OCR SDK (not served by any registry here): the JSON answer of a general OCR request.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() { return jsonRes; }

    public void setJsonRes(String jsonRes) { this.jsonRes = jsonRes; }
}
