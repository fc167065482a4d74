// Stand-in for Baidu OCR SDK (not served by any registry here): one recognised field.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
