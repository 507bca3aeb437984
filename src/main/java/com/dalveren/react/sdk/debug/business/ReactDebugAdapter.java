/*
 * Binds each BusinessItem in a supplied list to a row inflated from item_business. All row content
 * is left to the OnViewCallback given at construction, which receives the row view and its
 * position. The adapter itself only counts items and wires an optional click listener that reports
 * the position and the item at it.
 */
package com.dalveren.react.sdk.debug.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.R;

import java.util.List;

public class ReactDebugAdapter extends RecyclerView.Adapter<ReactDebugAdapter.ViewHolder> {

    private List<BusinessItem> mBusinessItems;
    private OnItemClickListener onItemClickListener;
    private OnViewCallback onViewCallback;

    /**
     * The list is stored by reference, so this adapter and the caller see the same list object.
     */
    public ReactDebugAdapter(List<BusinessItem> businessItems, OnViewCallback onViewCallback) {
        this.mBusinessItems = businessItems;
        this.onViewCallback = onViewCallback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnViewCallback {
        void onSetUpView(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BusinessItem model);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Without a callback, rows are inflated but keep only what the layout defines.
        if (onViewCallback != null) {
            onViewCallback.onSetUpView(viewHolder.itemView, position);
        }
        // The listener is checked at click time, so one set after binding still gets clicks; the
        // position reported is the one captured at bind.
        viewHolder.itemView.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, mBusinessItems.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_business, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mBusinessItems == null ? 0 : mBusinessItems.size();
    }

    public ReactDebugAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ReactDebugAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
