/*
 * Base activity for the app's screens. onCreate resets the resource configuration to defaults,
 * creates a video player helper, hides the support action bar, pushes the activity onto
 * ActivityStack and registers it with AppReturnForegroundController; onDestroy removes it from the
 * stack. Key, window focus and configuration events are passed to the player helper. Activity
 * results are routed to listeners stored by request code, so the startActivityForResult overloads
 * that take a listener both launch the activity and register the callback.
 */
package com.evnotra.ivfassist.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.AppReturnForegroundController;
import com.evnotra.ivfassist.util.VodPlayerHelper;

public abstract class OriginActivity extends TRxAppCompatActivity {

    protected IvfApplication application;

    /**
     * Created lazily by its getter; there is one listener per request code, and a later
     * registration for the same code replaces the earlier one.
     */
    private SparseArray<OnActivityResultListener> onActivityResultListenerMap;
    private VodPlayerHelper vodPlayerHelper;

    static {
        // Runs once when the class loads, so every subclass can use vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void resetConfiguration() {
        Resources resources = getResources();
        // A fresh default Configuration replaces the current resource configuration, for example
        // putting the font scale back to 1.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void addOnActivityResultListener(int requestCode, @NonNull OnActivityResultListener listener) {
        // Null is ignored even though the parameter is annotated @NonNull.
        if (listener != null) {
            getOnActivityResultListenerMap().put(requestCode, listener);
        }
    }

    @NonNull
    public SparseArray<OnActivityResultListener> getOnActivityResultListenerMap() {
        if (onActivityResultListenerMap == null) {
            onActivityResultListenerMap = new SparseArray<>();
        }
        return onActivityResultListenerMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Listeners are not removed after they fire, so a later result with the same request code
        // calls the same listener again.
        OnActivityResultListener listener = getOnActivityResultListenerMap().get(requestCode);
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // vodPlayerHelper is created in onCreate; this callback and the key, focus and player
        // methods need onCreate to have run first.
        vodPlayerHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetConfiguration();
        vodPlayerHelper = new VodPlayerHelper();
        application = IvfApplication.getInstance();
        hideActionBar();
        ActivityStack.getInstance().pushActivity(this);
        AppReturnForegroundController.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Because of the short-circuit, super.onKeyDown runs only when the helper returns true;
        // otherwise the event is reported as not handled.
        return vodPlayerHelper.onKeyDown(keyCode, event)
                && super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        vodPlayerHelper.onFullScreenChanged(hasFocus);
    }

    public void setAliyunVodPlayerView(@Nullable AliyunVodPlayerView aliyunVodPlayerView) {
        vodPlayerHelper.setPlayerView(aliyunVodPlayerView);
    }

    public void setTopBarTitle(@Nullable String title) {
        // Looks up tv_title (from the imported R class) in the current layout; nothing happens if
        // the layout has no such view.
        TextView toolbarTvTitle = findViewById(R.id.tv_title);
        if (toolbarTvTitle != null) {
            toolbarTvTitle.setText(title);
        }
    }

    public void setTopBarTitle(int resid) {
        setTopBarTitle(getString(resid));
    }

    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options, @NonNull OnActivityResultListener listener) {
        super.startActivityForResult(intent, requestCode, options);
        // The listener is registered right after the launch; the result is delivered later through
        // onActivityResult above.
        addOnActivityResultListener(requestCode, listener);
    }

    public void startActivityForResult(Intent intent, int requestCode, @NonNull OnActivityResultListener listener) {
        startActivityForResult(intent, requestCode, null, listener);
    }

    @NonNull
    public AppCompatActivity getContext() {
        // Returns this activity typed as AppCompatActivity.
        return this;
    }

    /**
     * Callback for a result whose request code was already matched when the listener was
     * registered.
     */
    public interface OnActivityResultListener {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

}
