/*
 * Transliterates Han characters to Latin and then to plain ASCII with ICU, removing the spaces ICU
 * puts between syllables. android.icu needs API level 24.
 */
package com.jaltefen.yoco.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（不带声调，音节之间不留空格）
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static String getPinyin(String text) {
        if (transliterator == null) {
            // Built on the first call and reused by later calls.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
