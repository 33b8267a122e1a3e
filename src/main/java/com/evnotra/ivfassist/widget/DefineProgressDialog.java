/*
 * Loading dialog that shows a message and a frame animation. Show and dismiss are counted through
 * a static showTimes shared by every instance: only the first show actually displays, and the
 * dialog hides when dismiss brings the count back to zero. dismissNow forces the count to zero.
 * Detaching from the window also resets it, so a dialog lost with its activity does not block the
 * next show.
 */
package com.evnotra.ivfassist.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;

public class DefineProgressDialog extends Dialog {

    /**
     * Example: show, show, dismiss leaves 1 and the dialog stays up; one more dismiss reaches 0
     * and hides it.
     */
    private static int showTimes = 0;
    public static final String TAG = "DefineProgressDialog";
    private String message = "数据加载中";
    Activity mParentActivity;

    public DefineProgressDialog(Activity parentActivity, String s) {
        super(parentActivity, R.style.transparenDialog);
        mParentActivity = parentActivity;
        if (s != null) {
            message = s;
        }
        setCanceledOnTouchOutside(false);
    }

    public DefineProgressDialog(Activity parentActivity) {
        this(parentActivity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.define_progress_msg);
        ((TextView) findViewById(R.id.define_progress_msg)).setText(message);
        final ImageView imageView = (ImageView) findViewById(R.id.ios_progressbar);
        // The ImageView's background must be an AnimationDrawable. It is started 50 ms later from
        // a post on the view, not directly in onCreate.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                anim = (AnimationDrawable) imageView.getBackground();
                anim.start();
            }
        }, 50);
    }

    AnimationDrawable anim = null;

    @Override
    public void dismiss() {
        if (showTimes > 0) {
            showTimes--;
        }
        if (showTimes <= 0) {
            // The count is still lowered when the activity is null or finishing, but then the
            // window is neither dismissed nor its animation stopped.
            if (mParentActivity != null && !mParentActivity.isFinishing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                }
                if (anim != null) {
                    anim.stop();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window is gone, dismissed or removed with its destroyed activity: no show waits on
        // it any more, so the next show displays again.
        showTimes = 0;
    }

    public void dismissNow() {
        // Setting 0 makes the next dismiss find the count at 0, so the dialog hides.
        showTimes = 0;
        dismiss();
    }

    @Override
    public void show() {
        showTimes++;
        if (showTimes == 1) {
            super.show();
        }
    }

}
