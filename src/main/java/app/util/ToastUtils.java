/*
 * Shows styled toasts: show wraps a TextView with the bg_toast background and white 13-size text
 * in a Toast of the given duration. The public methods post their work to a Handler on the main
 * Looper so they can be called from any thread, and all of them take their context from
 * ContextProvider.context.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.DrawableIds;
import com.evnotra.lib.utilandview.ContextProvider;

public abstract class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showLong(String text) {
        show(ContextProvider.context, text, Toast.LENGTH_LONG);
    }

    private static void showShortRes(int resId) {
        showRes(ContextProvider.context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        mainHandler.post(() -> show(ContextProvider.context, text, Toast.LENGTH_SHORT));
    }

    public static void postLong(final String msg) {
        mainHandler.post(() -> showLong(msg));
    }

    public static void postShortRes(final int resId) {
        mainHandler.post(() -> showShortRes(resId));
    }
    public static void postShort(final String text) {
        // postShort posts a task that calls showShort, which posts again, so its toast appears one
        // main-loop pass later than a direct showShort.
        mainHandler.post(() -> showShort(text));
    }


    private static void showRes(Context context, int resId, int duration) {
        show(context, context.getResources().getText(resId), duration);
    }
    private static void show(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        TextView textView = new TextView(context);

        textView.setBackgroundResource(DrawableIds.bg_toast);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(13);

        toast.setView(textView);
        toast.setDuration(duration);
        toast.show();
    }

}
