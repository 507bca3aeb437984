/*
 * Binds the album selection layout, which has a RecyclerView of albums, a Toolbar and a cancel
 * text under a LinearLayout root. inflate builds the tree, attaches it to the parent only when
 * asked, and hands it to bind. bind checks each ID in order and throws NullPointerException naming
 * the first one missing.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingHelper;
import app.gallery.IdRes;
import app.gallery.LayoutIds;

public final class FragmentSelectAlbumBinding {
  public final LinearLayout rootView;

  public final RecyclerView albumList;

  public final Toolbar toolbar;

  public final TextView cancelText;

  public FragmentSelectAlbumBinding(final LinearLayout rootView, final RecyclerView albumList,
      final Toolbar toolbar, final TextView cancelText) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectAlbumBinding bind(final View rootView) {
    // The lookups run in the order album list, toolbar, cancel text. When several views are
    // missing, that order decides which ID appears in the message.
    final RecyclerView albumList = ViewBindingHelper.findChildViewById(rootView, IdRes.rv_album);
    if (albumList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.rv_album)));
    }
    final Toolbar toolbar = ViewBindingHelper.findChildViewById(rootView, IdRes.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.toolbar)));
    }
    final TextView cancelText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_cancel);
    if (cancelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_cancel)));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all three children
    // were found.
    return new FragmentSelectAlbumBinding((LinearLayout) rootView, albumList, toolbar, cancelText);
  }

  public static FragmentSelectAlbumBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.fragment_select_album, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
