/*
 * Shows a horizontal strip of video thumbnails under a range seek bar and turns the thumb
 * positions into trim times. loadVideoParams sets msPerPixel so the nine-frame strip spans the
 * whole clip, or only maxTrimTime when the clip is longer; in that case the strip scrolls, by up
 * to overflowWidth pixels. Any thumb position becomes a time as rangeStart + (pixelPos +
 * scrollPos) * msPerPixel. Seeks clamp that time to [rangeStart, rangeEnd], and results go out
 * through MediaTrimFrameListener. The constructor inflates the layout and builds the strip.
 * initRangeSeekBar reads selectedMin and selectedMax, so loadVideoParams must run before it, and
 * setRange must run before any conversion.
 */
package com.dalveren.sz.sysalia.trim;

import videoprocess.SelectionHost;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trim.ui.LayoutResources;
import app.trim.ui.StringResources;
import app.trim.ui.VideoThumbAdapter;
import app.trim.ui.ViewIds;

import app.video.DisplayUtils;
import app.video.DisplayUtils2;
import app.video.ResultCallback;
import app.video.ThumbnailFetcher;
import app.video.VideoDecodeManager;

import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

import recyclerutil.RecyclerItemClickHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

/**
 * Keeps its layout and timing state in public fields; the seek bar and scroll callbacks below read
 * and update these fields in place.
 */
public class MediaTrimFrameView extends RelativeLayout {

  /**
   * Pixel width of one full thumbnail: the screen width minus two 31dp margins, divided by 9.
   */
  public int frameWidth;
  /**
   * Milliseconds of video per strip pixel; every pixel-to-time conversion in this class multiplies
   * by it.
   */
  public float msPerPixel;
  public int visibleFrameCount; // 帧view数目，含最后不完整的一帧
  /**
   * Number of full-width thumbnails: 9 when the clip fits, otherwise as many whole frameWidth
   * slots as the clip's pixel length fills.
   */
  public int frameCount;
  /**
   * Inset in pixels at each end of the strip; starts at 31dp and grows by half the pixels left
   * over from the division by 9.
   */
  public int sidePadding;
  /**
   * Pixels (4dp) subtracted from the strip width when msPerPixel is derived, and added back when
   * the frames of a long clip are counted.
   */
  public int rangeOffset;

  public View rootView;
  public FrameLayout framesLayout;
  public RecyclerView frameRecyclerView;
  public VideoThumbAdapter frameAdapter;
  public RangeSeekBarView rangeSeekBar;
  public LinearLayout seekBarLayout;
  public TextView timeText;
  public View viewOne, viewTwo;
  public ThumbnailFetcher frameExtractor;
  public TrimVideoParams videoParams;

  /**
   * Current horizontal scroll of the strip in pixels, kept in [0, overflowWidth] by onScrolled; it
   * is added to every thumb position before conversion to time.
   */
  public float scrollPos = 0;
  public long duration; // right range - left range
  public long rangeStart; //start play progress
  public long rangeEnd; // end play progress
  public long selectedMin; //min duration
  public long selectedMax;  // max duration
  public int scrollThreshold;
  public int scrollSlop;
  /**
   * Offset at the last scroll event that passed the threshold, so small moves are measured against
   * it and not against the previous event.
   */
  public float lastScrollPos;
  public int lessWidth; // 最后一个frameView的非完整长度
  public float overflowWidth; // buffer帧超过屏幕的宽度，单位px
  public boolean seeking; //是否跳转到指定位置
  public MediaTrimFrameListener mediaFrameListener;
  /**
   * Defaults of 3 s and 60 s; loadVideoParams overwrites both from TrimVideoParams.
   */
  public long minTrimTime = 3000;
  public long maxTrimTime = 60000;
  /**
   * Set once a clip longer than maxTrimTime is loaded; only then does a long press show the
   * maximum-length toast.
   */
  public boolean trimLimited;

