/*
 * Shows magic effect entries in a RecyclerView, each row with a square cover image, a name and a
 * download-state indicator. It keeps two positions: the highlighted row and the last clicked row.
 * A click only tells the listener and sends an analytics report chosen by mediaType. The caller
 * must then call updateSelectionState with that position to move the highlight; disableSelection
 * makes that call clear the highlight instead. Cover images fade in the first time each position
 * loads, and load failures are passed to the listener.
 */
package com.dalveren.sz.sysalia.magic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;

import java.util.HashSet;

public class MagicEffectAdapter extends BaseRecyclerAdapter<SSZMediaMagicEffectEntity> {

    private final EditorReporter tracker;

    /**
     * Positions whose cover has already faded in; entries are only added, so each position fades
     * at most once while this adapter lives.
     */
    private HashSet<Integer> animatedPositions;
    /**
     * Integer.MIN_VALUE stands for "no row highlighted", and the same sentinel is used for
     * clickPosition.
     */
    private int selectedPosition = Integer.MIN_VALUE;
    /**
     * Set back to true on every click; when false, updateSelectionState clears the highlight
     * instead of moving it.
     */
    private boolean selectionEnabled = true;

    private MagicEffectListener listener;
    /**
     * Recorded only when a listener receives onItemSelected, so with no listener it stays
     * unchanged and updateSelectionState will not match.
     */
    private int clickPosition = Integer.MIN_VALUE;

    /**
     * Chooses the report sent on click: 0 sends reportPostSubmit, 1 sends reportFilterSaved, and
     * other values send none.
     */
    private int mediaType;

    private String sourcePage = "";

    private int captureMode = -1;

    private int entrance = -1;

    private int clickSource = 0;

    public interface MagicEffectListener {

        void onItemSelected(SSZMediaMagicEffectEntity data, int position);

        void onItemDeselected(SSZMediaMagicEffectEntity data);

        void onCoverLoadFailed();
    }

    public MagicEffectAdapter(Context context) {
        super(context);
        tracker = ReporterFactory.create(context);
        animatedPositions = new HashSet<>();
    }

    /**
     * Maps 1 and 2 to report labels; other values, including the default -1, fall through to an
     * empty label.
     */
    private String captureModeLabel(int mode) {
        if (mode == 1) {
            return "single_capture";
        } else if (mode == 2) {
            return "mixed_interaction";
        }
        return "";
    }

