/*
 * Binds a warning dialog layout with cancel and OK buttons, message text and title text under a
 * ConstraintLayout root. The inflate overload without a parent builds a detached tree, and the
 * three-argument form can attach it. Both end in bind, which looks up each child in order and
 * throws on the first missing ID.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBindingHelper;
import app.gallery.IdRes;
import app.gallery.LayoutIds;

public final class LayoutWarningDialogBinding {
  public final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button okButton;

  public final TextView messageText;

  public final TextView titleText;

  public LayoutWarningDialogBinding(final ConstraintLayout rootView, final Button cancelButton,
      final Button okButton, final TextView messageText, final TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutWarningDialogBinding bind(final View rootView) {
    // The checks run cancel, OK, message, title. If both buttons are absent, the exception names
    // btn_cancel only.
    final Button cancelButton = ViewBindingHelper.findChildViewById(rootView, IdRes.btn_cancel);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.btn_cancel)));
    }
    final Button okButton = ViewBindingHelper.findChildViewById(rootView, IdRes.btn_ok);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.btn_ok)));
    }
    final TextView messageText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_msg);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_msg)));
    }
    // tv_title is also the ID the grid picker binds as its title, and each layout resolves its own
    // view under it.
    final TextView titleText = ViewBindingHelper.findChildViewById(rootView, IdRes.tv_title);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.tv_title)));
    }
    // The root cast follows the lookups, so a root that is not a ConstraintLayout fails with
    // ClassCastException only once every child exists.
    return new LayoutWarningDialogBinding((ConstraintLayout) rootView, cancelButton, okButton, messageText, titleText);
  }

  public static LayoutWarningDialogBinding inflate(final LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutWarningDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
