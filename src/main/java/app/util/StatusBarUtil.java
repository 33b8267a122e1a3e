/*
 * Sets the status bar's colour, icon tone and transparency on an activity's window. Both colouring
 * paths clear the translucent-status flag and ask the window to draw the bar background itself,
 * and icon tone is set through the decor view's system UI flags from Android 6 on. The one-line
 * aliases all lead into setStatusBarColor or setImmersiveStatusBar.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colour and icon tone. "darkText" asks for dark status-bar icons, for a light bar.
 */
public abstract class StatusBarUtil {

    /**
     * Colours the status bar. Dark icons exist from Android 6 on; before that the bar takes
     * lowApiColor, so that the light icons stay readable.
     */
    public static void setStatusBarColor(Activity activity, int color, int lowApiColor, boolean darkText) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS clear, which is why these two lines come before the colour is
        // set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(color);
            setDarkText(activity, darkText);
        } else {
            window.setStatusBarColor(lowApiColor);
        }
    }

    public static void setStatusBar(Activity activity, int color, int lowApiColor, boolean darkText) {
        setStatusBarColor(activity, color, lowApiColor, darkText);
    }

    /** Colours the status bar and the navigation bar. */
    public static void setBarColors(Activity activity, int statusBarColor, int navigationBarColor, boolean darkText) {
        // Both branches get the same colour here, so below Android 6 the bar keeps statusBarColor
        // even when darkText asks for dark icons, which cannot be shown there.
        setStatusBarColor(activity, statusBarColor, statusBarColor, darkText);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    public static void setDarkText(Activity activity, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags keeps the other system UI flags, such as the layout
        // flags that setImmersiveStatusBar adds, and only the light-status-bar bit is toggled.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** A fully transparent status bar with the content laid out behind it. */
    public static void setImmersiveStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when bars hide. The content must then make room for the bar itself, for
        // example with DensityUtil.getStatusBarHeight.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setDarkText(activity, darkText);
    }

    public static void setTransparent(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    /**
     * Despite the name, the bar becomes fully transparent with light icons, the same as the three
     * aliases above.
     */
    public static void setTranslucent(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    public static void setTranslucent(Activity activity, boolean darkText) {
        setImmersiveStatusBar(activity, darkText);
    }
}
