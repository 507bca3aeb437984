/*
 * Recycler adapter for template slots, where each slot entity either holds media with a path or is
 * empty and waiting to be filled. The view type is derived from the data path on every bind, so
 * clearing the path turns a slot back into an empty one. Empty slots show the rule duration and
 * highlight the one at selectedIndex. Filled slots show a thumbnail and forward delete and preview
 * taps to the StickerListener. clearItem, replaceItem and select change the shared items list and
 * selectedIndex, which the host bar reads back through countSelected and findIndex.
 */
package app.media.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.sysalia.data.SSZAlviZoEntity;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;

import java.util.Locale;

import app.media.base.BaseRecyclerAdapter;
import app.media.util2.TimeFormat;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

public class TemplateAdapter extends BaseRecyclerAdapter<SSZAlviZoEntity> {
    // View type of an empty slot waiting for media
    private static final int TYPE_ReplaceItem = 0;
    // View type of a slot that already holds media
    private static final int TYPE_SourceItem = 1;

    private Context context;
    /**
     * Position of the highlighted empty slot; it starts at the first slot and moves on replace
     * taps, clearItem and select.
     */
    private int selectedIndex = 0;

    /**
     * The type comes from the data path, not the stored adapter type, so null data or an empty
     * path yields an empty slot.
     */
    @Override
    public int getItemViewType(int position) {
        SSZAlviZoEntity item = items.get(position);
        if (item.getData() == null || TextUtils.isEmpty(item.getData().getPath())) {
            return TYPE_ReplaceItem;
        } else {
            return TYPE_SourceItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SSZAlviZoEntity item = items.get(position);
        if (holder instanceof ReplaceViewHolder) {
            bindReplaceHolder((ReplaceViewHolder) holder, item, position);
        }

        if (holder instanceof SourceViewHolder) {
            bindSourceHolder((SourceViewHolder) holder, item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ReplaceItem) {
            View view = inflater.inflate(LayoutRes.media_sdk_item_template_bottom_replace, parent, false);
            return new ReplaceViewHolder(view);
        }

        if (viewType == TYPE_SourceItem) {
            View view = inflater.inflate(LayoutRes.media_sdk_item_template_bottom_source, parent, false);
            return new SourceViewHolder(view);
        }

        return null;
    }

    private void bindSourceHolder(SourceViewHolder holder, final SSZAlviZoEntity item, final int position) {
        loadPreview(holder.previewImage, item, position, item.getData().getPath());
        // The duration is rounded by TimeFormat.roundToSeconds and suffixed with s; for example, a
        // rounded value of 3 reads 3s.
        holder.durationText.setText(String.format(Locale.getDefault(), "%1$s%2$s", String.valueOf(TimeFormat.roundToSeconds(item.getRule().getDuration())), "s"));
        holder.removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is passed on, not the holder's current
                    // adapter position.
                    listener.onItemDelete(position, item);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemPreview(position, item);
                }
            }
        });
    }

    private void bindReplaceHolder(ReplaceViewHolder holder, final SSZAlviZoEntity item, final int position) {
        holder.durationText.setText(String.format(Locale.getDefault(), "%1$s%2$s", String.valueOf(TimeFormat.roundToSeconds(item.getRule().getDuration())), "s"));
        // Only the empty slot matching selectedIndex is marked selected, which drives its
        // highlight state.
        boolean selected = position == selectedIndex;
        holder.contentLayout.setSelected(selected);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When a listener is set, the selection moves and every row is rebound before
                    // the listener runs.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    listener.onItemReplace(position, item);
                }
            }
        });
    }

    private void loadPreview(RoundedImageView imageView, SSZAlviZoEntity tEntity, int position, String path) {
        // Picture types starting with image are loaded from a file URI built by toFileUri; any
        // other type is handed to the loader as the path prefixed with video:.
        if (tEntity.getData().getPictureType().startsWith("image")) {
            try {
                SSZMediaPicasso.with(context).k(toFileUri(tEntity.getData().getPath())).q(320, 320)
                        .a().f(DrawableIds.media_sdk_image_placeholder).r("media_sdk_photo_tag").d(Bitmap.Config.RGB_565).n()
                        .k(imageView);
            } catch (Exception e) {

            }
        } else {
            SSZMediaPicasso.with(context).k("video:" + tEntity.getData().getPath()).q(320, 320)
                    .a().f(DrawableIds.media_sdk_image_placeholder).r("media_sdk_photo_tag").d(Bitmap.Config.RGB_565).n()
                    .k(imageView);
        }
    }

    public TemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Counts filled slots, meaning those with data and a non-empty path, using the same test as
     * getItemViewType. The bar compares this count to the list size to enable its next button.
     */
    public int countSelected() {
        int count = 0;
        for (SSZAlviZoEntity item : items) {
            if (item.getData() != null && !TextUtils.isEmpty(item.getData().getPath())) {
                count++;
            }
        }
        return count;
    }

    public void select(int index) {
        selectedIndex = index;
    }

    /**
     * Linear scan that returns the first slot whose data path equals path, skipping slots with
     * null data, or -1 when nothing matches.
     */
    private int indexOfPath(String path) {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).getData() == null) {
                continue;
            }
            if (items.get(i).getData().getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    public int findIndex(String path) {
        return indexOfPath(path);
    }

    /**
     * Empties the slot in place by blanking its data path, which getItemViewType then reads as an
     * empty slot, and makes it the selected slot. The slot must have data; -1 is ignored, so a
     * failed findIndex does nothing.
     */
    public void clearItem(int index) {
        if (index == -1) {
            return;
        }
        items.get(index).setAdapterType(TYPE_ReplaceItem);
        items.get(index).getData().setPath("");
        selectedIndex = index;
        notifyDataSetChanged();
    }

    private String toFileUri(String rawPath) {
        if (!rawPath.startsWith("file://")) {
            return "file://" + rawPath;
        }
        return rawPath;
    }

    /**
     * The new entity takes over the old slot's duration so it survives the swap. The adapter type
     * is set even when index is -1, in which case nothing else changes.
     */
    public void replaceItem(int index, SSZAlviZoEntity newItem) {
        newItem.setAdapterType(TYPE_SourceItem);
        if (index == -1) {
            return;
        }
        newItem.getRule().setDuration(items.get(index).getRule().getDuration());
        items.set(index, newItem);
        notifyDataSetChanged();
    }

    /**
     * Holder for a filled slot: thumbnail, duration, remove area and tappable content area.
     */
    public class SourceViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout contentLayout;
        RoundedImageView previewImage;
        TextView durationText;
        RelativeLayout removeLayout;

        public SourceViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(IdRes.iv_media_preview);
            durationText = itemView.findViewById(IdRes.tv_duration);
            removeLayout = itemView.findViewById(IdRes.lyt_remove);
            contentLayout = itemView.findViewById(IdRes.cl_content);
        }
    }

    /**
     * Holder for an empty slot: duration label and selectable content area.
     */
    public class ReplaceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView durationText;

        public ReplaceViewHolder(View itemView) {
            super(itemView);
            durationText = itemView.findViewById(IdRes.tv_template_time);
            contentLayout = itemView.findViewById(IdRes.rl_content);
        }
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Receiver for slot taps; every tap handler checks it for null before calling it.
     */
    private StickerListener listener;

    public interface StickerListener {
        void onItemPreview(int position, SSZAlviZoEntity item);

        void onItemReplace(int position, SSZAlviZoEntity item);

        void onItemDelete(int position, SSZAlviZoEntity item);
    }
}
