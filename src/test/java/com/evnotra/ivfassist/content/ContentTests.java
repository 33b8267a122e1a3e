package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.Gson;


/** Small helpers of the content tests: the content user, the app started, a tall layout. */
final class ContentTests {
    private ContentTests() {
    }

    /** The content user seeded in data/content.json. */
    static final int ME = 7001;

    /** Signs in as the content user. */
    static void signIn() {
        PrefsUtil.setAccessToken("content-" + ME);
        PrefsUtil.setUid(ME);
    }

    /** Signed in with the content user's profile, the app started from the launcher: the main screen. */
    static MainActivity start() {
        signIn();
        PrefsUtil.saveUserInfo(new Gson().fromJson(TestServer.user(ME), UserInfo.class));
        waitUntil(() -> PrefsUtil.getUserInfo().getUid() == ME);
        return launchApp();
    }

    static void layout(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
    }

    /** Whether the activity, laid out on a tall window, shows a view whose text is text. */
    static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return findViewWithText(root, text) != null;
    }
}
