/*
 * Feeds a RecyclerView strip of video thumbnails: loadFrames builds the item list, and the view
 * holders size each item from widths held on the adapter. loadFrames adds a leading edge (type 3),
 * regular thumbs (type 1), one tail item, and a trailing edge (type 3); the tail is type 2 when
 * addWidth is above zero and type 1 otherwise. getItemViewType and onCreateViewHolder both follow
 * the item type, so the casts in onBindViewHolder match the holder created. Callers should set
 * addWidth before loadFrames, because both the tail's type and the add holder's width read it.
 */
package app.trim.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.DisplayUtils;
import app.video.DisplayUtils2;

import com.dalveren.sz.sysalia.trim.data.VideoFrameData;

import java.util.ArrayList;
import java.util.List;

public class VideoThumbAdapter extends RecyclerView.Adapter {

    public Context context;

    public LayoutInflater inflater;

    /**
     * Width in pixels of the type 2 tail item; it is read when an AddViewHolder is created, so a
     * later change does not resize holders that already exist.
     */
    public int addWidth;

    /**
     * Screen width minus 31dp on each side, e.g. 1080 - 2 * 93 = 894 on a 1080 px screen where
     * dpToPx(31) gives 93.
     */
    public int frameAreaWidth;

    public int edgeWidth;

    public List<VideoFrameData> frames = new ArrayList<>();

    public VideoThumbAdapter(Context context, int edgeWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        //两边各预留 31dp 的空隙
        frameAreaWidth = DisplayUtils.getScreenWidth(context) - 2 * DisplayUtils2.dpToPx(context, 31);
        this.edgeWidth = edgeWidth;
    }

    /**
     * Index 1 + midWidth skips the leading edge, so midWidth 0 targets the first thumb at index 1.
     * An index past the list end throws, is caught and printed, and leaves the list unchanged.
     */
    public void setFrameBitmap(int midCount, int midWidth, Bitmap bitmap) {
        try {
            frames.get(1 + midWidth).setBitmap(bitmap);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For durationS of 1 or more, appends durationS + 2 items without clearing the list; every
     * non-edge item shares one scaled bitmap. Width keeps the video's aspect by integer division,
     * e.g. 1920 * 135 / 1080 = 240 for a height of 135; a videoHeight of 0 throws
     * ArithmeticException before anything is added. sliceDuration is the frame time in
     * microseconds.
     */
    public void loadFrames(Context context, String path, int durationS, int videoWidth, int videoHeight, long sliceDuration) {
        int height = DisplayUtils2.dpToPx(context, 45);
        int width = videoWidth * height / videoHeight;
        Bitmap first = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            first = retriever.getFrameAtTime(sliceDuration);
        } catch (Exception ignored) {
        }

        // Any failure reading the video, or a null frame, falls back to the default gallery
        // drawable.
        if (first == null) {
            first = BitmapFactory.decodeResource(context.getResources(), DrawableIds.media_trim_ic_default_gallery);
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(first, width, height, false);
        if (bitmap != null) {
            VideoFrameData edge = new VideoFrameData();
            edge.setType(3);
            frames.add(edge);
            // With durationS of 0 or less this adds no thumbs, yet the tail and both edges are
            // still added, giving three items.
            for (int i = 0; i < durationS - 1; i++) {
                VideoFrameData frameData = new VideoFrameData();
                frameData.setBitmap(bitmap);
                frameData.setType(1);
                frames.add(frameData);
            }
            if (addWidth > 0) {
                VideoFrameData frameData = new VideoFrameData();
                frameData.setType(2);
                frameData.setBitmap(bitmap);
                frames.add(frameData);
            } else {
                VideoFrameData frameData = new VideoFrameData();
                frameData.setType(1);
                frameData.setBitmap(bitmap);
                frames.add(frameData);
            }
            edge = new VideoFrameData();
            edge.setType(3);
            frames.add(edge);

            notifyDataSetChanged();
        }


    }

    /**
     * Copies the last regular thumb's bitmap (size - 3) onto the tail (size - 2), e.g. index 4
     * onto index 5 with seven items. It does not notify, so the tail shows the copied bitmap only
     * when that item is next bound.
     */
    public void copyThumbBitmap() {
        try {
            VideoFrameData frameData = frames.get(frames.size() - 3);
            VideoFrameData tailData = frames.get(frames.size() - 2);
            if (frameData.getBitmap() != null) {
                tailData.setBitmap(frameData.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoFrameData frameData = frames.get(position);
        int type = frameData.getType();
        // Edges (type 3) have nothing to bind.
        if (type == 1) {
            ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
            thumbViewHolder.thumb.setImageBitmap(frameData.getBitmap());
        } else if (type == 2) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.addThumb.setImageBitmap(frameData.getBitmap());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ThumbViewHolder(inflater.inflate(LayoutResources.video_thumb_item_layout, parent, false));
            case 2:
                return new AddViewHolder(inflater.inflate(LayoutResources.video_thumb_add_layout, parent, false));
            case 3:
                return new EdgeViewHolder(inflater.inflate(LayoutResources.video_thumb_edge_layout, parent, false));
            // Unknown types fall back to the regular thumb layout.
            default:
                return new ThumbViewHolder(inflater.inflate(LayoutResources.video_thumb_item_layout, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        return frames.get(position).getType();
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public ThumbViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(ViewIds.thumb);

            // The cast needs the thumb's parent in the layout to be a LinearLayout; otherwise it
            // throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            // Integer division fits nine thumbs across the frame area, e.g. 894 / 9 = 99 px.
            lp.width = frameAreaWidth / 9;
            thumb.setLayoutParams(lp);

        }
    }

    public final class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addThumb;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addThumb = itemView.findViewById(ViewIds.add_thumb);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addThumb.getLayoutParams();
            lp.width = addWidth;
            addThumb.setLayoutParams(lp);

        }
    }

    public final class EdgeViewHolder extends RecyclerView.ViewHolder {

        public View edgeThumb;

        public EdgeViewHolder(@NonNull View itemView) {
            super(itemView);
            edgeThumb = itemView.findViewById(ViewIds.edge_thumb);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) edgeThumb.getLayoutParams();
            lp.width = edgeWidth;
            edgeThumb.setLayoutParams(lp);

        }
    }

    public int getAddWidth() {
        return addWidth;
    }

    public void setAddWidth(int addWidth) {
        this.addWidth = addWidth;
    }
}
