// Stand-in for the video SDK's com.aliyun.vodplayerview.widget.AliyunVodPlayerView (a placeholder view that shows the video's title and player state; it plays nothing).
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.IImageLoader;

/**
 * No video decoder is in this build. A source moves the state to Prepared; start (or auto-play)
 * cannot play it, so the state becomes Error and the error listener hears why. The placeholder
 * text shows the title and the state.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public static final int ERROR_NO_PLAYER = 4000;
    private static final String NO_PLAYER = "video playback is not available in this build";

    public enum Theme {
        Blue, Green, Orange, Red
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface LockPortraitListener {
        void onLockScreenMode(int type);
    }

    public interface OnVideoClickListener {
        void onClick(android.view.View view);
    }

    private final TextView placeholder;
    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private String title;
    private String coverUri;
    private boolean autoPlay;
    private boolean muted;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnShowMoreClickListener showMoreListener;
    private OnVideoClickListener videoClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholder.setOnClickListener(v -> {
            if (videoClickListener != null) {
                videoClickListener.onClick(this);
            }
        });
        render();
    }

    private void render() {
        StringBuilder sb = new StringBuilder("▶ ");
        sb.append(title != null ? title : "video");
        sb.append("\n[").append(state).append(muted ? ", muted" : "").append("]");
        if (state == IAliyunVodPlayer.PlayerState.Error) {
            sb.append("\n").append(NO_PLAYER);
        }
        placeholder.setText(sb);
    }

    private void setState(IAliyunVodPlayer.PlayerState newState) {
        state = newState;
        render();
    }

    private void onSource(String sourceTitle) {
        title = sourceTitle;
        setState(IAliyunVodPlayer.PlayerState.Prepared);
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (autoPlay) {
            start();
        }
    }

    public void setVidSts(AliyunVidSts sts) {
        onSource(sts.getTitle());
    }

    public void setLocalSource(AliyunLocalSource source) {
        onSource(source.getTitle());
    }

    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }

    public void start() {
        if (state == IAliyunVodPlayer.PlayerState.Idle) {
            return;
        }
        setState(IAliyunVodPlayer.PlayerState.Error);
        if (errorListener != null) {
            errorListener.onError(ERROR_NO_PLAYER, ERROR_NO_PLAYER, NO_PLAYER);
        }
    }

    public void reTry() {
        start();
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            setState(IAliyunVodPlayer.PlayerState.Paused);
        }
    }

    public void reset() {
        title = null;
        coverUri = null;
        setState(IAliyunVodPlayer.PlayerState.Idle);
    }

    public void onResume() {
    }

    public void onDestroy() {
        setState(IAliyunVodPlayer.PlayerState.Stopped);
    }

    public void setMuteMode(boolean mute) {
        muted = mute;
        render();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setTheme(Theme theme) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTitleBarCanShow(boolean show) {
    }

    public void setControlBarCanShow(boolean show) {
    }

    public void setNeedRequestAudioFocus(boolean need) {
    }

    public void requestAudioFocus() {
    }

    public void setImageLoader(IImageLoader imageLoader) {
    }

    public void setLockPortraitMode(LockPortraitListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        showMoreListener = listener;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        videoClickListener = listener;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /** Small screen only: there is no full-screen player to switch to. */
    public void updatePlayerViewMode() {
        screenMode = AliyunScreenMode.Small;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void showMore1(Activity activity) {
    }

    public void showErrorTipView(int errorCode, int errorEvent, String errorMsg) {
        setState(IAliyunVodPlayer.PlayerState.Error);
        placeholder.setText(errorMsg);
    }
}
