/*
 * Binds a thumbnail item whose RelativeLayout root holds a thumbnail image view and an ordinal
 * text, and stores the root as both rootView and layout. bind looks up the image, casts the root,
 * then looks up the text, and throws on the first failure.
 */
package id;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavio.gallery.views.SquaredImageView;

import binding.ViewBindingHelper;
import app.gallery.IdRes;

public final class ThumbnailItemBinding {
  public final RelativeLayout rootView;

  public final SquaredImageView thumbnail;

  public final RelativeLayout layout;

  public final TextView ordinalText;

  public ThumbnailItemBinding(final RelativeLayout rootView, final SquaredImageView thumbnail,
      final RelativeLayout layout, final TextView ordinalText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.layout = layout;
    this.ordinalText = ordinalText;
  }

  public static ThumbnailItemBinding bind(final View rootView) {
    final SquaredImageView thumbnail = ViewBindingHelper.findChildViewById(rootView, IdRes.iv_thumbnail);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.iv_thumbnail)));
    }
    // The cast sits between the two lookups. A wrong root type is therefore reported after a
    // missing thumbnail is checked, but before a missing ordinal text.
    final RelativeLayout layout = (RelativeLayout) rootView;
    final TextView ordinalText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_ordinal);
    if (ordinalText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_ordinal)));
    }
    return new ThumbnailItemBinding(layout, thumbnail, layout, ordinalText);
  }
}
