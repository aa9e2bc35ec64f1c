package com.norretra.yxyap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.player.listener.VideoPlayerListener;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The course screen's video player: JZ's standard player that reports its playback events to a
 * {@link VideoPlayerListener}. The engine is whatever JZVideoPlayer.setMediaInterface installed.
 */
public class VideoPlayerView extends JZVideoPlayerStandard {

    static {
        // Positions are kept by app.media.VideoProgressTracker; JZ's own saved position would be
        // sought again when rendering starts (the engine reports that as a second onPrepared).
        JZVideoPlayer.SAVE_PROGRESS = false;
    }

    private VideoPlayerListener listener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Stops whatever plays, then plays the url from positionMillis (0 = from the start).
     */
    public void play(String url, String title, long positionMillis) {
        if (isCurrentJZVD()) {
            JZVideoPlayer.releaseAllVideos();
        }
        setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title);
        seekToInAdvance = positionMillis;
        startVideo();
    }

    /**
     * onPrepared runs again when rendering starts, so a second PLAYING state is not a new start.
     */
    @Override
    public void onStatePlaying() {
        int before = currentState;
        super.onStatePlaying();
        if (listener == null) return;
        if (before == CURRENT_STATE_PAUSE) {
            listener.onResume();
        } else if (before != CURRENT_STATE_PLAYING) {
            listener.onStart();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (listener != null) listener.onPause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null) listener.onError();
    }

    /** Playback reached the end of the video. */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (listener != null) listener.onComplete();
    }

    /** JZ calls this when the player is reset: released, or another video starts. */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (listener != null) listener.onStop();
    }
}
