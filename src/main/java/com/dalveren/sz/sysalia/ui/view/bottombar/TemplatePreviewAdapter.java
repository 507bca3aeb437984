/*
 * Adapter for the template preview strip. It binds square thumbnails sized from the screen width,
 * a label for each item's predefined time, and an indicator on selectedPosition, and forwards taps
 * to the BottomEventListener. Video items load a frame at the trimmer's start offset through a
 * "videoframe:" URI. items is the same list object that AlviZoPreviewBottomBarView holds, handed
 * over by setEntities, so changes made through that view reach the next bind.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.media.util2.DimenUtils;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import base.BaseRecyclerAdapter;

public class TemplatePreviewAdapter extends BaseRecyclerAdapter<MediaEditBottomBarEntity> {

    // 当前已选中的item position
    public int selectedPosition = 0;
    public AlviZoPreviewBottomBarView.BottomEventListener callBack;

    public TemplatePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new TemplateGridViewHolder(inflater.inflate(LayoutRes.media_sdk_template_preview_grid_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TemplateGridViewHolder realHolder = (TemplateGridViewHolder) holder;
        final MediaEditBottomBarEntity item = items.get(position);
        int screenWidth = DimenUtils.getScreenWidth(context);
        // square thumbnail: screen width minus 96dp, shared by 5.2 items
        int itemWidth = Math.round((screenWidth - DimenUtils.dpToPx(context, 96.0F)) / 5.2F);
        // Example: a 1080 px screen where 96dp is 288 px gives (1080 - 288) / 5.2 = 152.3, which
        // rounds to 152 px. The size is recomputed on every bind.
        ViewGroup.LayoutParams layoutParams = realHolder.ivPicture.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        realHolder.ivPicture.setLayoutParams(layoutParams);
        loadPreview(realHolder.ivPicture, item, position, "kkkkkk");
        // Divides by 1000 and rounds up to one decimal place. Example: 2301 gives 23.01, which
        // ceils to 24 and becomes "2.4s", while 0 gives "0.0s".
        String templatePredefinedTimeString = new DecimalFormat("#0.0")
                .format((float) Math.ceil(item.getTemplatePredefinedTime() / 100.0) / 10.0F) + "s";
        new StringBuilder()
            .append("templatePredefinedTimeString original: ").append(item.getTemplatePredefinedTime())
            .append("display: ").append(templatePredefinedTimeString);
        realHolder.tvDuration.setText(templatePredefinedTimeString);
        // Both branches set visibility so a recycled holder never keeps a stale indicator.
        // INVISIBLE keeps the indicator's space so items do not shift.
        if (position == selectedPosition) {
            realHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            realHolder.indicator.setVisibility(View.INVISIBLE);
        }
        // A tap does not change the selection here; the indicator moves only when
        // setSelectedPosition is called, for example through selectItem.
        realHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(items.get(position), position);
            }
        });
    }

    public final String toFileUri(String path) {
        return path.startsWith("file://") ? path : "file://" + path;
    }

    public final void loadPreview(ImageView view, final MediaEditBottomBarEntity entity,
                             int position, String key) {
        String pictureType = entity.getPictureType();
        if (pictureType.startsWith("image")) {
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
            // Example: path /a.mp4, trimmer start 2 and id 7 give
            // "videoframe:/a.mp4?offset=2000&id=7". Without a trimmer entity the offset is 0.
            // Because the id is in the URI, items with the same path and offset still get distinct
            // requests.
            if (view != null) {
                long startTime = 0;
                if (entity.getTrimmerEntity() != null) {
                    startTime = entity.getTrimmerEntity().getStartTime() * 1000L;
                }
                Uri uri = Uri.parse("videoframe:" + entity.getPath() + "?offset=" + startTime + "&id=" + entity.getId());
                SSZMediaPicasso.with(context).load(uri).resize(320, 320).centerCrop()
                        .placeholder(DrawableIds.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .onlyScaleDown()
                        .into(view);
            }
        }
    }

    /**
     * Only a real change triggers a refresh. notifyDataSetChanged rebinds every row, so the old
     * and new indicators both update.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the reference without notifying, so callers refresh the view themselves if items are
     * already shown.
     */
    public void setEntities(ArrayList<MediaEditBottomBarEntity> entities) {
        items = entities;
    }

    public static class TemplateGridViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RoundedImageView ivPicture;
        public TextView tvDuration;
        public ImageView indicator;

        /**
         * Views are looked up once per holder. The 5 px corner radius is set here rather than in
         * each bind.
         */
        public TemplateGridViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPicture = (RoundedImageView) itemView.findViewById(IdRes.iv_picture);
            ivPicture.setCornerRadius(5f);
            tvDuration = (TextView) itemView.findViewById(IdRes.tv_duration);
            indicator = (ImageView) itemView.findViewById(IdRes.template_preview_indicator);
        }
    }
}
