/*
 * Custom RelativeLayout that inflates two labelled seek bars, one for original sound and one for
 * music. It reports each bar's progress as a fraction of its maximum through VolumeChangeCallback.
 * Both bars start at 100, then the music bar is zeroed and disabled until setSeekEnable(true). The
 * listeners report changes made in code as well as user drags, since fromUser is never checked.
 */
package com.dalveren.sz.sysalia.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.widget.IndicatorSeekBar;

public class MusicVolumePanel extends RelativeLayout {

  public int pageIndex;
  public String jobId;

  public TextView originalVolumeText;
  public TextView musicVolumeText;
  public IndicatorSeekBar originalSeekBar;
  public IndicatorSeekBar musicSeekBar;
  public VolumeChangeCallback callback;

  public MusicVolumePanel(Context context) {
    this(context, null);
  }

  public MusicVolumePanel(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }

  public MusicVolumePanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    View view = LayoutInflater.from(getContext())
        .inflate(LayoutRes.media_sdk_layout_music_panel_volume, this, true);
    originalVolumeText = view.findViewById(IdRes.tv_original);
    musicVolumeText = view.findViewById(IdRes.tv_music);
    originalSeekBar = view.findViewById(IdRes.seek_original_sound);
    musicSeekBar = view.findViewById(IdRes.seek_music_sound);
    originalVolumeText.setText(BBAppResource.string(StringResourceIds.media_sdk_volume_originalsound));
    musicVolumeText.setText(BBAppResource.string(StringResourceIds.media_sdk_volume_musicsound));
    // These values are set before bindSeekListeners runs, so neither they nor the zeroing in
    // setSeekDisable reach a callback.
    originalSeekBar.setProgress(100);
    musicSeekBar.setProgress(100);
    setSeekDisable(true);
    bindSeekListeners();
  }

  public final void bindSeekListeners() {
    originalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With a max of 100, progress 40 reports a volume of 0.4.
        float volume = (float)progress / (float)seekBar.getMax();
        if (callback != null) {
          callback.onOriginalVolumeChanged(volume);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float volume = (float) progress / (float) seekBar.getMax();
        if (callback != null) {
          callback.onMusicVolumeChanged(volume);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  /**
   * Scales a 0 to 1 volume by 100 and truncates it, so 0.555 becomes 55. If the progress changes,
   * the bar's listener reports the new value to the callback.
   */
  public void setVolumeProgress(boolean isMusic, float volume) {
    int percent = (int) (volume * 100);
    SeekBar bar = isMusic ? musicSeekBar : originalSeekBar;
    bar.setProgress(percent);
  }

  public void setOriginalVolume(float rate) {
    // Passing false selects the original-sound bar, so this enables that bar before applying the
    // rate.
    setSeekEnable(false);
    int percent = (int) (rate * 100);
    originalSeekBar.setProgress(percent);
  }

  public void setSeekDisable(boolean isMusic) {
    SeekBar seekBar;
    if (isMusic) {
      seekBar = musicSeekBar;
    } else {
      seekBar = originalSeekBar;
    }
    // Once listeners are bound, zeroing a bar whose progress was above 0 sends 0 to the callback.
    seekBar.setProgress(0);
    seekBar.setEnabled(false);
    seekBar.setThumb(getContext().getResources().getDrawable(DrawableIds.media_sdk_seek_thumb_disable));
    seekBar.setProgressDrawable(
        getContext().getResources().getDrawable(DrawableIds.media_sdk_bg_seek_bar_progress_disable));
  }

  public void setSeekEnable(boolean isMusic) {
    SeekBar seekBar;
    if (isMusic) {
      seekBar = musicSeekBar;
    } else {
      seekBar = originalSeekBar;
    }
    seekBar.setEnabled(true);
    seekBar.setThumb(getContext().getResources().getDrawable(DrawableIds.media_sdk_seek_bar_thumb));
    seekBar.setProgressDrawable(
        getContext().getResources().getDrawable(DrawableIds.media_sdk_bg_seek_bar_progress));
  }

  public void setPageIndexNumber(int pageNumber) {
    pageIndex = pageNumber;
  }

  public void setJobId(String id) {
    jobId = id;
  }

  /**
   * Resets the music bar to full, which fires onMusicVolumeChanged when it was lower. It does not
   * change whether the bar is enabled.
   */
  public void setMusicSelect(MusicInfo musicInfo) {
    musicSeekBar.setProgress(100);
  }

  public void setMusicVolumePanelCallback(VolumeChangeCallback callback) {
    this.callback = callback;
  }

  /**
   * Values arrive as progress divided by the bar's max, so they run from 0 to 1.
   */
  public interface VolumeChangeCallback {

    void onOriginalVolumeChanged(float volume);

    void onMusicVolumeChanged(float volume);
  }

}
