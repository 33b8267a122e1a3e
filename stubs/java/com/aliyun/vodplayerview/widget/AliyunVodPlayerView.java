// Stand-in for the video SDK's com.aliyun.vodplayerview.widget.AliyunVodPlayerView (a player view that plays a video given by URL through ExoPlayer, with the video's title and player state over it).
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.IImageLoader;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * A local source (a URL) is handed to ExoPlayer, the player that the app's other video screens
 * use: the state is Prepared once the video is ready, Started on start, Paused, Completion at its
 * end (or it loops with circle play), and Error when it cannot be played, the player's error
 * reaching the error listener. A video id needs the video service, which no server here has: it
 * becomes Prepared and start ends in Error. The text over the video shows the title and the state.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public static final int ERROR_NO_PLAYER = 4000;
    private static final String NO_VOD_SERVICE = "a video id needs the video service, which is not available here";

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

    private final SurfaceView videoView;
    private final TextView placeholder;
    private ExoPlayer player;
    private String errorMsg;
    private boolean circlePlay;
    private OnCompletionListener completionListener;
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
        videoView = new SurfaceView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
            sb.append("\n").append(errorMsg);
        }
        placeholder.setText(sb);
    }

    private void setState(IAliyunVodPlayer.PlayerState newState) {
        state = newState;
        render();
    }

    private void onPrepared() {
        setState(IAliyunVodPlayer.PlayerState.Prepared);
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (autoPlay || player != null && player.getPlayWhenReady()) {
            start();
        }
    }

    private void onError(int errorCode, String message) {
        errorMsg = message;
        setState(IAliyunVodPlayer.PlayerState.Error);
        if (errorListener != null) {
            errorListener.onError(errorCode, errorCode, message);
        }
    }

    public void setVidSts(AliyunVidSts sts) {
        releasePlayer();
        reset();
        title = sts.getTitle();
        onPrepared();
    }

    public void setLocalSource(AliyunLocalSource source) {
        reset();
        title = source.getTitle();
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(videoView);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY && state == IAliyunVodPlayer.PlayerState.Idle) {
                        onPrepared();
                    } else if (playbackState == Player.STATE_ENDED) {
                        setState(IAliyunVodPlayer.PlayerState.Completion);
                        if (completionListener != null) {
                            completionListener.onCompletion();
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    onError(error.errorCode, error.getMessage());
                }
            });
        }
        player.setRepeatMode(circlePlay ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(muted ? 0f : 1f);
        player.setMediaItem(MediaItem.fromUri(source.getSource()));
        player.prepare();
    }

    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }

    /** Plays once prepared (a call while the video still loads, or after an error, does nothing); from the end it plays again from the start. */
    public void start() {
        if (state == IAliyunVodPlayer.PlayerState.Idle || state == IAliyunVodPlayer.PlayerState.Stopped
                || state == IAliyunVodPlayer.PlayerState.Started) {
            return;
        }
        if (player == null) {
            onError(ERROR_NO_PLAYER, NO_VOD_SERVICE);
            return;
        }
        if (state == IAliyunVodPlayer.PlayerState.Error) {
            return;
        }
        if (state == IAliyunVodPlayer.PlayerState.Completion) {
            player.seekTo(0);
        }
        player.play();
        setState(IAliyunVodPlayer.PlayerState.Started);
    }

    /** Loads the video again after an error and plays it once it is ready (a video id fails again). */
    public void reTry() {
        if (player == null) {
            start();
            return;
        }
        setState(IAliyunVodPlayer.PlayerState.Idle);
        player.setPlayWhenReady(true);
        player.prepare();
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
            setState(IAliyunVodPlayer.PlayerState.Paused);
        }
    }

    public void reset() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
            player.setPlayWhenReady(false);
        }
        title = null;
        coverUri = null;
        setState(IAliyunVodPlayer.PlayerState.Idle);
    }

    public void onResume() {
    }

    public void onDestroy() {
        releasePlayer();
        setState(IAliyunVodPlayer.PlayerState.Stopped);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setMuteMode(boolean mute) {
        muted = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : 1f);
        }
        render();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
        if (player != null) {
            player.setRepeatMode(circlePlay ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * Empty in this stub, unlike the SDK's player view, which recolours its controls for the
     * chosen theme.
     */
    public void setTheme(Theme theme) {
    }

    /**
     * Ignored here, unlike the SDK's player view, which sets up caching of the played video with
     * these limits.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /**
     * Ignored here; in the SDK's player view this shows or hides its title bar.
     */
    public void setTitleBarCanShow(boolean show) {
    }

    /**
     * Ignored here; in the SDK's player view this shows or hides its control bar.
     */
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
        completionListener = listener;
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
        this.errorMsg = errorMsg;
        setState(IAliyunVodPlayer.PlayerState.Error);
    }
}
