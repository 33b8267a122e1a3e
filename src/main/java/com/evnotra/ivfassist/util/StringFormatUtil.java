package com.evnotra.ivfassist.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.Toast;

import app.ui.util.UiUtilsKt;
import app.util.StringUtils;

/**
 * Texts of the forum lists and the post and login forms.
 */
public abstract class StringFormatUtil {

    /** A view or reply count as the lists show it. */
    public static String formatCount(int count) {
        return UiUtilsKt.formatCount(count);
    }

    public static String nullToEmpty(String text) {
        return StringUtils.nullToEmpty(text);
    }

    /** firstText in firstColor followed by secondText in secondColor. */
    public static CharSequence getColoredText(int firstColor, String firstText, int secondColor, String secondText) {
        return StringUtils.buildTwoColorText(firstColor, firstText, secondColor, secondText);
    }

    /** The user name as typed, without surrounding blanks. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Whether a post title can be sent: emoji (characters outside the basic plane) are refused
     * with a toast.
     */
    public static boolean checkValid(String title, Context context) {
        for (int i = 0; i < title.length(); i++) {
            if (Character.isSurrogate(title.charAt(i))) {
                Toast.makeText(context, "标题不能包含表情符号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * text with drawable in place of its first character (callers start text with a space).
     * alignBaseline aligns the picture to the text's baseline, else to its bottom.
     */
    public static SpannableString buildImageSpan(String text, Drawable drawable, boolean alignBaseline) {
        SpannableString ss = new SpannableString(text);
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        ImageSpan span = new ImageSpan(drawable,
                alignBaseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, Math.min(1, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
