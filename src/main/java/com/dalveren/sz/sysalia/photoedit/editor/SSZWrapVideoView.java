/*
 * A frame layout that stacks a thumbnail image over a video player view and drives playback
 * through a PlayerWrapper. The constructor's initialize call inflates the layout, configures the
 * wrapper and installs a callback. That callback turns player event codes into the integer state
 * field, hides the thumbnail, reapplies a stored seek and the loop flag, and forwards size changes
 * and completion to the VideoEventListener. Callers set a path with setVideoPath, then start,
 * pause, seek or stop. loadThumbnail grabs the first frame on a background thread and posts it to
 * the UI thread, reading the same state field.
 */
package com.dalveren.sz.sysalia.photoedit.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

import app.player.PlayerWrapper;

import app.capture.CaptureSettings;

import app.capture.CallbackTarget;

import app.capture.TargetedCallback;

import java.util.concurrent.Callable;

import listener.VideoEventListener;

import resources.Layouts;

import resources.ViewIds;

import tasks.AsyncExecutor;

import util.text.StringUtils;

public class SSZWrapVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

  /**
   * Starts at 0. The player callback sets 2, 3 or 5, stopPlayback sets 4, and loadThumbnail reads
   * it to decide whether to show the thumbnail.
   */
  public int state = 0;
  public VideoEventListener eventListener;

  public PlayerWrapper player;
  public SSZMediaVideoPlayerView videoView;
  public View rootView;
  public boolean autoReplay = true;
  public String videoPath;
  public int playCount;
  /**
   * Last position passed to seekTo. The callback replays it on event 3901 when it is positive, so
   * a seek made before the source opens still takes effect.
   */
  public long seekPosition;

  public ImageView thumbnailView;

  public SSZWrapVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SSZWrapVideoView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context, attrs, defStyleAttr);
  }

  /**
   * With attachToRoot true, inflate returns this layout itself, so rootView is this view and both
   * children are found inside it.
   */
  public final void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
    rootView = LayoutInflater.from(getContext())
        .inflate(Layouts.media_sdk_view_photo_editor_wrapvideo, this, true);

    thumbnailView = (ImageView) rootView.findViewById(ViewIds.wrap_image);
    videoView = (SSZMediaVideoPlayerView) rootView.findViewById(ViewIds.wrap_video_view);

    player = new PlayerWrapper(context);

    CaptureSettings settings = new CaptureSettings();
    settings.setRetryCount(5);
    settings.setAutoFocus(true);
    settings.setInitialZoom(1.0F);
    settings.setPanSensitivity(3.0F);
    settings.setFullscreen(true);
    settings.setShowGrid(false);

    seekPosition = 0;
    player.setMediaOptions(settings);
    player.setPlayerView(videoView);
    player.setRepeatMode(1);

    // Maps player event codes to the view's playback state
    player.setListener(new TargetedCallback() {
      @Override
      public void onProgress(CallbackTarget target, int eventId, Bundle metadata) {
        // Events 2007 and 2014 return early without touching state or the listener.
        if (eventId == 2007 || eventId == 2014) {
          return;
        }
        if(eventId == 2006) {
          state = 5;
          if(eventListener != null) {
            eventListener.onVideoCompleted();
          }
        }else if(eventId == 2010) {
          state = 2;
        }else if(eventId == 3903) {
          // Setting state 3 here also makes a thumbnail that loads later stay hidden, because
          // loadThumbnail shows it only when state is not 3.
          thumbnailView.setVisibility(View.GONE);
          state = 3;
        }else if(eventId == 3901) {
          // A seekPosition of zero means no stored seek, so nothing is replayed.
          if(seekPosition > 0 && player != null) {
            player.seekTo(seekPosition);
          }
          // Reapplies the stored loop flag, so a value set before the source opened reaches the
          // player.
          setAutoReplay(autoReplay);
        } else if(eventId == 2009) {
          // Bundle.getInt returns 0 for a missing key, so absent parameters arrive at the listener
          // as zeros.
          int param1 = metadata.getInt("EVT_PARAM1");
          int param2 = metadata.getInt("EVT_PARAM2");
          if(eventListener != null) {
            eventListener.onVideoSizeChanged(param1, param2);
          }
        } else if(eventId == 2004) {
          state = 3;
        }
      }
      @Override
      public void onFinished(CallbackTarget target, Bundle metadata) { }
    });
  }

  /**
   * seekPosition is left as it is, so the next source that opens seeks back to it.
   */
  public void stopPlayback() {
    playCount = 0;
    player.stop();
    state = 4;
  }

  public void release() {
    if(player != null) {
      player.setLowLatency(false);
      player.stop();
    }
    if(videoView != null) {
      videoView.release();
    }
  }

  public int getCurrentPosition() {
    // Narrows the wrapper's long position to int by a plain cast.
    return (int)player.getCurrentPosition();
  }

  public int getCurrentState() {
    return state;
  }

  public PlayerWrapper getPlayer() {
    return player;
  }

  public SSZMediaVideoPlayerView getVideoView() {
    return videoView;
  }

  public boolean isPlaying() {
    return player.isPlaying();
  }

  public void startPlayback() {
    // Pauses first only when some position has already been reached, then reopens videoPath.
    // videoPath stays null until setVideoPath receives non-empty text.
    if (player.getCurrentPosition() > 0) {
      player.pause();
    }
    player.openMediaSource(videoPath);
  }

  public void pausePlayback() {
    player.pause();
  }

  public void setSeekWhenPrepared(int msec) {

  }

  public void loadThumbnail() {
    // The frame is extracted off the UI thread, and only the view update is posted back. The cast
    // assumes the view's context is an Activity.
    AsyncExecutor.runInBackground(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        final Bitmap frame = mediaMetadataRetriever.getFrameAtTime(0L);
        ((Activity) getContext()).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A null frame keeps whatever image was shown before, but the visibility rule below
            // still runs.
            if (frame != null) {
              thumbnailView.setImageBitmap(frame);
            }
            if (state != 3) {
              thumbnailView.setVisibility(View.VISIBLE);
            }
          }
        });

        return null;
      }
    });
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {

  }

  public void seekTo(int msec) {
    // Stored as well as applied, so the callback can repeat the seek once the source opens.
    seekPosition = msec;
    player.seekTo(seekPosition);
  }


  public void setVideoPath(String videoPath, boolean playIfNeeded) {
    // Null or empty text is ignored and the previous path is kept. With playIfNeeded false, the
    // path is only stored for startPlayback.
    if (!StringUtils.isNullOrEmptyText(videoPath)) {
      this.videoPath = videoPath;

      if(playIfNeeded) {
        player.openMediaSource(videoPath);
      }
    }
  }

  public void setVideoEventListener(VideoEventListener listener) {
    eventListener = listener;
  }

  public void mute() {
    if(videoView != null) {
      player.setMute(true);
    }
  }

  public void unmute() {
    if(videoView != null) {
      player.setMute(false);
    }
  }

  public void setAutoReplay(boolean replay) {
    // Stored so the callback can reapply it on event 3901, and pushed to the player right away
    // when one exists.
    autoReplay = replay;

    if(player != null) {
      player.setLooping(replay);
    }
  }

  public void setVolume(float volume) {
    if(videoView != null) {
      // Scales to a whole percentage by truncation: 0.5 gives 50, 1.0 gives 100 and 0.999 gives
      // 99.
      player.setVolume((int) (volume * 100.0F));
    }
  }
}
