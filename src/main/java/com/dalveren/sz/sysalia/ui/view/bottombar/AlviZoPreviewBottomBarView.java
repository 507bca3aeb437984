/*
 * A horizontal strip of media thumbnails for template preview mode, built as a RelativeLayout that
 * inflates its layout and wires a RecyclerView to a TemplatePreviewAdapter and a layout manager
 * that defers its first scroll. The view and the adapter share the previewEntities list: initView
 * hands it over through setEntities, setPreviewData replaces it, and updateTrimmerEntity changes
 * one entry in place before handing the list back. Selection comes in through selectItem, which
 * moves the adapter's indicator. Taps go out through the BottomEventListener stored on the
 * adapter. initView runs inside the constructor, so the adapter exists before any other public
 * method can be called.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.scroll.UserInterferingAutoScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.resource.IdRes;
import app.resource.LayoutRes;

/**
 * Media template mode's bottom bar, show item photo
 *
 */

public class AlviZoPreviewBottomBarView extends RelativeLayout {
    public TemplatePreviewAdapter adapter;
    public UserInterferingAutoScrollRecyclerView recyclerView;
    /**
     * Initialised at declaration so the list is already non-null when the constructor calls
     * initView. Field initialisers run after the superclass constructor and before the constructor
     * body.
     */
    public ArrayList<MediaEditBottomBarEntity> previewEntities = new ArrayList<>();

    public interface BottomEventListener {
        /**
         * 点击事件回调
         * 选择縮略圖回调事件
         *
         * @param entity
         * @param position
         */
        void onItemClick(MediaEditBottomBarEntity entity, int position);
    }

    /**
     * This is the constructor used for XML inflation. It delegates with defStyleAttr 0, so
     * initView also runs on this path.
     */
    public AlviZoPreviewBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.media_sdk_layout_template_preview_media_bottombar, this, true);
        recyclerView = (UserInterferingAutoScrollRecyclerView) view.findViewById(IdRes.rv_select_media);
        // Picasso requests tagged "media_sdk_photo_tag" are paused while the strip is dragged or
        // settling, and resumed once it is idle. Both adapters tag their thumbnail loads the same
        // way, so images are not decoded in the middle of a fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Picasso instance = SSZMediaPicasso.with(getContext());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    instance.resumeTag("media_sdk_photo_tag");
                } else {
                    instance.pauseTag("media_sdk_photo_tag");
                }
            }
        });
        adapter = new TemplatePreviewAdapter(getContext());
        // The adapter keeps the same list object, so entries changed through previewEntities are
        // what it binds.
        adapter.setEntities(previewEntities);
        PendingScrollLayoutManager scrollLayoutManager = new PendingScrollLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Asks for position 0 at an offset of 10 px, applied by the layout manager on its first
        // layout pass.
        scrollLayoutManager.setPendingScroll(0, 10);
        recyclerView.setLayoutManager(scrollLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds a one-shot scroll target. A pendingPosition of -1 means nothing is pending.
     */
    public class PendingScrollLayoutManager extends LinearLayoutManager {
        public int pendingPosition = -1;
        public int pendingOffset = -1;

        public PendingScrollLayoutManager(Context context, int horizontal, boolean b) {
            super(context, horizontal, b);
        }

        public void setPendingScroll(int position, int offset) {
            pendingPosition = position;
            pendingOffset = offset;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (pendingPosition != -1 && state.getItemCount() > 0) {
                // apply the pending scroll once, on the first layout that has items
                scrollToPositionWithOffset(pendingPosition, pendingOffset);
                // Clearing the target keeps later layout passes, such as those after new data,
                // from jumping back to the start. If the list is still empty, the target survives
                // until items arrive.
                pendingPosition = -1;
                pendingOffset = -1;
            }
            super.onLayoutChildren(recycler, state);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // A restored saved state takes priority. Dropping the pending scroll stops it from
            // overriding the restored position.
            pendingPosition = -1;
            pendingOffset = -1;
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Does nothing until the adapter exists. The strip scrolls to the item only while the recycler
     * view reports auto scrolling; otherwise only the indicator moves.
     */
    public void selectItem(int position) {
        if (adapter != null) {
            if (recyclerView.isAutoScrolling()) {
                recyclerView.autoScrollToPosition(position);
            }
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * showPosition must be a valid index into previewEntities. Video thumbnails read their frame
     * offset from the trimmer entity at bind time, so handing the list back lets a new trim start
     * show up.
     */
    public void updateTrimmerEntity(int showPosition, SSZTrimmerEntity updateTrimmerEntity) {
        previewEntities.get(showPosition).setTrimmerEntity(updateTrimmerEntity);
        adapter.setData(previewEntities);
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes reach the adapter's data.
     */
    public ArrayList<MediaEditBottomBarEntity> getMediaEditBottomBarEntities() {
        if (previewEntities == null) {
            return new ArrayList<MediaEditBottomBarEntity>();
        } else {
            return previewEntities;
        }
    }

    /**
     * A null or empty argument is ignored and the current entries are kept. Otherwise the view and
     * the adapter both point at the caller's list.
     */
    public void setPreviewData(ArrayList<MediaEditBottomBarEntity> entities) {
        if (entities != null && entities.size() > 0) {
            this.previewEntities = entities;
            adapter.setData(entities);
        }
    }

    public AlviZoPreviewBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter's click handler calls this listener directly, so it needs to be set before
     * thumbnails can be tapped.
     */
    public void setOnBottomEventCallBack(BottomEventListener callBack) {
        this.adapter.callBack = callBack;
    }
}
