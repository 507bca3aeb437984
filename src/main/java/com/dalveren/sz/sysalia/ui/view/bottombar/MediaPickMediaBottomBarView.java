/*
 * Keeps the media picked on a picker screen and shows them as a horizontal strip of previews above
 * the next buttons. addMedia, removeMedia, setMediaList and removeMediaAt each change
 * mediaEntities, hand the list to SelectMediaPreviewAdapter, then refresh the next button state
 * and its count label. buttonMode, set by setNextText or setPostText, decides whether
 * refreshNextButtonState also swaps the title area for the preview strip. User actions leave
 * through BottomEventCallback: both next buttons call onNextClick, a preview tap calls
 * onPreviewClick, and a preview's remove control goes through removeMediaAt.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.media.util.DebouncedClickListener;
import app.media.util.MediaFlags;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

/**
 * 页面功能:底部所有预览视图
 */

@SuppressWarnings("unused")
public class MediaPickMediaBottomBarView extends RelativeLayout {

    /**
     * Optional; every call site checks it for null, so events are dropped until
     * setOnBottomEventCallBack runs.
     */
    public BottomEventCallback eventCallback;
    public RobotoTextView nextTextView;
    public RobotoTextView topNextTextView;
    public RobotoTextView mediaHintTextView;
    public LinearLayout bottomContainer;
    public RelativeLayout titleContainer;
    public View lineView;
    public RelativeLayout topContainer;
    public RecyclerView recyclerView;
    /**
     * One entity per picked media; addMedia keeps paths unique, and the adapter is given this same
     * list instance each time.
     */
    public ArrayList<MediaEditBottomBarEntity> mediaEntities = new ArrayList<>();

    /**
     * Stays 0 until setNextText or setPostText runs; only mode 1 lets refreshNextButtonState show
     * or hide the title, top container, strip and line.
     */
    public int buttonMode;
    public SSZMediaGlobalConfig config;
    public SelectMediaPreviewAdapter mAdapter;

    private void setMediaHint(String hint) {
        mediaHintTextView.setVisibility(View.VISIBLE);
        mediaHintTextView.setText(hint);
    }

    /**
     * Adds only when no entity has the same path, copying path, type and duration from the media
     * and the duration limits and job id from config, then scrolls to the new last item. A
     * duplicate still refreshes the button and label. refreshNextButtonState runs before
     * setNextText, so it sees the buttonMode left by earlier calls.
     */
    public void addMedia(SSZLocalMedia media, SSZMediaGlobalConfig config) {
        if (indexOfMedia(media) == -1) {
            MediaEditBottomBarEntity mediaEntity = new MediaEditBottomBarEntity();
            mediaEntity.setPath(media.getPath());
            mediaEntity.setPictureType(media.getPictureType());
            mediaEntity.setDuration(media.getDuration());
            mediaEntity.setVideoMinDuration(config.getAlbumConfig().getMinDuration());
            mediaEntity.setJobId(config.getJobId());
            mediaEntity.setVideoMaxDuration(config.getAlbumConfig().getMaxDuration());
            mediaEntities.add(mediaEntity);
            mAdapter.setData(mediaEntities);
            recyclerView.smoothScrollToPosition(mediaEntities.size() - 1);
        }

        refreshNextButtonState();
        setNextText(mediaEntities.size());
    }


