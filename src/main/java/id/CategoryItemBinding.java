/*
 * Holds the three child views of a category row, each looked up by ID under a ConstraintLayout
 * root. bind checks them in a fixed order (thumbnail, name, count) and throws on the first one not
 * found, so no binding is built with a child left unresolved.
 */
package id;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBindingHelper;
import app.gallery.IdRes;

public final class CategoryItemBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView thumbnail;

  public final TextView nameText;

  public final TextView countText;

  public CategoryItemBinding(final ConstraintLayout rootView, final AppCompatImageView thumbnail,
      final TextView nameText, final TextView countText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.countText = countText;
  }

  public static CategoryItemBinding bind(final View rootView) {
    final AppCompatImageView thumbnail = ViewBindingHelper.findChildViewById(rootView, IdRes.iv_category_thumbnail);
    if (thumbnail == null) {
      // The message carries the resource name of the missing ID, which is read through the root's
      // Resources only on this failure path.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.iv_category_thumbnail)));
    }
    final TextView nameText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_category_name);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_category_name)));
    }
    final TextView countText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_media_count);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_media_count)));
    }
    // The root cast comes after all the lookups, so a missing child is reported before a wrong
    // root type raises ClassCastException.
    return new CategoryItemBinding((ConstraintLayout) rootView, thumbnail, nameText, countText);
  }
}
