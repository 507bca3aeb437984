/*
 * Binds a paged photo picker layout with a FrameLayout root: a ViewPager2, a back image, a
 * FrameLayout toolbar, done text and ordinal text. inflate builds the tree from the page picker
 * layout, adds it to the parent only on request, and passes it to bind. bind resolves each child
 * by ID in a fixed order and stops with NullPointerException at the first one missing.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import binding.ViewBindingHelper;
import app.gallery.IdRes;
import app.gallery.LayoutIds;

public final class FragmentPagePhotoPickerBinding {
  public final FrameLayout rootView;

  public final ViewPager2 viewPager;

  public final AppCompatImageView backButton;

  /**
   * Under the shared toolbar ID this layout holds a FrameLayout, while the grid picker binds a
   * Toolbar to that ID. The same ID therefore maps to a different view type in each layout.
   */
  public final FrameLayout toolbar;

  public final TextView doneText;

  public final AppCompatTextView ordinalText;

  public FragmentPagePhotoPickerBinding(final FrameLayout rootView, final ViewPager2 viewPager,
      final AppCompatImageView backButton, final FrameLayout toolbar, final TextView doneText,
      final AppCompatTextView ordinalText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.doneText = doneText;
    this.ordinalText = ordinalText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPagePhotoPickerBinding bind(final View rootView) {
    // The pager is found under img_slider, the same ID that the preview fragment binds its pager
    // to.
    final ViewPager2 viewPager = ViewBindingHelper.findChildViewById(rootView, IdRes.img_slider);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.img_slider)));
    }
    final AppCompatImageView backButton = ViewBindingHelper.findChildViewById(rootView, IdRes.iv_back);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.iv_back)));
    }
    final FrameLayout toolbar = ViewBindingHelper.findChildViewById(rootView, IdRes.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.toolbar)));
    }
    final TextView doneText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_done);
    if (doneText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_done)));
    }
    final AppCompatTextView ordinalText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_ordinal);
    if (ordinalText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_ordinal)));
    }
    // The root is cast last, so every child lookup runs first. A root that is not a FrameLayout
    // then throws ClassCastException.
    return new FragmentPagePhotoPickerBinding((FrameLayout) rootView, viewPager, backButton, toolbar, doneText, ordinalText);
  }

  public static FragmentPagePhotoPickerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root. A true
    // attachToParent with a null parent would fail at addView.
    final View root = inflater.inflate(LayoutIds.fragment_page_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
