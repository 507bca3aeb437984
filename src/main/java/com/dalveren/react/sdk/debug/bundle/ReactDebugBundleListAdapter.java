package com.dalveren.react.sdk.debug.bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.R;

import java.util.List;

/**
 * A thin adapter: it inflates item_bundle rows and hands each bound row's view and position to
 * OnViewCallback for all content and clicks. It keeps the caller's list reference, so the activity
 * changes items in place and calls notifyItemChanged to rebind a row.
 */
public class ReactDebugBundleListAdapter extends RecyclerView.Adapter<ReactDebugBundleListAdapter.ViewHolder> {


  public interface OnViewCallback {

    void onSetUpView(View view, int position);
  }

  private List<BundleItem> bundleItems;
  private OnViewCallback onViewCallback;

  public ReactDebugBundleListAdapter(List<BundleItem> bundleItems, OnViewCallback viewCallback) {
    this.bundleItems = bundleItems;
    this.onViewCallback = viewCallback;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    // With a null callback, rows stay as inflated, with no text or click handling.
    if (onViewCallback != null) {
      onViewCallback.onSetUpView(holder.itemView, position);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bundle, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows rather than throwing.
    return bundleItems == null ? 0 : bundleItems.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
