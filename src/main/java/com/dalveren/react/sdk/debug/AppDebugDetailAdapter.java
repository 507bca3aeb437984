/*
 * RecyclerView adapter that renders one row per page name of an AppRecord. Each bind first lets
 * the optional OnViewCallback customise the row, then writes the page name and attaches a click
 * handler. That handler reports the index, the record and the page name to the
 * OnItemClickListener. The listener is read when the click happens, so it can be set after the
 * adapter is attached.
 */
package com.dalveren.react.sdk.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class AppDebugDetailAdapter extends RecyclerView.Adapter<AppDebugDetailAdapter.ViewHolder> {
    private AppRecord appRecord;
    private OnItemClickListener onItemClickListener;
    private OnViewCallback onViewCallback;

    public AppDebugDetailAdapter(AppRecord appRecord, OnViewCallback onViewCallback) {
        this.appRecord = appRecord;
        this.onViewCallback = onViewCallback;
    }

    @NonNull
    @Override
    public AppDebugDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The hook runs before the page name is written, so any text it puts into tv_content is
        // overwritten by the line below.
        if (onViewCallback != null) {
            onViewCallback.onSetUpView(holder.itemView, position);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(appRecord.getPages().get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, this.appRecord, this.appRecord.getPages().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null record gives an empty list. A non-null record must return a non-null pages list,
        // because size() is called on it directly.
        return appRecord == null ? 0 : appRecord.getPages().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, AppRecord appRecord, String pageName);
    }

    public interface OnViewCallback {
        void onSetUpView(View itemView, int index);
    }
}
