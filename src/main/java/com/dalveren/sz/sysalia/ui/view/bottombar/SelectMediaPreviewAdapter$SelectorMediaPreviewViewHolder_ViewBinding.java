/*
 * Binds the views of a SelectorMediaPreviewViewHolder: the constructor looks up each id in the
 * item view and assigns it to the matching holder field, and unbind clears those fields again.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;

import app.resource.IdRes;

public class SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding implements Unbinder {
  public SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target;

  public SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding(
      SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
    // another type. The quoted field name goes into that error message.
    target.ivMediaPreview = Utils.findRequiredViewAsType(source, IdRes.iv_media_preview, "field 'ivMediaPreview'", RoundedImageView.class);
    target.mViewBorder = Utils.findRequiredView(source, IdRes.preview_border, "field 'mViewBorder'");
    target.mFlPreviewContent = Utils.findRequiredViewAsType(source, IdRes.fl_preview_content, "field 'mFlPreviewContent'", FrameLayout.class);
    target.mIvRemove = Utils.findRequiredViewAsType(source, IdRes.iv_remove, "field 'mIvRemove'", ImageView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, IdRes.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mLytRemove = Utils.findRequiredViewAsType(source, IdRes.lyt_remove, "field 'mLytRemove'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMediaPreview = null;
    target.mViewBorder = null;
    target.mFlPreviewContent = null;
    target.mIvRemove = null;
    target.mTvDuration = null;
    target.mLytRemove = null;
  }
}
