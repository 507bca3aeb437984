/*
 * Backs a RecyclerView of music rows: row 0 is a fixed entry whose tap calls onAllMusicSelected,
 * and every later row shows one track with its cover, title and a progress bar. Three int fields
 * hold adapter positions, with -1 meaning none: selectedPosition, playingPosition and
 * previousPosition. Binding and click handling share them: a tap changes them, asks for the
 * affected rows to be rebound, and then notifies the MusicItemListener. Covers load through
 * Picasso and fade in the first time each MusicInfo's cover succeeds.
 */
package com.dalveren.sz.sysalia.bgm.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import adapter.BaseRecyclerAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MusicListAdapter extends BaseRecyclerAdapter<MusicInfo> {

  /**
   * Receives row taps: onAllMusicSelected from row 0, onMusicSelected when the highlighted row is
   * tapped again, and onMusicPlay for taps that move the selection.
   */
  public interface MusicItemListener {

    void onAllMusicSelected();

    void onMusicSelected(MusicInfo musicInfo, int position);

    void onMusicPlay(MusicInfo musicInfo, int position);
  }

  /**
   * Besides click handling, this decides which row shows its progress bar in states 1 and 2.
   */
  public int selectedPosition = -1;
  /**
   * The row at this position gets setSelected(true) on its content layout when bound.
   */
  public int playingPosition = -1;
  /**
   * Holds playingPosition from before the latest tap that moved the selection; it is 0 until the
   * first such tap.
   */
  public int previousPosition;
  public MusicListAdapter.MusicItemListener listener;
  public Executor executor = Executors.newSingleThreadExecutor();

  public MusicListAdapter(Context context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Both view types inflate the same row layout and differ only in holder class; getItemViewType
    // yields only 0 or 1.
    if (viewType == 0) {
      View v = LayoutInflater.from(
          viewGroup.getContext()).inflate(LayoutRes.media_sdk_item_music_panel, viewGroup, false);
      return new AllMusicViewHolder(v);
    } else if (1 == viewType) {
      View v = LayoutInflater.from(
          viewGroup.getContext()).inflate(LayoutRes.media_sdk_item_music_panel, viewGroup, false);
      return new MusicViewHolder(v);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The entry row still takes its title from items.get(0), so the list's first element belongs
    // to it.
    return position == 0 ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, int position) {
    // Runs before the type check, so items must hold an item for every bound position,
    // including position 0.
    final MusicInfo musicInfo = items.get(position);
    if (viewHolder instanceof MusicViewHolder) {
      this.bindMusicItem((MusicViewHolder) viewHolder, musicInfo, position);
    }
    if (viewHolder instanceof AllMusicViewHolder) {
      this.bindAllMusicItem((AllMusicViewHolder) viewHolder, musicInfo, position);
    }
  }

  /**
   * Rows are recycled, so every bind sets both the highlight and the progress bar state instead of
   * changing only the matching row.
   */
  public final void bindMusicItem(final MusicViewHolder holder, final MusicInfo musicInfo,
      final int position) {
    holder.nameText.setText(musicInfo.getMusicTitle());
    loadCover(holder.musicImage, musicInfo);
    if (position == playingPosition) {
      holder.contentLayout.setSelected(true);
    } else {
      holder.contentLayout.setSelected(false);
    }
    updateProgressVisibility(holder, musicInfo, position);

    // The listener captures the position from this bind, so the row must be rebound after it moves
    // for the checks below to stay correct.
    holder.contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the highlighted row clears the highlight, rebinds that row and reports it
        // through onMusicSelected rather than onMusicPlay.
        if (playingPosition == position) {
          //停止播放
          playingPosition = -1;
          notifyItemChanged(position);
          if (listener != null) {
            listener.onMusicSelected(musicInfo, position);
          }
        } else if (selectedPosition == position
            && playingPosition != selectedPosition
            && -1 != playingPosition
        ) {
          // Reached when the tapped row is selected while a different row is highlighted; it only
          // drops the selection and notifies no listener.
          selectedPosition = -1;
          notifyItemChanged(position);
        } else {
          // Example: playing 3, selected 3, tapping row 5 in state 4 gives selected 5, previous 3,
          // playing 5, rebinds rows 3, 3, 5 and 5, then calls onMusicPlay. In any other state
          // playingPosition stays 3 and only the selection moves.
          int originSelectedPosition = selectedPosition;
          selectedPosition = position;
          previousPosition = playingPosition;
          if (musicInfo.state == 4) {
            playingPosition = selectedPosition;
          }
          // Earlier highlighted and selected rows are rebound so their highlight and progress bar
          // are recalculated.
          if (-1 != previousPosition) {
            notifyItemChanged(previousPosition);
          }
          if (-1 != originSelectedPosition) {
            notifyItemChanged(originSelectedPosition);
          }
          notifyItemChanged(selectedPosition);
          notifyItemChanged(playingPosition);
          if (listener != null) {
            listener.onMusicPlay(musicInfo, position);
          }
        }
      }
    });
  }

  /**
   * The entry row shows a fixed icon instead of a cover and skips the progress logic.
   */
  public final void bindAllMusicItem(final AllMusicViewHolder holder, final MusicInfo musicInfo,
      final int position) {
    holder.nameText.setText(musicInfo.getMusicTitle());
    holder.musicImage.setImageDrawable(context.getResources().getDrawable(DrawableIds.media_sdk_ic_all_music));
    holder.contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onAllMusicSelected();
        }
      }
    });
  }

  public static class MusicViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout contentLayout;
    public ConstraintLayout imageRootLayout;
    public RoundedImageView musicImage;
    public ProgressBar progressBar;
    public TextView nameText;

    public MusicViewHolder(final View view) {
      super(view);
      contentLayout = view.findViewById(IdRes.cl_content);
      imageRootLayout = view.findViewById(IdRes.cl_image_root);
      musicImage = view.findViewById(IdRes.image_music);
      progressBar = view.findViewById(IdRes.pb);
      nameText = view.findViewById(IdRes.text_name);
    }
  }

  public static class AllMusicViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout contentLayout;
    public ConstraintLayout imageRootLayout;
    public RoundedImageView musicImage;
    public ProgressBar progressBar;
    public TextView nameText;

    public AllMusicViewHolder(final View view) {
      super(view);
      contentLayout = view.findViewById(IdRes.cl_content);
      imageRootLayout = view.findViewById(IdRes.cl_image_root);
      musicImage = view.findViewById(IdRes.image_music);
      progressBar = view.findViewById(IdRes.pb);
      nameText = view.findViewById(IdRes.text_name);
    }
  }

  /**
   * States 0, 4, 5 and 6 hide the bar but keep its space. A state with no case leaves whatever
   * visibility the recycled view last had.
   */
  public final void updateProgressVisibility(MusicViewHolder holder, MusicInfo musicInfo, int pos) {
    switch (musicInfo.state) {
      case 0:
        holder.progressBar.setVisibility(View.INVISIBLE);
        break;
      case 1:
      case 2:
        // only the selected item shows its progress in these states
        if (selectedPosition == pos) {
          holder.progressBar.setVisibility(View.VISIBLE);
        } else {
          holder.progressBar.setVisibility(View.GONE);
        }
        break;
      case 4:
      case 5:
      case 6:
        holder.progressBar.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Local tracks load from an audioimg: URI carrying the path, song id and album id; remote tracks
   * load from their cover string.
   */
  public final void loadCover(final RoundedImageView imageView, final MusicInfo musicInfo) {
    RequestCreator requestCreator = null;
    Picasso picasso = SSZMediaPicasso.with(imageView.getContext());
    if (musicInfo.isLocalMusic) {
      requestCreator = picasso.load(
          Uri.parse("audioimg:" + musicInfo.musicPath + "?songid=" + musicInfo.songid
              + "&albumid=" + musicInfo.albumId));
    } else {
      if (!TextUtils.isEmpty(musicInfo.cover)) {
        requestCreator = picasso.load(musicInfo.cover);
      } else {
        // Cancelling stops an earlier request still bound to this recycled view from later
        // replacing the default icon.
        picasso.cancelRequest(imageView);
        imageView.setImageResource(DrawableIds.media_sdk_ic_music_default);
      }
    }

    if (requestCreator != null) {
      // Decodes to a 48 dp square, converted to pixels by ScreenUtils, center cropped and stored
      // as RGB_565 at 2 bytes per pixel. The default icon is both placeholder and error image.
      RequestCreator requestCreator1 = requestCreator.resize(
              ScreenUtils.dip2px(imageView.getContext(), 48F), ScreenUtils.dip2px(imageView.getContext(), 48F))
          .centerCrop();
      int resId = DrawableIds.media_sdk_ic_music_default;
      requestCreator1.error(resId).placeholder(resId).tag("media_sdk_photo_tag")
          .config(Bitmap.Config.RGB_565).noFade().into(imageView, new com.squareup.picasso.Callback() {
        @Override
        public void onSuccess() {
          // The flag is kept on the MusicInfo, so a cover that already loaded once shows at once
          // on later binds without a second fade.
          if (!musicInfo.loadCoverSuccessful) {
            //新封面渐变显示
            musicInfo.loadCoverSuccessful = true;
            // Raises the image alpha to 255 over 500 ms. noFade above turns off Picasso's own
            // fade, so only this animation runs.
            ValueAnimator va = ValueAnimator.ofInt(255);
            va.setDuration(500);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                imageView.setImageAlpha(currentValue);
              }
            });
            va.start();
          }
        }

        @Override
        public void onError() {
          // Clearing the flag lets a later successful load fade in again.
          musicInfo.loadCoverSuccessful = false;
        }
      });
    }
  }

  public void setListener(MusicItemListener listener) {
    this.listener = listener;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public int getPlayingPosition() {
    return playingPosition;
  }

  public int getPreviousPosition() {
    return previousPosition;
  }

  /**
   * Sets the field without rebinding any row, so the caller must notify the adapter for the change
   * to show.
   */
  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
  }

  public void setPlayingPosition(int position) {
    this.playingPosition = position;
  }

}
