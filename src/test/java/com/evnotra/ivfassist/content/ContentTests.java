package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.WebUrlHandler;

import replacement.ReplacementServer;

/** Small helpers of the content tests: the content user, opening links, a tall layout. */
final class ContentTests {
    private ContentTests() {
    }

    /** Signs in as the content user seeded in data/content.json. */
    static void signIn() {
        PrefsUtil.setAccessToken("content-7001");
        PrefsUtil.setUid(7001);
    }

    /** The stored row of the content user. */
    static com.google.gson.JsonObject user(ReplacementServer server) {
        for (com.google.gson.JsonElement u : server.table("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == 7001) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user 7001");
    }

    /** Follows a bzinner:// link from host the way pages do, and starts the screen it opens. */
    static <T extends Activity> T follow(Activity host, String bzinner) {
        WebUrlHandler.handleUrl(host, null, bzinner);
        return startNextActivity(host);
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