    private String mediaTypeLabel(int type) {
        if (type == 1) {
            return "photo";
        } else if (type == 2) {
            return "video";
        }
        return "";
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getClickPosition() {
        return this.clickPosition;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Rebinds every row because the previously highlighted row must also redraw, and its position
     * is not kept here.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutRes.media_sdk_item_magic_effect, null, false);
        return new MagicEffectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MagicEffectViewHolder holder = (MagicEffectViewHolder) viewHolder;
        final SSZMediaMagicEffectEntity entity = items.get(position);

        // Holders are recycled, so the status views are reset from the entity's state on every
        // bind.
        updateStateViews(holder, entity);

        loadCoverImage(holder.effectImage, entity, position);

        holder.nameText.setText(entity.getName());

        // The click does not change the highlight itself. A highlighted row means deselect:
        // clickPosition is cleared and onItemDeselected fires. Otherwise onItemSelected fires, and
        // the highlight moves later through updateSelectionState.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionEnabled = true;
                if (holder.itemView.isSelected()) {
                    clickPosition = Integer.MIN_VALUE;
                    if (listener != null) {
                        listener.onItemDeselected(entity);
                    }
                } else {
                    if (listener != null) {
                        clickPosition = position;
                        listener.onItemSelected(entity, position);
                    }
                }
                // isSelected() still holds the state from before this click, because the handler
                // never changes it.
                if (mediaType == 0) {
                    tracker.reportPostSubmit(sourcePage, mediaTypeLabel(captureMode), captureModeLabel(captureMode), entity.getUuid(), entity.getTabName(), entity.getLocation(), entity.hasDownloaded(), entrance, holder.itemView.isSelected());
                } else if (mediaType == 1) {
                    tracker.reportFilterSaved(sourcePage,entity.getUuid(), position, entity.getTabName(),entity.getState() == 4, holder.itemView.isSelected(), clickSource);
                }
            }
        });

        // Set on every bind so a recycled holder does not keep another row's highlight.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    private void loadCoverImage(RoundedImageView imageView, SSZMediaMagicEffectEntity entity, int position) {
        try {
            // The cover is a square one fifth of the screen width, e.g. 1080 px gives 216 x 216,
            // and centerCrop fills it without distortion.
            int width = ScreenUtils.getScreenWidth(context) / 5;
            SSZMediaPicasso.with(context).load(entity.getCoverImageLoadUrl())
                .resize(width, width)
                .centerCrop()
                .error(DrawableIds.media_sticker_magic_placeholder)
                .placeholder(DrawableIds.media_sticker_magic_placeholder)
                .tag("media_sdk_photo_tag")
                .noFade()
                .config(Bitmap.Config.RGB_565)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Only the first successful load at a position animates, so scrolling back
                        // or rebinding shows the cover at once.
                        if (!animatedPositions.contains(position)) {
                            animatedPositions.add(position);
                            final Drawable imageDrawable = imageView.getDrawable();
                            // Raises the drawable's alpha up to 255 (fully opaque) over 500 ms,
                            // setting the drawable on the view on each frame.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(255);
                            valueAnimator.setDuration(500);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int alpha = (int) animation.getAnimatedValue();
                                    imageDrawable.setAlpha(alpha);
                                    imageView.setImageDrawable(imageDrawable);
                                }
                            });
                            valueAnimator.start();
                        }
                    }

                    @Override
                    public void onError() {
                        // Picasso shows the error placeholder itself; the listener is only told
                        // that loading failed.
                        if (listener != null) {
                            listener.onCoverLoadFailed();
                        }
                    }
                });
        } catch (Exception e) {
            // Cover loading is best-effort; failures are ignored.
        }
    }

    /**
     * Both indicators are hidden first, so any state not listed in the switch, such as 4, shows
     * neither.
     */
    private void updateStateViews(final MagicEffectViewHolder holder, SSZMediaMagicEffectEntity entity) {
        hideStatusViews(holder);

        // States 0, 5 and 6 show the download icon, state 2 shows the progress bar.
        switch (entity.getState()) {
            case 0:
                holder.downloadIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.progressBar.setVisibility(View.VISIBLE);
                break;

            case 5:
            case 6:
                holder.downloadIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void hideStatusViews(final MagicEffectViewHolder holder) {
        holder.downloadIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Redraws only the old row, and does nothing when no row is highlighted.
     */
    public void clearSelection() {
        if (selectedPosition != Integer.MIN_VALUE) {
            int oldPosition = selectedPosition;
            selectedPosition = Integer.MIN_VALUE;
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * Acts only when the position was the last click and is not already highlighted. E.g. row 3
     * highlighted, row 5 clicked: updateSelectionState(5) highlights 5 and redraws 3 and 5. If
     * disableSelection ran after that click, row 5 is redrawn without a highlight.
     */
    public void updateSelectionState(int position) {
        if (this.selectedPosition != position && clickPosition == position) {
            int oldPosition = this.selectedPosition;
            if (this.selectionEnabled) {
                this.selectedPosition = position;
            } else {
                this.selectedPosition = Integer.MIN_VALUE;
            }
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
        }
    }

    public void disableSelection() {
        selectionEnabled = false;
    }

    public void resetClickPosition() {
        this.clickPosition = Integer.MIN_VALUE;
    }

    /**
     * Writes the new state into the entity and rebinds the row, so updateStateViews shows the
     * matching indicator.
     */
    public void updateDownloadState(int state, int position) {
        if (items != null) {
            SSZMediaMagicEffectEntity magic = items.get(position);
            magic.setState(state);
            notifyItemChanged(position);
        }
    }

    /**
     * Stores the path in the entity without notifying, so the row is not redrawn.
     */
    public void setMagicPath(String path, int position) {
        if (items != null) {
            SSZMediaMagicEffectEntity magic = items.get(position);
            magic.setMagicPath(path);
            items.set(position, magic);
        }
    }

    /**
     * Action 0 sends reportPublishDetail and any other action sends reportPublishResult. Both pass
     * whether the entity's state equals 4.
     */
    public void trackMagicClick(int position, int action, String applyTo, int fromSource, int appliedState) {
        SSZMediaMagicEffectEntity entity = getItems().get(position);
        if (action == 0) {
            tracker.reportPublishDetail(sourcePage, applyTo, captureModeLabel(captureMode), entity.getUuid(), entity.getTabName(), entity.getLocation(), entity.getState() == 4, fromSource);
        } else {
            tracker.reportPublishResult(sourcePage, entity.getUuid(), position, entity.getTabName(), entity.getState() == 4, appliedState);
        }
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the view tree
     * again.
     */
    public class MagicEffectViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentLayout;
        public ImageView downloadIcon;
        public RoundedImageView effectImage;
        public ProgressBar progressBar;
        public TextView nameText;

        public MagicEffectViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(IdRes.cl_content);
            downloadIcon = itemView.findViewById(IdRes.image_download);
            effectImage = itemView.findViewById(IdRes.image_effect);
            progressBar = itemView.findViewById(IdRes.pb);
            nameText = itemView.findViewById(IdRes.text_name);
        }
    }

    /**
     * The click handler reads this field when clicked, so a change also affects rows that are
     * already bound.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Passed only with reportFilterSaved, that is, when mediaType is 1.
     */
    public void setClickSource(int source) {
        clickSource = source;
    }

    /**
     * May stay null; every callback is guarded, but clickPosition is then never recorded on
     * select.
     */
    public void setListener(MagicEffectListener listener) {
        this.listener = listener;
    }

    /**
     * Passed only with reportPostSubmit, that is, when mediaType is 0.
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }
}
