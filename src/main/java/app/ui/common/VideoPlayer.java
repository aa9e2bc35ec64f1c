package app.ui.common;

import android.view.Surface;

import c.a.j_2;

import com.norretra.yxyap.XApp;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Playback engine backed by {@link IjkExoMediaPlayer}; player events are posted through the shared handler
 * to the current video view.
 */
public class VideoPlayer extends c.a.b_2 implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {
   public IjkExoMediaPlayer mediaPlayer;

   @Override
   public long a() {
      return this.mediaPlayer.getCurrentPosition();
   }

   @Override
   public long b() {
      return this.mediaPlayer.getDuration();
   }

   @Override
   public boolean c() {
      return this.mediaPlayer.isPlaying();
   }

   @Override
   public void d() {
      this.mediaPlayer.pause();
   }

   /**
    * Listeners are registered before the data source is set and preparation starts, so no early
    * event is missed. A failure is only printed, leaving a player that is created but never
    * prepared.
    */
   @Override
   public void e() {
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
         this.mediaPlayer.setDataSource(this.a.toString());
         // 3 is the music audio stream.
         this.mediaPlayer.setAudioStreamType(3);
         this.mediaPlayer.setScreenOnWhilePlaying(true);
         this.mediaPlayer.prepareAsync();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Every other method uses the player directly and requires this creation step to have run
    * first. Release is the only call that checks for it.
    */
   @Override
   public void f() {
      if (this.mediaPlayer != null) {
         this.mediaPlayer.release();
      }

   }

   @Override
   public void g(long time) {
      this.mediaPlayer.seekTo(time);
   }

   @Override
   public void h(Surface surface) {
      this.mediaPlayer.setSurface(surface);
   }

   @Override
   public void i(float left, float right) {
      this.mediaPlayer.setVolume(left, right);
   }

   @Override
   public void j() {
      this.mediaPlayer.start();
   }

   @Override
   public void onBufferingUpdate(IMediaPlayer player, final int percent) {
      // Player events are re-posted through the handler. The target from j_2.b() is null-checked
      // when the runnable runs, because it may have gone away since the event arrived.
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().setBufferProgress(percent);
            }

         }
      });
   }

   @Override
   public void onCompletion(IMediaPlayer player) {
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().s();
            }

         }
      });
   }

   @Override
   public boolean onError(IMediaPlayer player, final int what, final int extra) {
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().w(what, extra);
            }

         }
      });
      // Reports the error as handled to the player.
      return true;
   }

   @Override
   public boolean onInfo(IMediaPlayer player, final int what, final int extra) {
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               // 3 means video rendering has started. It triggers the same call as preparation,
               // and all other codes are forwarded with their values.
               if (what == 3) {
                  j_2.b().z();
               } else {
                  j_2.b().y(what, extra);
               }
            }

         }
      });
      // Info events are reported as not consumed.
      return false;
   }

   @Override
   public void onPrepared(IMediaPlayer player) {
      // Playback starts as soon as preparation finishes, before the view is notified.
      this.mediaPlayer.start();
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().z();
            }

         }
      });
   }

   @Override
   public void onSeekComplete(IMediaPlayer player) {
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().C();
            }

         }
      });
   }

   /**
    * Timed text is ignored.
    */
   @Override
   public void onTimedText(IMediaPlayer player, IjkTimedText text) {
   }

   @Override
   public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sar_num, int sar_den) {
      // The size is read from the player and stored before posting, so the values are already in
      // place when the view reacts.
      c.a.c_2.e().c_4 = player.getVideoWidth();
      c.a.c_2.e().d = player.getVideoHeight();
      c.a.c_2.e().g.post(new Runnable() {
         @Override
         public void run() {
            if (j_2.b() != null) {
               j_2.b().L();
            }

         }
      });
   }
}
