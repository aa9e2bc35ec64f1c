/*
 * Adapts an IjkExoMediaPlayer to the JZMediaInterface contract of a JZ video view. prepare builds
 * a fresh player for the current data source, registers this object for every player callback and
 * starts asynchronous preparation. The control methods then forward directly to that player. Each
 * callback hands its work to JZMediaManager's mainThreadHandler, where it goes to whichever view
 * JZVideoPlayerManager reports as current at that moment. The video dimensions are also written
 * into the shared JZMediaManager.
 */
package app.ui.common;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.norretra.yxyap.XApp;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Playback engine backed by {@link IjkExoMediaPlayer}; player events are posted through the shared handler
 * to the current video view.
 */
public class VideoPlayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {
   /**
    * Assigned only in prepare. Every forwarding method except release dereferences it without a
    * check, so prepare must run first.
    */
   public IjkExoMediaPlayer mediaPlayer;

   @Override
   public long getCurrentPosition() {
      return this.mediaPlayer.getCurrentPosition();
   }

   @Override
   public long getDuration() {
      return this.mediaPlayer.getDuration();
   }

   @Override
   public boolean isPlaying() {
      return this.mediaPlayer.isPlaying();
   }

   @Override
   public void pause() {
      this.mediaPlayer.pause();
   }

   /**
    * Listeners are registered before the data source is set and preparation starts, so no early
    * event is missed. A failure is printed and reported to the player view as an error.
    */
   @Override
   public void prepare() {
      // Each call to prepare replaces the field with a new player.
      this.mediaPlayer = new IjkExoMediaPlayer(XApp.companion.getContext());
      this.mediaPlayer.setOnPreparedListener(this);
      this.mediaPlayer.setOnVideoSizeChangedListener(this);
      this.mediaPlayer.setOnCompletionListener(this);
      this.mediaPlayer.setOnErrorListener(this);
      this.mediaPlayer.setOnInfoListener(this);
      this.mediaPlayer.setOnBufferingUpdateListener(this);
      this.mediaPlayer.setOnSeekCompleteListener(this);
      this.mediaPlayer.setOnTimedTextListener(this);

      try {
         // The base class's currentDataSource is passed to the player as a string.
         this.mediaPlayer.setDataSource(this.currentDataSource.toString());
         this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
         this.mediaPlayer.setScreenOnWhilePlaying(true);
         // Preparation runs asynchronously; when it completes, onPrepared is called and starts
         // playback.
         this.mediaPlayer.prepareAsync();
      } catch (Exception e) {
         e.printStackTrace();
         // 1 is MEDIA_ERROR_UNKNOWN.
         onError(this.mediaPlayer, 1, 0);
      }

   }

   @Override
   public void release() {
      // release may be called before any prepare, hence the null check. The field still refers to
      // the released player afterwards.
      if (this.mediaPlayer != null) {
         this.mediaPlayer.release();
      }

   }

   @Override
   public void seekTo(long time) {
      this.mediaPlayer.seekTo(time);
   }

   @Override
   public void setSurface(Surface surface) {
      this.mediaPlayer.setSurface(surface);
   }

   @Override
   public void setVolume(float left, float right) {
      this.mediaPlayer.setVolume(left, right);
   }

   @Override
   public void start() {
      this.mediaPlayer.start();
   }

   @Override
   public void onBufferingUpdate(IMediaPlayer player, final int percent) {
      // Player events are re-posted through the handler. The target from getCurrentJzvd() is null-checked
      // when the runnable runs, because it may have gone away since the event arrived.
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(percent);
            }

         }
      });
   }

   @Override
   public void onCompletion(IMediaPlayer player) {
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }

         }
      });
   }

   @Override
   public boolean onError(IMediaPlayer player, final int what, final int extra) {
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }

         }
      });
      // Returning true tells the player that the error was handled here.
      return true;
   }

   @Override
   public boolean onInfo(IMediaPlayer player, final int what, final int extra) {
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               // Info code 3 is routed to the view's onPrepared instead of onInfo; every other
               // code goes to onInfo together with its extra value.
               if (what == 3) {
                  JZVideoPlayerManager.getCurrentJzvd().onPrepared();
               } else {
                  JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
               }
            }

         }
      });
      // Returning false reports the info event as not handled.
      return false;
   }

   @Override
   public void onPrepared(IMediaPlayer player) {
      // Playback begins as soon as preparation completes, before the view is notified through the
      // handler.
      this.mediaPlayer.start();
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().onPrepared();
            }

         }
      });
   }

   @Override
   public void onSeekComplete(IMediaPlayer player) {
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
            }

         }
      });
   }

   @Override
   public void onTimedText(IMediaPlayer player, IjkTimedText text) {
   }

   @Override
   public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sar_num, int sar_den) {
      // The sizes are read from the player rather than from the parameters and stored before
      // posting, so the view finds them set when its onVideoSizeChanged runs.
      JZMediaManager.instance().currentVideoWidth = player.getVideoWidth();
      JZMediaManager.instance().currentVideoHeight = player.getVideoHeight();
      JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
         @Override
         public void run() {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
               JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
            }

         }
      });
   }
}
