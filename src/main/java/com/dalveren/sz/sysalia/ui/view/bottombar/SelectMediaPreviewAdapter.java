/*
 * Adapter for a row of selected media thumbnails. Each item shows an image or a video frame, a
 * duration for items whose type is not an image, an optional border on the selected item, and a
 * remove control. selectedPosition is changed by taps and selectPosition and shifted by
 * onItemRemoved; the rows that change are refreshed with notifyItemChanged. Taps, long presses and
 * removals are reported through OnPreviewActionListener, and the holder's views are filled by
 * ButterKnife through the binding class.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import app.media.util2.TimeFormat;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import base.BaseRecyclerAdapter;

/**
 * 图片缩略图适配器
 *
 */
public class SelectMediaPreviewAdapter extends BaseRecyclerAdapter<MediaEditBottomBarEntity> {

    public OnPreviewActionListener listener;
    public int selectedPosition;
    public boolean showBorder = false;
    public ArrayList<MediaEditBottomBarEntity> entityList = new ArrayList<MediaEditBottomBarEntity>();
    /**
     * Holds the position that was selected before the most recent tap changed the selection.
     */
    public int lastSelectedPosition;

    public SelectMediaPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // attachToRoot is false because RecyclerView attaches item views itself.
        holder = new SelectorMediaPreviewViewHolder(inflater.inflate(LayoutRes.media_sdk_layout_media_preview, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectorMediaPreviewViewHolder realHolder = (SelectorMediaPreviewViewHolder) holder;
        final MediaEditBottomBarEntity item = items.get(position);
        item.getPath();
        loadPreview(realHolder.ivMediaPreview, item, position, "kkkkkk");
        // getPictureType must be non-null. Any type not starting with "image" is treated as video
        // and shows a formatted duration.
        if (item.getPictureType().startsWith("image")) {
            realHolder.mTvDuration.setVisibility(View.GONE);
        } else {
            realHolder.mTvDuration.setVisibility(View.VISIBLE);
            realHolder.mTvDuration.setText(TimeFormat.formatClampedTime(
                    item.getDuration(), item.getVideoMinDuration(), item.getVideoMaxDuration()));
        }

        // When showBorder is false, the border's visibility is not touched here and keeps whatever
        // the layout or an earlier bind set.
        if (showBorder) {
            if (position == selectedPosition) {
                realHolder.mViewBorder.setVisibility(View.VISIBLE);
            } else {
                realHolder.mViewBorder.setVisibility(View.GONE);
            }
        }

        // Example: with item 2 selected, tapping item 4 sets lastSelectedPosition to 2 and
        // selectedPosition to 4. Both rows are then rebound so the border moves. The listener is
        // told even when the tapped item was already selected.
        realHolder.ivMediaPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != selectedPosition) {
                    lastSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(lastSelectedPosition);
                    notifyItemChanged(selectedPosition);
                }
                if (listener != null) {
                    listener.onItemClick(position, item, realHolder.ivMediaPreview);
                }
            }
        });

        realHolder.ivMediaPreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    // A long press is reported only when there is more than one item. Returning
                    // true consumes the press, so no click follows it.
                    if (items.size() > 1) {
                        View sharedView = realHolder.ivMediaPreview;
                        listener.onItemLongClick(position, item, sharedView);
                    }
                }
                return true;
            }
        });

        realHolder.mLytRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(position, item, realHolder.ivMediaPreview);
                }
            }
        });
    }

    /**
     * Must be called while items still holds the removed entry, because the sizes below count it.
     * Example with 5 items: removing the selected last item (4) selects 3; removing 1 while 3 is
     * selected gives 2. Removing a selected middle item leaves the index unchanged, so the next
     * item becomes selected.
     */
    public void onItemRemoved(int position) {
        if (position == selectedPosition) {
            if (position == 0) {
                selectedPosition = 0;
            } else if (position == items.size() - 1) {
                selectedPosition = items.size() - 2;
            }
        } else if (position == 0) {
            selectedPosition--;
        } else if (items.size() == 2) {
            selectedPosition = 0;
        } else if (position < selectedPosition) {
            selectedPosition--;
        }
    }

    public final String toFileUri(String path) {
        return path.startsWith("file://") ? path : "file://" + path;
    }

    /**
     * Returns the first index whose path equals the argument, or -1 when no item matches.
     */
    public int indexOfPath(String path) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Refreshes both the old and the new row without calling the listener. If the position is
     * unchanged, the same row is simply notified twice.
     */
    public void selectPosition(int position) {
        final int lastSelection = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastSelection);
        notifyItemChanged(selectedPosition);
    }

    public void setShowBorder(boolean show) {
        this.showBorder = show;
    }

    public static class SelectorMediaPreviewViewHolder extends RecyclerView.ViewHolder {
        // 本地缩略图
        @BindView(IdRes.iv_media_preview)
        public RoundedImageView ivMediaPreview;

        // 选中项边框
        @BindView(IdRes.preview_border)
        public View mViewBorder;

        // 外部容器
        @BindView(IdRes.fl_preview_content)
        public FrameLayout mFlPreviewContent;

        // 关闭按钮
        @BindView(IdRes.iv_remove)
        public ImageView mIvRemove;

        // 视频时长
        @BindView(IdRes.tv_duration)
        public TextView mTvDuration;

        /**
         * Tap target for removal; its clicks are reported as onRemoveClick.
         */
        @BindView(IdRes.lyt_remove)
        public RelativeLayout mLytRemove;

        public View itemView;

        public SelectorMediaPreviewViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPreviewActionListener {
        void onItemClick(int position, Object item, View sharedView);

        void onItemLongClick(int position, Object item, View sharedView);

        void onRemoveClick(int position, Object item, View sharedView);
    }

    public void setOnItemListener(OnPreviewActionListener listener) {
        this.listener = listener;
    }

    /**
     * Images are loaded from a file URI, and every other type from a "video:" string. Both
     * requests are cropped to 320 by 320 and never enlarged. RGB_565 uses two bytes per pixel
     * instead of four. They share the tag that the bottom bar's scroll listener pauses and
     * resumes.
     */
    public final void loadPreview(final RoundedImageView view, final MediaEditBottomBarEntity entity,
                             int position, String key) {
        String pictureType = entity.getPictureType();
        if (pictureType.startsWith("image")) {
            // Exceptions thrown while the image request is built are swallowed, so binding carries
            // on.
            try {
                SSZMediaPicasso.with(context).load(toFileUri(entity.getPath())).resize(320, 320).centerCrop()
                        .placeholder(DrawableIds.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .onlyScaleDown()
                        .into(view);
            } catch (Exception e) {
            }
        } else {
            SSZMediaPicasso.with(context).load("video:" + entity.getPath()).resize(320, 320).centerCrop()
                    .placeholder(DrawableIds.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .onlyScaleDown()
                    .into(view);
        }
    }
}
