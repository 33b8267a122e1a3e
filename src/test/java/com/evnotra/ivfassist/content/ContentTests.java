package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.WebUrlHandler;


/** Small helpers of the content tests: the content user, opening links, a tall layout. */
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
