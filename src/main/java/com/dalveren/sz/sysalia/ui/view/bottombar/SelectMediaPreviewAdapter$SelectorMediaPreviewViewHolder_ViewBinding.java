package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;

import o2.c_2;

import app.resource.IdRes;

/**
 * Fills the holder's fields by view id, checking each view's type against the field.
 */
public class SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding implements Unbinder {
  public SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target;

  /**
   * Runs when ButterKnife.bind is called from the holder constructor, so all fields are set before
   * the first bind.
   */
  public SelectMediaPreviewAdapter$SelectorMediaPreviewViewHolder_ViewBinding(
      SelectMediaPreviewAdapter.SelectorMediaPreviewViewHolder target, View source) {
    this.target = target;

    target.ivMediaPreview = c_2.c(source, IdRes.iv_media_preview, "field 'ivMediaPreview'", RoundedImageView.class);
    target.mViewBorder = c_2.b(source, IdRes.preview_border, "field 'mViewBorder'");
    target.mFlPreviewContent = c_2.c(source, IdRes.fl_preview_content, "field 'mFlPreviewContent'", FrameLayout.class);
    target.mIvRemove = c_2.c(source, IdRes.iv_remove, "field 'mIvRemove'", ImageView.class);
    target.mTvDuration = c_2.c(source, IdRes.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mLytRemove = c_2.c(source, IdRes.lyt_remove, "field 'mLytRemove'", RelativeLayout.class);
  }
}
