// Stand-in for Baidu OCR SDK (not served by any registry here): the Baidu OCR service is not reachable here. A local access
// token is granted; ID cards are not recognised (an error); a passport photo that exists is answered in the service's JSON
// shape with no words read (there is no recognition engine here), as the service answers a photo it cannot read.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        AccessToken token = new AccessToken();
        token.setAccessToken("stand-in");
        // The listener runs before initAccessToken returns and the context is not used, whereas
        // the SDK fetches the token over the network and answers later.
        listener.onResult(token);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(OCRError.ErrorCode.NETWORK_REQUEST_ERROR, "OCR service not available"));
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (params.getImageFile() == null || !params.getImageFile().isFile()) {
            listener.onError(new OCRError(OCRError.ErrorCode.NETWORK_REQUEST_ERROR, "image file not found"));
            return;
        }
        OcrResponseResult result = new OcrResponseResult();
        result.setJsonRes("{\"log_id\":" + System.currentTimeMillis() + ",\"words_result_num\":0,\"words_result\":{}}");
        listener.onResult(result);
    }
}
