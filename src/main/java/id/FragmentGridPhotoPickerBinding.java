/*
 * Gives a grid photo picker screen typed access to its close icon, media list, toolbar, OK text
 * and title, all found under a ConstraintLayout root. inflate builds the tree from the grid picker
 * layout, adds it to the parent only on request, and then calls bind. bind looks up each child in
 * the order of its fields and throws NullPointerException naming the first ID that is absent.
 * Callers reach the whole tree through getRoot.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingHelper;
import app.gallery.IdRes;
import app.gallery.LayoutIds;

public final class FragmentGridPhotoPickerBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView closeIcon;

  public final RecyclerView mediaList;

  public final Toolbar toolbar;

  public final TextView okButton;

  public final AppCompatTextView titleView;

  public FragmentGridPhotoPickerBinding(final ConstraintLayout rootView,
      final AppCompatImageView closeIcon, final RecyclerView mediaList, final Toolbar toolbar,
      final TextView okButton, final AppCompatTextView titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.mediaList = mediaList;
    this.toolbar = toolbar;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGridPhotoPickerBinding bind(final View rootView) {
    // Each lookup is checked before the next one runs. So if both iv_close and rv_media are
    // absent, only iv_close is named in the exception.
    final AppCompatImageView closeIcon = ViewBindingHelper.findChildViewById(rootView, IdRes.iv_close);
    if (closeIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.iv_close)));
    }
    final RecyclerView mediaList = ViewBindingHelper.findChildViewById(rootView, IdRes.rv_media);
    if (mediaList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.rv_media)));
    }
    final Toolbar toolbar = ViewBindingHelper.findChildViewById(rootView, IdRes.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.toolbar)));
    }
    final TextView okButton = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_ok);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_ok)));
    }
    final AppCompatTextView titleView = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_title);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_title)));
    }
    // The root is cast last. A layout whose root is not a ConstraintLayout fails here with
    // ClassCastException, but only after every child was found.
    return new FragmentGridPhotoPickerBinding((ConstraintLayout) rootView, closeIcon, mediaList, toolbar, okButton, titleView);
  }

  public static FragmentGridPhotoPickerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while the inflater still
    // returns the new root. Adding it below is the only attach step, and it needs a non-null
    // parent.
    final View root = inflater.inflate(LayoutIds.fragment_grid_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
