// Stand-in for Baidu OCR SDK (not served by any registry here): an OCR failure.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static class ErrorCode {
        public static final int NETWORK_REQUEST_ERROR = 283504;
    }

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
