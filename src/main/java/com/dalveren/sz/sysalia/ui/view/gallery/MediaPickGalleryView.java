package com.dalveren.sz.sysalia.ui.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The album's flat gallery: a four-column grid of the folder's photos and videos. In mode 2
 * (several items may be picked) each cell has a check mark showing its pick order, and tapping the
 * mark picks or unpicks the item; tapping the cell itself, in any mode, hands the item to the
 * listener's onMediaClick. Whether and in which order an item is picked is always asked from the
 * listener, which holds the selection.
 */
public class MediaPickGalleryView extends FrameLayout {

    public interface GalleryImageSelectedListener {
        boolean isPathSelectable(String path);

        /** The item's place in the selection, or -1 when it is not picked. */
        int getPathIndex(String path);

        boolean canSelectMedia(SSZLocalMedia media);

        void onMediaClick(int currentAlbumIndex, SSZLocalMedia media, List<SSZLocalMedia> data);

        void onMediaPicked(int index, SSZLocalMedia media);

        void onMediaUnpicked(int index, SSZLocalMedia media);

        long getGalleryViewMaxDuration();

        long getGalleryViewMinDuration();

        int getMaxSelectNum();

        String getTemplateId();

        int getTotalSelectCount();
    }

    public static final int SPAN_COUNT = 4;

    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public GalleryImageSelectedListener listener;
    public ArrayList<SSZLocalMedia> mediaList = new ArrayList<>();
    public ArrayList<SSZLocalMedia> selectedMedia = new ArrayList<>();
    public int galleryType;
    public int maxSelectNum;
    public String jobId = "";
    public long videoMinDuration;
    public long videoMaxDuration = Long.MAX_VALUE;
    public int videoMaxSize;
    /** 2: several items may be picked, with check marks; 3: one item, a tap opens it. */
    public int mode = 2;

    public MediaPickGalleryView(Context context) {
        this(context, null);
    }

    public MediaPickGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        adapter = new GalleryAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGalleryType(int galleryType) {
        this.galleryType = galleryType;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setVideoMinDuration(long videoMinDuration) {
        this.videoMinDuration = videoMinDuration;
    }

    public void setVideoMaxDuration(long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public void setVideoMaxSize(int videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public void setGalleryImageSelectedListener(GalleryImageSelectedListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        adapter.notifyDataSetChanged();
    }

    public void setLocalMediaList(ArrayList<SSZLocalMedia> data) {
        mediaList = data != null ? data : new ArrayList<SSZLocalMedia>();
        adapter.notifyDataSetChanged();
    }

    public void setSelectedMedia(ArrayList<SSZLocalMedia> selectedMedia) {
        this.selectedMedia = selectedMedia;
        adapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * A video shorter than the minimum duration cannot be used, so its cell is dimmed.
     */
    public final boolean isTooShort(SSZLocalMedia media) {
        return media.isVideo() && videoMinDuration > 0 && media.getDuration() < videoMinDuration;
    }

    /**
     * The pick order the listener gives, or the place in the last synced selection when there is
     * no listener.
     */
    public final int indexOfSelected(String path) {
        if (listener != null) {
            return listener.getPathIndex(path);
        }
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    public final void onCellClick(int position) {
        if (!isEnabled() || listener == null || position < 0 || position >= mediaList.size()) {
            return;
        }
        listener.onMediaClick(position, mediaList.get(position), mediaList);
    }

    public final void onCheckClick(int position) {
        if (!isEnabled() || listener == null || position < 0 || position >= mediaList.size()) {
            return;
        }
        SSZLocalMedia media = mediaList.get(position);
        if (listener.getPathIndex(media.getPath()) >= 0) {
            listener.onMediaUnpicked(position, media);
        } else if (listener.isPathSelectable(media.getPath()) && listener.canSelectMedia(media)) {
            listener.onMediaPicked(position, media);
        }
        adapter.notifyItemRangeChanged(0, mediaList.size());
    }

    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A cell as tall as it is wide.
     */
    public static class SquareFrameLayout extends FrameLayout {
        public SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView durationView;
        public final TextView checkView;

        public GalleryViewHolder(SquareFrameLayout cell, ImageView imageView, TextView durationView, TextView checkView) {
            super(cell);
            this.imageView = imageView;
            this.durationView = durationView;
            this.checkView = checkView;
        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

        @NonNull
        @Override
        public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int padding = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
            SquareFrameLayout cell = new SquareFrameLayout(context);
            cell.setPadding(padding, padding, padding, padding);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView durationView = new TextView(context);
            durationView.setTextColor(Color.WHITE);
            durationView.setPadding(4 * padding, 2 * padding, 4 * padding, 2 * padding);
            cell.addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
            TextView checkView = new TextView(context);
            checkView.setGravity(Gravity.CENTER);
            checkView.setTextColor(Color.WHITE);
            checkView.setBackgroundColor(0x66000000);
            int checkSize = 24 * padding;
            LayoutParams checkParams = new LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END);
            checkParams.setMargins(4 * padding, 4 * padding, 4 * padding, 4 * padding);
            cell.addView(checkView, checkParams);
            return new GalleryViewHolder(cell, imageView, durationView, checkView);
        }

        @Override
        public void onBindViewHolder(@NonNull final GalleryViewHolder holder, int position) {
            SSZLocalMedia media = mediaList.get(position);
            String uri = media.isVideo() ? "video:" + media.getPath()
                    : (media.getPath().startsWith("file://") ? media.getPath() : "file://" + media.getPath());
            SSZMediaPicasso.with(getContext()).load(uri).resize(240, 240).centerCrop()
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.imageView);
            if (media.isVideo()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(formatDuration(media.getDuration()));
            } else {
                holder.durationView.setVisibility(View.GONE);
            }
            holder.itemView.setAlpha(isTooShort(media) ? 0.4f : 1f);
            if (mode == 2) {
                holder.checkView.setVisibility(View.VISIBLE);
                int index = indexOfSelected(media.getPath());
                holder.checkView.setText(index >= 0 ? String.valueOf(index + 1) : "");
                holder.checkView.setBackgroundColor(index >= 0 ? 0xFFEE4D2D : 0x66000000);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(holder.getAdapterPosition());
                }
            });
            holder.checkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
