/*
 * Playback callbacks for start, pause, resume, stop, seek, completion, buffering and error, plus
 * attaching to and detaching from a VideoPlayerView.
 */
package app.player.listener;

import com.norretra.yxyap.ui.widget.VideoPlayerView;

import org.jetbrains.annotations.NotNull;

public interface VideoPlayerListener {

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onAttached(@NotNull VideoPlayerView playerView);

    void onDetached(@NotNull VideoPlayerView playerView);

    void onSeek();

    void onComplete();

    void onBuffering();

    void onError();

}