  /**
   * Turns seek bar events into seeks, range reports and text updates, and forwards thumb press,
   * release and move events to mediaFrameListener.
   */
  public final RangeSeekBarView.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
    // A null thumb only refreshes the duration text. MIN and MAX seek to the matching edge and
    // refresh the text. LINE only seeks to the playback line, because the range itself has not
    // changed.
    @Override
    public void onRangeMoved(long minPosition, long maxPosition, long linePos, RangeSeekBarView.Thumb thumb, boolean notify) {
      if (thumb != null) {
        if (thumb.equals(RangeSeekBarView.Thumb.MIN)) {
          seekToMinPos(false, notify);
          updateRangeText();
        } else if (thumb.equals(RangeSeekBarView.Thumb.MAX)) {
          seekToMaxPos(notify);
          updateRangeText();
        } else if (thumb.equals(RangeSeekBarView.Thumb.LINE)) {
          seekToLinePos(notify);
        }
        if (mediaFrameListener != null) {
          mediaFrameListener.onThumbMoved(thumb);
        }
      }else{
        updateRangeText();
      }
    }

    @Override
    public void onThumbPressed(RangeSeekBarView.Thumb thumb) {
      if (mediaFrameListener != null) {
        mediaFrameListener.onThumbPressed(thumb);
      }
    }

    @Override
    public void onThumbReleased(RangeSeekBarView.Thumb thumb) {
      if (mediaFrameListener != null) {
        mediaFrameListener.onThumbReleased(thumb);
      }
    }

    @Override
    public void onRangeReleased(RangeSeekBarView rangeSeekBarView, long minPosition, long maxPosition, int backupIndex, boolean isStartChanged, boolean isLongPress, RangeSeekBarView.Thumb operatedThumb) {
      // The minimum-length toast shows whole seconds, e.g. minTrimTime 3000 gives 3. It takes
      // priority over the maximum-length toast, which needs both a long press and a limited clip.
      if(isStartChanged) {
        Toast.makeText(MediaTrimFrameView.this.getContext(), BBAppResource.string(StringResources.media_sdk_trim_selected_min, (int) (minTrimTime / 1000)), Toast.LENGTH_SHORT)
            .show();
      } else if(trimLimited && isLongPress) {
        Toast.makeText(MediaTrimFrameView.this.getContext(), BBAppResource.string(StringResources.media_sdk_trim_selected_max, (int) (maxTrimTime / 1000)), Toast.LENGTH_SHORT)
            .show();
      }
      // Runs after either toast, or without one, so the listener always receives the range as
      // released.
      dispatchRangeChanged();
    }

    @Override
    public void onSeekStart() {
      // Seeking starts from the left edge with checkMinShootDuration true, unlike thumb moves,
      // which pass false.
      seekToMinPos(true, false);
    }

    @Override
    public void onMinPosUpdate() {
      notifyMinPosChanged();
    }

