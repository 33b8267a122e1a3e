/*
 * Static helpers for the status bar, plus the SetToTopAble interface. setTransparentStatusBar
 * makes the window draw under a transparent status bar and requests light-status-bar styling.
 * setContentPadding offsets the content view by the status bar height.
 */
package com.evnotra.ivfassist.ui.more;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.ChannelUtil;
import app.util.DensityUtil;
import app.util.StatusBarUtil;

public abstract class MoreFragmentHelper {


      /**
       * set content padding origin top
       *
       * @param context  activity
       * @param showFake show fake status or not
       */
      public static void setContentPadding(Activity context, boolean showFake) {
            // Top padding is the status bar height when showFake is true, and 0 otherwise; the
            // other sides are always reset to 0.
            ViewGroup parentView = context.findViewById(android.R.id.content);
            int statusBarHeight = showFake ? DensityUtil.getStatusBarHeight() : 0;
            parentView.setPadding(0, statusBarHeight, 0, 0);
      }

      /**
       * 实现沉浸式状态栏
       *
       * @param activity         activity
       * @param setTransparentBg 是否将状态栏区域设置为透明
       */
      public static void setTransparentStatusBar(Activity activity, boolean setTransparentBg) {
            // The channel-specific flags are applied first, then the system UI flags that let the
            // layout extend under the status bar.
            Window window = activity.getWindow();

            // 设置顶栏字体颜色
            applyStatusBarFlags(activity, window, setTransparentBg);

            // 设置系统状态栏全透明
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // Android applies setStatusBarColor only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // set, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
      }

      private static void applyStatusBarFlags(Activity activity, Window window, boolean transparent) {
            // Nothing changes unless the channel supports this mode. When it does, dark text is
            // requested, and the translucent flag is cleared for a transparent bar or added
            // otherwise.
            if (ChannelUtil.isStatusBarModeSupported()) {
                  StatusBarUtil.setDarkText(activity, true);
                  if (transparent) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                  } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                  }
            }
      }

      /**
       * MessageFragment implements this so its host can scroll it back to the top.
       */
      public interface SetToTopAble {
            /**
             * 滚动到顶部
             */
            void setToTop();
      }
}
