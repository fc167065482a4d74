/*
 * Wraps the OCR SDK's pair of callbacks into one ServiceListener callback. The call returns at
 * once and the answer arrives later through that listener.
 */
package com.renlator.app.model.datasupport;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Baidu OCR of a passport photo; the listener gets the answer's JSON, or the error message.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recPassport(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        // The path is only wrapped in a File; the SDK does the reading.
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizePassport(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Errors reach the same onResult as successes, so a caller can tell them apart
                // only by the text it gets.
                listener.onResult(error.getMessage());
            }
        });
    }
}