    @Override
    public void onSeekMoved(boolean playing) {
      seekToMinPos(playing, false);
    }
  };


  /**
   * Keeps scrollPos in step with the thumbnail strip, so moving the strip shifts the selected
   * window in time while the thumbs stay where they are on screen.
   */
  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    // scrollPos is updated on every event, but range reports and seeks happen only once the offset
    // has moved at least scrollThreshold pixels since the last handled event.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (rangeSeekBar == null) {
        return;
      }
      float offset = computeScrollOffset();
      scrollPos = offset;
      if (Math.abs(lastScrollPos - offset) < scrollThreshold) {
        return;
      }
      new StringBuilder().append("scrollPos = ").append(scrollPos);

      // 只保留可裁的视频部分
      if (scrollPos >= 0) {
        scrollPos = Math.max(0, scrollPos);
        // An overflowWidth of 0 means the clip fits on screen, so only the lower bound applies.
        if (overflowWidth > 0) {
          scrollPos = Math.min(scrollPos, overflowWidth);
        }
        // Reports the new range first and then seeks to the new left edge, so a listener sees the
        // range before the seek that matches it.
        dispatchRangeChanged();
        seekToMinPos(false, false);
      }
      lastScrollPos = offset;
    }

    // State 0 is RecyclerView's idle state: when a scroll ends, one more left-edge seek runs with
    // lineChange true. Every state is then passed to the seek bar and to the listener, together
    // with the seek bar's dragging flag.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      new StringBuilder().append("newState = ").append(newState);
      if (rangeSeekBar != null) {
        if (newState == 0) {
          seekToMinPos(false, true);
        }
        rangeSeekBar.setScrollState(newState);
        if (mediaFrameListener != null) {
          mediaFrameListener.onFrameScrolled(newState, rangeSeekBar.isDragging());
        }
      }
    }
  };

  public MediaTrimFrameView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaTrimFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * The order matters: initSizes resizes viewOne and viewTwo, so the views must be found first,
   * and initRecyclerView hands sidePadding to the adapter, so sizes must be set before it.
   */
  public void init(Context context) {
    rootView = LayoutInflater.from(getContext()).inflate(LayoutResources.media_sdk_view_trimer_frame, this, true);
    framesLayout = (FrameLayout) rootView.findViewById(ViewIds.video_frames_layout);
    seekBarLayout = (LinearLayout) rootView.findViewById(ViewIds.seekBarLayout);
    timeText = (TextView) rootView.findViewById(ViewIds.tv_time);
    viewOne = rootView.findViewById(ViewIds.view_one);
    viewTwo = rootView.findViewById(ViewIds.view_two);
    initSizes(context);
    initRecyclerView();
  }

  public final void initSizes(Context context) {
    sidePadding = DisplayUtils2.dpToPx(getContext(), 31);
    int itemWidth = DisplayUtils2.dpToPx(getContext(), 31);
    scrollSlop = DisplayUtils2.dpToPx(getContext(), 11);
    rangeOffset = DisplayUtils2.dpToPx(getContext(), 4);

    // Example: a 1080 px screen at density 3 has 93 px margins, so 894 / 9 gives frameWidth 99 and
    // the remainder 3 / 2 gives 1 extra pixel of padding.
    frameWidth = (DisplayUtils.getScreenWidth(getContext()) - itemWidth * 2) / 9;
    int paddingLeft = (DisplayUtils.getScreenWidth(getContext()) - itemWidth * 2) % 9 / 2;
    // Leftover pixels are split between sidePadding and the two spacer views (20dp plus the
    // leftover), so the nine frames stay lined up with the seek bar.
    if (paddingLeft != 0) {
      sidePadding += paddingLeft;
      int timeTextViewWidth = DisplayUtils2.dpToPx(getContext(), 20);
      LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewOne.getLayoutParams();
      layoutParams1.width = paddingLeft + timeTextViewWidth;
      viewOne.setLayoutParams(layoutParams1);
      LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewTwo.getLayoutParams();
      layoutParams2.width = paddingLeft + timeTextViewWidth;
      viewTwo.setLayoutParams(layoutParams2);
    }
    frameExtractor = new ThumbnailFetcher();
  }

  /**
   * Derives the scale and frame count from the clip length and starts thumbnail loading;
   * selectedMin is always reset to 0.
   */
  public void loadVideoParams(TrimVideoParams videoParams) {
    selectedMin = 0;
    duration = videoParams.getRightRange() - videoParams.getLeftRange();
    minTrimTime = videoParams.getTrimMinTime();
    maxTrimTime = videoParams.getTrimMaxTime();
    // Short clip: nine frames cover the whole clip, e.g. 30000 ms over 9*99-12 = 879 px gives
    // about 34.1 ms per pixel.
    if (duration <= maxTrimTime) {
      frameCount = 9;
      visibleFrameCount = frameCount;
      selectedMax = duration;
      msPerPixel = duration * 1.0f / ((frameCount * frameWidth) - rangeOffset); //每像素的ms数
    } else {
      trimLimited = true;
      selectedMax = maxTrimTime;
      frameCount = 9;
      // Long clip: the nine visible frames cover maxTrimTime. Example: 60000 / 879 is about 68.26
      // ms/px, so a 120000 ms clip is 1758 px; (1758 + 12) / 99 gives 17 frames.
      msPerPixel = maxTrimTime * 1.0f / ((frameCount * frameWidth) - rangeOffset); //每像素的ms数
      int validFrameCount = (int) (((duration / msPerPixel) + rangeOffset) / frameWidth);
      frameCount = validFrameCount;
      //计算最后的view宽度,如果大于等于1就添加，需要更新adapter
      lessWidth = (int) ((duration - validFrameCount * frameWidth * msPerPixel) / msPerPixel) + rangeOffset;
      if (lessWidth >= 1) {
        visibleFrameCount = frameCount + 1;
        new StringBuilder().append("lessWidth = ").append(lessWidth);
        if (frameAdapter != null) {
          frameAdapter.setAddWidth(lessWidth);
        }
      }
    }

    // Scroll range past the nine on-screen frames. Continuing the example, 87 + 8*99 = 879 px.
    if (frameCount > 9) {
      overflowWidth = lessWidth + (frameCount - 9) * frameWidth;
    } else {
      overflowWidth = 0;
    }

    // Loads visibleFrameCount frames of the video starting at the saved left choose time;
    // frameAdapter already exists because the constructor creates it.
    frameAdapter.loadFrames(getContext(), videoParams.getVideoPath(), visibleFrameCount, videoParams.getWidth(),
        videoParams.getHeight(), videoParams.getChooseLeftTime());

    new StringBuilder().append("frame mDuration : ").append(duration);
  }

  /**
   * Runs only once; later calls return at once. It reports the initial range to the listener
   * before the seek bar is built.
   */
  public void initRangeSeekBar(TrimVideoParams trimVideoParams) {
    if (rangeSeekBar != null) {
      return;
    }
    if (mediaFrameListener != null) {
      mediaFrameListener.onRangeChanged(selectedMin, selectedMax);
    }
    // Equal min and max trim times select the seek bar constructor with the extra true flag.
    if (maxTrimTime == minTrimTime) {
      rangeSeekBar = new RangeSeekBarView(getContext(), selectedMin, selectedMax, true);
    } else {
      rangeSeekBar = new RangeSeekBarView(getContext(), selectedMin, selectedMax);
    }
    rangeSeekBar.setSelectedMinValue(selectedMin);
    rangeSeekBar.setSelectedMaxValue(selectedMax);
    rangeSeekBar.setRange(selectedMin, selectedMax);
    rangeSeekBar.setMinShootTime(minTrimTime); //最短时长
    rangeSeekBar.setNotifyWhileDragging(true);
    rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
    seekBarLayout.addView(rangeSeekBar);

    // Restores a saved selection only when it is narrower than the full normalized range [0, 1].
    if (trimVideoParams.getNormalizedMinValue() > 0 || trimVideoParams.getNormalizedMaxValue() < 1) {
      rangeSeekBar.setNormalizedRange(trimVideoParams.getNormalizedMinValue(), trimVideoParams.getNormalizedMaxValue());
    }

    View.OnTouchListener onTouchListener = new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewOne.equals(view)) {
          motionEvent.offsetLocation(-viewOne.getWidth(), 0);
          rangeSeekBar.onTouchEvent(motionEvent);
        } else if (viewTwo.equals(view)) {
          motionEvent.offsetLocation(rangeSeekBar.getWidth(), 0);
          rangeSeekBar.onTouchEvent(motionEvent);
        }
        return true;
      }
    };
  }

  /**
   * Also stores videoParams, which updateRangeText and release read later. The text comes from the
   * saved choose times when they form a non-empty range, else from the whole clip if it fits
   * within the max trim time, else from 0 to the max trim time.
   */
  public void showChooseTime(TrimVideoParams videoParams) {
    this.videoParams = videoParams;
    long timeText;
    String time;
    if (videoParams.getChooseRightTime() > videoParams.getChooseLeftTime()) {
      timeText = videoParams.getChooseRightTime() - videoParams.getChooseLeftTime();
      time = ThumbnailFetcher.getDurationText(videoParams.getChooseLeftTime(), videoParams.getChooseRightTime());
    } else {
      if (videoParams.getRightRange() - videoParams.getLeftRange() <= videoParams.getTrimMaxTime()) {
        timeText = videoParams.getRightRange() - videoParams.getLeftRange();
        time = ThumbnailFetcher.getDurationText(videoParams.getLeftRange(), videoParams.getRightRange());
      } else {
        timeText = videoParams.getTrimMaxTime();
        time = ThumbnailFetcher.getDurationText(0, videoParams.getTrimMaxTime());
      }
    }
    updateTimeText(time, timeText);
  }

  /**
   * Lays the frames out horizontally and gives the adapter sidePadding; computeScrollOffset relies
   * on that padding for item 0.
   */
  public final void initRecyclerView() {
    frameRecyclerView = (RecyclerView) findViewById(ViewIds.video_frames_recyclerView);
    LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    frameRecyclerView.setLayoutManager(rvLayoutManager);
    RecyclerItemClickHelper.attach(frameRecyclerView, 1);

    frameAdapter = new VideoThumbAdapter(getContext(), sidePadding);
    frameRecyclerView.setAdapter(frameAdapter);
    frameRecyclerView.l(scrollListener);
  }

  public boolean isDragging() {
    if (rangeSeekBar != null) {
      return rangeSeekBar.isDragging();
    }
    return false;
  }

  /**
   * The tracking report needs videoParams, so it runs only after showChooseTime has stored them;
   * the extractor is released either way.
   */
  public void release() {
    if (rangeSeekBar != null) {
      rangeSeekBar.release();
    }
    if (frameExtractor != null) {
      if (videoParams != null) {
        frameExtractor.reportTrackingEvent(videoParams.getVideoPath(), videoParams.getWidth(), videoParams.getHeight());
      }
      frameExtractor.release();
    }
  }

  public void stopDragging() {
    if (rangeSeekBar != null) {
      seeking = false;
      rangeSeekBar.stopDragging();
    }
  }

  public void refreshSeekBar() {
    if (rangeSeekBar != null) {
      rangeSeekBar.refreshSeekBar(seeking);
    }
  }

  //最大值点
  public final void seekToMaxPos(boolean lineChange) {
    // Turns the right thumb's pixel position into a time, e.g. maxPosValue 500, scrollPos 100 and
    // 68.26 ms/px with rangeStart 0 give about 40956 ms, clamped to rangeEnd, and passes it to
    // onSeekTo with checkMinDuration false.
    seeking = true;
    float maxPosValue = rangeSeekBar.getMaxPosValue();
    long seekPos = (rangeStart + (long) ((maxPosValue + scrollPos) * msPerPixel));
    final long currentDstTimeMs = Math.min(Math.max(rangeStart, seekPos), rangeEnd);
    if (currentDstTimeMs >= 0) {
      if (mediaFrameListener != null) {
        new StringBuilder().append("seekToVideoLastPos = ").append(currentDstTimeMs).append("   maxValue = ").append(maxPosValue).append(
            "   scrollPos = ").append(scrollPos);
        mediaFrameListener.onSeekTo(currentDstTimeMs, false, lineChange);
      }
    }
  }

  //最小值点
  public final void seekToMinPos(boolean checkMinShootDuration, boolean lineChange) {
    // Same conversion for the left thumb; callers pick checkMinShootDuration, true when seeking
    // starts or playback loops, false for thumb moves and scrolls.
    seeking = true;
    float minPosValue = rangeSeekBar.getMinPosValue();
    long seekPos = (rangeStart + (long) ((minPosValue + scrollPos) * msPerPixel));
    final long currentDstTimeMs = Math.min(Math.max(rangeStart, seekPos), rangeEnd);
    if (currentDstTimeMs >= 0) {
      if (mediaFrameListener != null) {
        new StringBuilder().append("seekToVideoOriginPos = ").append(currentDstTimeMs).append("   minValue = ").append(minPosValue).append(
            "   scrollPos = ").append(scrollPos);
        mediaFrameListener.onSeekTo(currentDstTimeMs, checkMinShootDuration, lineChange);
      }
    }
  }

  //跳到当前位置
  public final void seekToLinePos(boolean lineChange) {
    // Seeks to the playback line. It clears seeking, unlike the edge seeks, which set it;
    // refreshSeekBar passes that flag to the seek bar.
    seeking = false;
    float lineValue = rangeSeekBar.getLinePosValue();
    long seekPos = (rangeStart + (long) ((lineValue + scrollPos) * msPerPixel));
    final long currentDstTimeMs = Math.min(Math.max(rangeStart, seekPos), rangeEnd);
    if (currentDstTimeMs >= 0) {
      if (mediaFrameListener != null) {
        new StringBuilder().append("seekToVideoPosition = ").append(currentDstTimeMs).append("   lineValue = ").append(lineValue).append(
            "   scrollPos = ").append(scrollPos);
        mediaFrameListener.onSeekTo(currentDstTimeMs, false, lineChange);
      }
    }
  }

  /**
   * rangeStart is added to every converted time and rangeEnd caps seeks; while both are 0, every
   * clamped seek comes out as 0.
   */
  public void setRange(long minValue, long maxValue) {
    rangeStart = minValue;
    rangeEnd = maxValue;
  }

  /**
   * Converts milliseconds to seconds with one decimal: 12345 becomes 1234 by integer division,
   * then 12.34, formatted as "12.3".
   */
  public final void updateTimeText(String durationText, long duration) {
    new StringBuilder().append("setTimeText").append(duration);
    DecimalFormat df = new DecimalFormat("#0.0");
    double dff = (duration / 10);
    String time = df.format(Math.ceil(dff)/ 100);
    // From 61000 ms up, the minute string resource is used with that same seconds value.
    if (duration >= 61000) {
      timeText.setText(BBAppResource.string(StringResources.media_sdk_trim_selected_minute, time));
    } else {
      // A selection shorter than minTrimTime shows the minimum length, e.g. 2000 ms with a 3000 ms
      // minimum shows the 3000 ms text.
      if (duration < minTrimTime) {
        String minText = ThumbnailFetcher.getDurationText(0, minTrimTime);
        timeText.setText(BBAppResource.string(StringResources.media_sdk_trim_selected_second, minText));
      } else {
        timeText.setText(BBAppResource.string(StringResources.media_sdk_trim_selected_second, time));
      }
    }
  }

  /**
   * Thumbnails are 45dp tall and scaled to the video's aspect ratio, e.g. 1920x1080 at 135 px tall
   * gives 240 px wide.
   */
  public void loadThumbs(Context context, Uri videoUri, int width, int height, long startPos, long duration, boolean lowMem) {
    int screenWidth = (DisplayUtils.getScreenWidth(context) - this.sidePadding * 2) / 9;
    int thumbHeight = DisplayUtils2.dpToPx(context, 45);
    int thumbWidth = width * thumbHeight / height;
    LinkedHashMap<Integer, Long> carrier = new LinkedHashMap<>();
    ResultCallback<Bitmap, Integer> bitmapCallback = new ThumbLoadCallback(this);
    boolean support = VideoDecodeManager.getInstance().isDeviceInSoftList();
    new StringBuilder().append("softDecode ").append(support);
    int mediaTypeValue = SelectionHost.getMediaType(videoUri.getPath());
    // Media type 1 uses extractThumbnailsFfmpeg, others use extractThumbnails; both request
    // frameCount thumbnails over startPos and duration and report each result to
    // ThumbLoadCallback.
    if (mediaTypeValue == 1) {
      this.frameExtractor.extractThumbnailsFfmpeg(context.getApplicationContext(), thumbWidth, thumbHeight, videoUri, this.frameCount,
          startPos, duration, carrier, bitmapCallback);
    } else {
      this.frameExtractor.extractThumbnails(context.getApplicationContext(), thumbWidth, thumbHeight, videoUri, this.frameCount,
          startPos, duration, carrier, bitmapCallback);
    }
  }

  /**
   * Holds the view only weakly, so a pending extraction does not keep the view alive; results for
   * a view that has been collected are dropped.
   */
  public static class ThumbLoadCallback implements ResultCallback<Bitmap, Integer> {

    public WeakReference<MediaTrimFrameView> viewRef;

    public ThumbLoadCallback(MediaTrimFrameView attachView) {
      this.viewRef = new WeakReference<>(attachView);
    }

    @Override
    public void onResult(Bitmap bitmap, Integer position) {
      if (viewRef.get() == null) {
        return;
      }
      final MediaTrimFrameView view = viewRef.get();
      if (bitmap != null) {
        // Every non-null bitmap goes through UILoop before the adapter is touched; null bitmaps
        // are ignored.
        UILoop.getInstance().delayPost(new Runnable() {
          @Override
          public void run() {
            new StringBuilder().append("startShootVideoThumbs : position = ").append(position);
            view.frameAdapter.setFrameBitmap(1, position, bitmap);
            // When a partial last frame exists and the last full frame arrives, the adapter copies
            // a thumbnail for the partial slot and is refreshed on the RecyclerView's queue.
            if (view.frameAdapter.getAddWidth() > 0 && position == view.frameCount - 1) {
              view.frameAdapter.copyThumbBitmap();
              view.frameRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                  view.frameAdapter.notifyDataSetChanged();
                }
              });
            }
          }
        }, 0);
      }
    }
  }

  /**
   * Returns 0 before the seek bar exists; unlike the seek methods, the result is not clamped to
   * the range.
   */
  public long getChooseLeftTime() {
    if (rangeSeekBar != null) {
      float minPos = rangeSeekBar.getMinPosValue();
      return rangeStart + (long) ((minPos + scrollPos) * msPerPixel);
    }else{
      return 0;
    }
  }

  /**
   * Needs initRangeSeekBar to have run, as do the other getters below that read rangeSeekBar
   * directly.
   */
  public long getChooseRightTime() {
    float maxPos = rangeSeekBar.getMaxPosValue();
    return rangeStart + (long) ((maxPos + scrollPos) * msPerPixel);
  }

  public long getLeftThumbProgress() {
    float minPos = rangeSeekBar.getMinPosValue();
    return rangeStart + (long) ((minPos + scrollPos) * msPerPixel);
  }

  /**
   * Same clamped conversion as seekToLinePos, without setting seeking or notifying the listener.
   */
  public long getPlayPos() {
    float lineValue = rangeSeekBar.getLinePosValue();
    long seekPos = (rangeStart + (long) ((lineValue + scrollPos) * msPerPixel));
    return Math.min(Math.max(rangeStart, seekPos), rangeEnd);
  }

  public int getScrollOffset() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) frameRecyclerView.getLayoutManager();
    View firstView = layoutManager.C(layoutManager.Z1());
    return firstView.getLeft();
  }

  public int getScrollPosition() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) frameRecyclerView.getLayoutManager();
    return layoutManager.Z1();
  }

  public boolean isPlaying() {
    return rangeSeekBar.isPlaying();
  }

  /**
   * Passes the playback position and both edge times to the seek bar; once playback reaches the
   * right edge, it seeks back to the left edge, so the selection plays as a loop.
   */
  public void setLineProgress(long currentProgress) {
    if (rangeSeekBar != null) {
      float minPos = rangeSeekBar.getMinPosValue();
      float maxPos = rangeSeekBar.getMaxPosValue();

      long leftThumbProgress = rangeStart + (long) ((minPos + scrollPos) * msPerPixel);
      long rightThumbProgress = rangeStart + (long) ((maxPos + scrollPos) * msPerPixel);
      rangeSeekBar.setProgress(currentProgress, leftThumbProgress, rightThumbProgress);
      new StringBuilder().append("onPlayEvent leftThumbProgress: ").append(leftThumbProgress).append(" rightThumbProgress: ").append(rightThumbProgress).append(" currentProgress: ").append(currentProgress);
      if (currentProgress >= rightThumbProgress) {
        seekToMinPos(true, true);
      }
    }
  }

  public void setPlayStateWhenDrag(boolean playing) {
    if (rangeSeekBar != null) {
      rangeSeekBar.setPlayStateWhenDrag(playing);
    }
  }

  public float getScrollPos() {
    return scrollPos;
  }

  public RangeSeekBarView getmRangeSeekBarView() {
    return rangeSeekBar;
  }

  /**
   * Restores a saved scroll; lastScrollPos is set to the same value so the next scroll event is
   * measured from the restored offset.
   */
  public void setScrollPos(TrimVideoParams videoParams) {
    this.scrollPos = videoParams.getScrollX();
    this.lastScrollPos = videoParams.getScrollX();
    if (frameRecyclerView != null) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) frameRecyclerView.getLayoutManager();
      layoutManager.A2(videoParams.getScrollPosition(), videoParams.getOffset());
    }
  }

  /**
   * 计算scrollpos
   */
  public final int computeScrollOffset() {
    // Uses the first child the layout manager reports. Item 0 counts as sidePadding wide, and each
    // later item as wide as that child. Example: position 3, width 99, left -20 and sidePadding 94
    // give 94 + 198 + 20 = 312 px.
    LinearLayoutManager layoutManager = (LinearLayoutManager) frameRecyclerView.getLayoutManager();
    int position = layoutManager.Z1();
    View firstView = layoutManager.C(position);
    int width = firstView.getWidth();
    int left = firstView.getLeft();
    int offset;
    new StringBuilder().append("position = ").append(position).append("    left = ").append(left);
    if (position == 0) {
      offset = Math.abs(left);
    } else {
      offset = sidePadding + (position - 1) * width - left;
    }
    return offset;
  }

  /**
   * Sends unclamped left and right times, and does nothing before the seek bar exists.
   */
  public final void dispatchRangeChanged() {
    if (rangeSeekBar == null) {
      return;
    }
    float minPos = rangeSeekBar.getMinPosValue();
    float maxPos = rangeSeekBar.getMaxPosValue();
    long leftTime = rangeStart + (long) ((minPos + scrollPos) * msPerPixel);
    long rightTime = rangeStart + (long) ((maxPos + scrollPos) * msPerPixel);
    if (mediaFrameListener != null) {
      mediaFrameListener.onRangeChanged(leftTime, rightTime);
    }
  }

  /**
   * Clamps the left edge time like seekToMinPos but reports it as an int through onMinPosChanged
   * instead of seeking.
   */
  public final void notifyMinPosChanged() {
    seeking = true;
    float minPos = rangeSeekBar.getMinPosValue();
    long seekPos = (rangeStart + (long) ((minPos + scrollPos) * msPerPixel));
    final long currentDstTimeMs = Math.min(Math.max(rangeStart, seekPos), rangeEnd);
    if (currentDstTimeMs >= 0) {
      if (mediaFrameListener != null) {
        new StringBuilder().append("callBackOriginPos = ").append(currentDstTimeMs).append("   minValue = ").append(minPos).append(
            "   scrollPos = ").append(scrollPos);
        mediaFrameListener.onMinPosChanged((int) currentDstTimeMs);
      }
    }
  }

  /**
   * A narrowed selection is timed from the thumb positions without rangeStart, which cancels out
   * of the difference. A full selection is timed from the stored videoParams, so showChooseTime
   * must have run first.
   */
  public final void updateRangeText() {
    if (rangeSeekBar == null || rangeSeekBar.getNormalizedMinValue() > 0 || rangeSeekBar.getNormalizedMaxValue() < 1) {
      float minPos = rangeSeekBar.getMinPosValue();
      float maxPos = rangeSeekBar.getMaxPosValue();
      long startTime = (long) ((minPos + scrollPos) * msPerPixel);
      long endTime = (long) ((maxPos + scrollPos) * msPerPixel);
      String duration = ThumbnailFetcher.getDurationText(startTime, endTime);
      updateTimeText(duration, endTime - startTime);
    } else {
      long timeText;
      String time;
      if (videoParams.getRightRange() - videoParams.getLeftRange() < videoParams.getTrimMaxTime()) {
        time = ThumbnailFetcher.getDurationText(videoParams.getLeftRange(), videoParams.getRightRange());
        timeText = videoParams.getRightRange() - videoParams.getLeftRange();
      } else {
        time = ThumbnailFetcher.getDurationText(0, videoParams.getTrimMaxTime());
        timeText = videoParams.getTrimMaxTime();
      }
      updateTimeText(time, timeText);
    }

  }

  /**
   * Callbacks for seeks, range changes, thumb events and strip scrolling; every call site in this
   * class checks for a null listener first.
   */
  public interface MediaTrimFrameListener {

    void onThumbPressed(RangeSeekBarView.Thumb thumb);

    void onThumbReleased(RangeSeekBarView.Thumb thumb);

    /**
     * 选择范围改变回调
     */
    void onRangeChanged(long left, long right);

    /**
     * 播放位置
     */
    void onSeekTo(long position, boolean checkMinDuration, boolean notify);

    /**
     * @param position 滑动位置改变
     */
    void onMinPosChanged(int position);

    /**
     * 滑块移动回调
     */
    void onThumbMoved(RangeSeekBarView.Thumb thumb);

    /**
     * 滚动帧view
     */
    void onFrameScrolled(int state, boolean dragging);
  }

  public void setMediaFrameViewListener(MediaTrimFrameListener mediaFrameViewListener) {
    this.mediaFrameListener = mediaFrameViewListener;
  }
}
