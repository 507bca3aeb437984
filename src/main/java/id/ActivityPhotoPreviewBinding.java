/*
 * Binds the photo preview activity layout in the same way: the inflated root must be a FrameLayout
 * and is stored as both rootView and layout. The inflate overload without a parent delegates with
 * a null parent and no attach.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.gallery.LayoutIds;

public final class ActivityPhotoPreviewBinding {
  public final FrameLayout rootView;

  public final FrameLayout layout;

  public ActivityPhotoPreviewBinding(final FrameLayout rootView, final FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPhotoPreviewBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    final FrameLayout layout = (FrameLayout) rootView;
    return new ActivityPhotoPreviewBinding((FrameLayout) rootView, layout);
  }

  public static ActivityPhotoPreviewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhotoPreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.activity_photo_preview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