    public void refreshNextButtonState() {
        if (mediaEntities != null && mediaEntities.size() > 0) {
            enableNextButton();
            // mode 1 is set by setNextText, mode 2 by setPostText
            if (buttonMode == 1) {
                titleContainer.setVisibility(View.GONE);
                topContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            disableNextButton();
            if (buttonMode == 1) {
                titleContainer.setVisibility(View.VISIBLE);
                topContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan by exact path match; returns -1 for null media or an empty list.
     */
    public int indexOfMedia(SSZLocalMedia media) {
        if (media != null && mediaEntities.size() > 0) {
            for (int i = 0; i < mediaEntities.size(); i++) {
                if (media.getPath().equals(mediaEntities.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Precondition: index lies within mediaEntities, or get throws; the context must be an
     * Activity for the cast below.
     */
    public final void removeMediaAt(final int index) {
        MediaEditBottomBarEntity mediaEntity = mediaEntities.get(index);
        // The adapter drops its item before the shared list shrinks, then setData hands it the
        // shortened list.
        mAdapter.removeItem(index);
        mediaEntities.remove(index);
        mAdapter.setData(mediaEntities);
        refreshNextButtonState();
        setNextText(mediaEntities.size());
        final Activity activity = (Activity) getContext();

        final int total = mediaEntities.size();
        ArrayList<String> resultPathList = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            resultPathList.add(mediaEntities.get(i).getPath());
        }
        // The remaining paths, in list order, go into the activity result under
        // remained_media_path_key with RESULT_CANCELED, so the starter of the activity can read
        // the selection left after the removal.
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("remained_media_path_key",
                resultPathList);

        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        // Reports the removed entity with the index it had before removal.
        if (eventCallback != null) {
            eventCallback.onMediaRemoved(mediaEntity, index);
        }
    }

    public void setCurrentIndex(int index) {
        mAdapter.selectPosition(index);
    }

    /**
     * Starts with the general media tip and switches to the photos or videos tip when the matching
     * MediaFlags check passes on the media type; each format gets the max count. Returns empty
     * text when no config is set.
     */
    public final String getHintText() {
        if (config == null) {
            return "";
        }

        String hintText;
        int stringId = StringResourceIds.media_sdk_library_tip_media;
        hintText = BBAppResource.string(stringId, Integer.valueOf(config.getAlbumConfig().getMaxCount()));
        if (MediaFlags.isOnlyFirstFlag(config.getAlbumConfig().getMediaType())) {
            stringId = StringResourceIds.media_sdk_library_tip_photos;
            hintText = BBAppResource.string(stringId, Integer.valueOf(config.getAlbumConfig().getMaxCount()));
        } else if (MediaFlags.isOnlySecondFlag(config.getAlbumConfig().getMediaType())) {
            stringId = StringResourceIds.media_sdk_library_tip_videos;
            hintText = BBAppResource.string(stringId, Integer.valueOf(config.getAlbumConfig().getMaxCount()));
        }
        return hintText;
    }

    public ArrayList<MediaEditBottomBarEntity> getmMediaDatas() {
        // mediaEntities is assigned at construction and not reassigned in this class, so callers
        // get the live list.
        return mediaEntities == null ? new ArrayList<MediaEditBottomBarEntity>() : mediaEntities;
    }

    /**
     * Asks the adapter instead of mediaEntities, and returns -1 while no adapter exists.
     */
    public int indexOfPath(String path) {
        return mAdapter == null ? -1 : mAdapter.indexOfPath(path);
    }

    public MediaPickMediaBottomBarView(Context context) {
        this(context, null);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from the constructor: binds the views, wires both next buttons to the same callback and
     * sets a horizontal list with a new adapter, so mAdapter exists before any media method runs.
     */
    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_select_media_bottombar, this, true);
        recyclerView = findViewById(IdRes.rv_select_media);
        nextTextView = findViewById(IdRes.tv_pick_next);
        bottomContainer = findViewById(IdRes.rl_bottom_container);

        titleContainer = findViewById(IdRes.rl_title);
        topContainer = findViewById(IdRes.rl_top_container);
        topNextTextView = findViewById(IdRes.tv_pick_top_next);
        mediaHintTextView = findViewById(IdRes.tv_media_hint);
        lineView = findViewById(IdRes.v_line);

        nextTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onNextClick();

                }
            }
        });
        topNextTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (eventCallback != null) {
                    eventCallback.onNextClick();

                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new SelectMediaPreviewAdapter(getContext());
        mAdapter.setOnItemListener(new SelectMediaPreviewAdapter.OnPreviewActionListener() {
            @Override
            public void onItemClick(int position, Object object, View view) {
                if (eventCallback != null) {
                    eventCallback.onPreviewClick((MediaEditBottomBarEntity) object, position);
                }
            }

            @Override
            public void onItemLongClick(int position, Object object, View view) {
            }

            @Override
            public void onRemoveClick(int position, Object object, View view) {

                removeMediaAt(position);
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 移除一张媒体，同时会重置绑定的view的数据
     */
    public void removeMedia(SSZLocalMedia media) {
        int index = indexOfMedia(media);
        if (index != -1) {
            mediaEntities.remove(index);
            mAdapter.setData(mediaEntities);
        }

        refreshNextButtonState();
        setNextText(mediaEntities.size());
    }

    public void enableNextButton() {
        nextTextView.setEnabled(true);
        nextTextView.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_next_btn_selector));
        nextTextView.setTextColor(BBAppResource.color(ColorRes.white));
    }

    public void disableNextButton() {
        nextTextView.setEnabled(false);
        nextTextView.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_bg_color_gray_rect));
        nextTextView.setTextColor(BBAppResource.color(ColorRes.media_sdk_black_25));
    }

    /**
     * Builds every entity first, then clears and refills the existing list, so the instance held
     * by the adapter and returned by getmMediaDatas stays the same; null or empty input just
     * empties it.
     */
    public void setMediaList(List<SSZLocalMedia> SSZLocalMedia,
            SSZMediaGlobalConfig config
    ) {
        if (SSZLocalMedia != null && SSZLocalMedia.size() > 0) {
            ArrayList<MediaEditBottomBarEntity> mediaDatas = new ArrayList<>();
            for (int i = 0; i < SSZLocalMedia.size(); i++) {
                SSZLocalMedia oldMedia = SSZLocalMedia.get(i);
                MediaEditBottomBarEntity mediaEntity = new MediaEditBottomBarEntity();
                mediaEntity.setPath(oldMedia.getPath());
                mediaEntity.setPictureType(oldMedia.getPictureType());
                mediaEntity.setDuration(oldMedia.getDuration());
                mediaEntity.setJobId(config.getJobId());
                mediaEntity.setVideoMinDuration(config.getAlbumConfig().getMinDuration());
                mediaEntity.setVideoMaxDuration(config.getAlbumConfig().getMaxDuration());
                mediaDatas.add(mediaEntity);
            }
            mediaEntities.clear();
            mediaEntities.addAll(mediaDatas);
            mAdapter.setData(mediaEntities);
        } else {
            mediaEntities.clear();
            mAdapter.setData(mediaEntities);
        }
        refreshNextButtonState();
        setNextText(mediaEntities.size());
    }

    /**
     * The hint view becomes visible even when getHintText returns empty text because config is
     * null.
     */
    public void setGlobalConfig(SSZMediaGlobalConfig config) {
        this.config = config;
        setMediaHint(getHintText());
    }

    public void setNeedBorder(boolean needBorder) {
        if (mAdapter != null) {
            mAdapter.setShowBorder(needBorder);
        }
    }

    /**
     * Switches buttonMode to 1; example: count 3 shows the next label followed by " (3)" on both
     * buttons, and count 0 shows the label alone.
     */
    public void setNextText(int mediaCount) {
        buttonMode = 1;
        if (mediaCount > 0) {
            nextTextView.setText(
                    BBAppResource.string(StringResourceIds.media_sdk_btn_name_next)
                            + " (" + mediaCount + ")"
            );
            topNextTextView.setText(
                    BBAppResource.string(StringResourceIds.media_sdk_btn_name_next)
                            + " (" + mediaCount + ")"
            );
        } else {
            nextTextView.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
            topNextTextView.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        }
    }

    /**
     * After mode 2, refreshNextButtonState only enables or disables the button; only the bottom
     * button takes this title.
     */
    public void setPostText(String title) {
        buttonMode = 2;
        nextTextView.setText(title);
    }

    public void setOnBottomEventCallBack(BottomEventCallback callback) {
        this.eventCallback = callback;
    }

    public interface BottomEventCallback {

        /**
         * 移除了某一张媒体
         */
        void onMediaRemoved(MediaEditBottomBarEntity media, int index);

        void onPreviewClick(MediaEditBottomBarEntity media, int position);

        void onNextClick();
    }
}
