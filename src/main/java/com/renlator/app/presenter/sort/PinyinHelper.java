/*
 * Lazily builds one ICU transliterator on the first call and reuses it afterwards; the method is
 * synchronized because that shared instance is created and used by any calling thread.
 */
package com.renlator.app.presenter.sort;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text without tone marks ("中国" gives "zhong guo"), for the area search;
 * other letters pass unchanged.
 */
public class PinyinHelper {
    private static Transliterator transliterator;

    public static synchronized String toPinyin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
