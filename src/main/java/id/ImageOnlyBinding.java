/*
 * Wraps a layout that is a single AppCompatImageView and stores that one view as both rootView and
 * layout. bind rejects a null view and throws ClassCastException for any other view type.
 */
package id;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageOnlyBinding {
  public final AppCompatImageView rootView;

  public final AppCompatImageView layout;

  public ImageOnlyBinding(final AppCompatImageView rootView, final AppCompatImageView layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public static ImageOnlyBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    final AppCompatImageView layout = (AppCompatImageView) rootView;
    return new ImageOnlyBinding((AppCompatImageView) rootView, layout);
  }
}
