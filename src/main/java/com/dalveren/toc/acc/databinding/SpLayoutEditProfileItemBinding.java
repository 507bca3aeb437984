/*
 * Binds an edit-profile row whose layout is inflated straight into an existing parent instead of
 * having its own root. inflate requires a non-null parent, adds the layout's contents to it, and
 * then binds against that parent, so getRoot returns the parent. bind resolves the arrow, title
 * and value views by ID. It throws, naming the first missing one, if any is absent.
 */
package com.dalveren.toc.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalveren.toc.acc.R;

import binding.ViewBindingHelper;

public final class SpLayoutEditProfileItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imvRightArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  private SpLayoutEditProfileItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imvRightArrow, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.imvRightArrow = imvRightArrow;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpLayoutEditProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout has no root of its own to return, and the parent
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the row's children are added
    // inside parent and the lookups below search from there.
    inflater.inflate(R.layout.sp_layout_edit_profile_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SpLayoutEditProfileItemBinding bind(@NonNull View rootView) {
    // Records the ID being resolved so the error path can report it by name.
    int id;
    missingId: {
      id = R.id.imv_right_arrow;
      AppCompatImageView imvRightArrow = (AppCompatImageView) ViewBindingHelper.findChildViewById(rootView, id);
      if (imvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any container, including the parent from inflate, is
      // accepted without a cast.
      return new SpLayoutEditProfileItemBinding(rootView, imvRightArrow, tvTitle, tvValue);
    }
    // Produces a readable name such as package:id/tv_value for the exception, instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
