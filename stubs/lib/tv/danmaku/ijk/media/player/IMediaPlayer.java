// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served): the video size
// getters and the listener interfaces the app's VideoPlayer engine implements.
package tv.danmaku.ijk.media.player;

/**
 * Only the two size getters are declared here; ijkplayer's IMediaPlayer also declares playback
 * control and the listener setters.
 */
public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer player, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }

    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer player, IjkTimedText text);
    }
}
