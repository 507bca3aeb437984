/*
 * Binds a layout whose only bound view is its FrameLayout root, and stores that one root in both
 * fields. Inflating hands the new tree to bind, which rejects null and casts the view.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.gallery.LayoutIds;

public final class ActivityGalleryBinding {
  public final FrameLayout rootView;

  public final FrameLayout layout;

  public ActivityGalleryBinding(final FrameLayout rootView, final FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGalleryBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    final FrameLayout layout = (FrameLayout) rootView;
    return new ActivityGalleryBinding((FrameLayout) rootView, layout);
  }

  public static ActivityGalleryBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGalleryBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflater returns the new
    // root itself. Adding it below is the only attach step, so bind always gets the root and not
    // the parent.
    final View root = inflater.inflate(LayoutIds.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
