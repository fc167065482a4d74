/*
 * Receives front and back ID card image paths with their Baidu OCR IDCardResult, a passport image
 * and scan status.
 */
package com.renlator.app.presenter.callback;

import com.baidu.ocr.sdk.model.IDCardResult;

public interface IdCardCallBack extends BaseCallBack {
    void showPassportImage(String path);

    void showFrontIdResult(String path, IDCardResult result);

    void showBackIdResult(String path, IDCardResult result);

    void showScanStatus(int status);
}
