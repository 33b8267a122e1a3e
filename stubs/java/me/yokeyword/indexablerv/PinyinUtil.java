// Stand-in for indexablerecyclerview's PinyinUtil (me.yokeyword.indexablerv, not served): Chinese text to pinyin through the platform's ICU transliterator.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;

public final class PinyinUtil {

    private static Transliterator transliterator;

    private PinyinUtil() {
    }

    /** Pinyin of each Han character, without tones or spaces ("北京" gives "beijing"); other characters stay as they are. */
    public static String getPingYin(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            return transliterator.transliterate(text).replace(" ", "");
        } catch (RuntimeException e) {
            return text;
        }
    }
}
