/*
 * Shows a modal loading dialog with a message and a frame animation, and counts nested show calls.
 * The count is static, so all LoadingDialog instances share it. show opens the window only on the
 * first call, and dismiss closes it only when the count falls back to zero. forceDismiss and
 * detaching from the window reset the count.
 */
package com.evnotra.ivfassist.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;

public class LoadingDialog extends Dialog {
    /**
     * Static, so a show on one instance affects when any other instance closes.
     */
    private static int showCount;
    private String message = "数据加载中";
    private AnimationDrawable animation = null;
    private Activity activity;

    public LoadingDialog(Activity act, String message){
        super(act, R.style.dialog_loading);
        this.activity = act;
        if (message != null) this.message = message;
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The image's background must be an AnimationDrawable; the cast throws otherwise.
     */
    private void startFrameAnimation(ImageView imgView){
        animation = (AnimationDrawable)imgView.getBackground();
        animation.start();
    }

    public void forceDismiss(){
        showCount = 0;
        dismiss();
    }

    @Override
    public void dismiss(){
        // Example: two show calls set the count to 2. The first dismiss lowers it to 1 and keeps
        // the dialog open; the second lowers it to 0 and closes it. A count already at 0 closes at
        // once.
        if(showCount > 0 && --showCount > 0){
        } else if(activity != null && !activity.isFinishing()){
            try{
                super.dismiss();
            }
            catch(Exception ignored){
            }
            
            if(animation != null){
                animation.stop();
            }
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // The window is gone, dismissed or removed with its destroyed activity: no show waits on it
        // any more, so the next show opens it again.
        showCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.progress);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);

        tvMessage.setText(message);

        ImageView spaceshipImage = (ImageView) findViewById(R.id.img);
        // The start is posted 50 ms later through the view's queue, so it runs after onCreate
        // returns.
        spaceshipImage.postDelayed(() -> startFrameAnimation(spaceshipImage), 50);

    }

    @Override
    public void show(){
        // Only the call that takes the count from 0 to 1 shows the window; later calls just count.
        if(++showCount == 1){
            super.show();
        }
    }

}
