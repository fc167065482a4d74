// Stand-in for Baidu OCR SDK (not served by any registry here): the image of a general OCR request (passport, ...).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) { this.imageFile = imageFile; }

    public File getImageFile() { return imageFile; }
}
