package com.renlator.app.presenter.sort;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text, for matching a typed filter against names ("zhongguo" for "中国").
 */
public class PinyinHelper {
    private static Transliterator transliterator;

    /** The text in toneless pinyin without spaces; non-Chinese characters are kept. */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
