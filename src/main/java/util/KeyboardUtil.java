package util;

import android.content.Context;
import android.view.View;

import app.util.ChannelUtil;

/**
 * The soft keyboard.
 */
public abstract class KeyboardUtil {

    /** Hides the keyboard shown for the view's window. */
    public static void closeSoftInput(View view, Context context) {
        ChannelUtil.hideKeyboard(view, context);
    }
}
