/*
 * Binds the photo preview layout: a ViewPager2, a close image, top and bottom FrameLayout bars,
 * ordinal text, and the ConstraintLayout root. inflate creates the tree, attaches it only when
 * asked, and calls bind. bind resolves the children by ID in order and throws on the first one
 * absent.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import binding.ViewBindingHelper;
import app.gallery.IdRes;
import app.gallery.LayoutIds;

public final class FragmentPhotoPreviewBinding {
  public final ConstraintLayout rootView;

  public final ViewPager2 pager;

  public final AppCompatImageView closeButton;

  /**
   * This is not a separate child. bind fills it with the same cast root as rootView, so any change
   * made through either field affects one view.
   */
  public final ConstraintLayout contentLayout;

  public final FrameLayout bottomBar;

  public final FrameLayout topBar;

  public final TextView ordinalText;

  public FragmentPhotoPreviewBinding(final ConstraintLayout rootView, final ViewPager2 pager,
      final AppCompatImageView closeButton, final ConstraintLayout contentLayout,
      final FrameLayout bottomBar, final FrameLayout topBar, final TextView ordinalText) {
    this.rootView = rootView;
    this.pager = pager;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.ordinalText = ordinalText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPhotoPreviewBinding bind(final View rootView) {
    final ViewPager2 pager = ViewBindingHelper.findChildViewById(rootView, IdRes.img_slider);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.img_slider)));
    }
    final AppCompatImageView closeButton = ViewBindingHelper.findChildViewById(rootView, IdRes.iv_close);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.iv_close)));
    }
    // The root is cast between the child lookups. If the pager and close image are present, a
    // wrong root type fails here with ClassCastException before the bars are checked.
    final ConstraintLayout layout = (ConstraintLayout) rootView;
    final FrameLayout bottomBar = ViewBindingHelper.findChildViewById(rootView, IdRes.ll_bottom);
    if (bottomBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.ll_bottom)));
    }
    final FrameLayout topBar = ViewBindingHelper.findChildViewById(rootView, IdRes.ll_top);
    if (topBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.ll_top)));
    }
    // tv_ordinal is also the ID that the page picker and the thumbnail item bind, and each layout
    // resolves its own view under it.
    final TextView ordinalText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_ordinal);
    if (ordinalText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_ordinal)));
    }
    return new FragmentPhotoPreviewBinding(layout, pager, closeButton, layout, bottomBar, topBar, ordinalText);
  }

  public static FragmentPhotoPreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflater still returns
    // the new root for bind.
    final View root = inflater.inflate(LayoutIds.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
