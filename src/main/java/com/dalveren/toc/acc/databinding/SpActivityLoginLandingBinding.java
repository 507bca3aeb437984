/*
 * Binds the login landing layout, which has a ConstraintLayout root holding a continue button, a
 * phone-number CustomRobotoEditText, a logo, the toolbar and a footer text. inflate creates the
 * views detached, optionally adds them to a parent, and then calls bind. bind resolves the five
 * children by ID and throws a NullPointerException naming the first ID it cannot find. The
 * resulting object only holds references, and callers use its public fields.
 */
package com.dalveren.toc.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.design.actionbar.SPActionBar;
import com.dalveren.design.edittext.CustomRobotoEditText;
import com.dalveren.toc.acc.R;

import binding.ViewBindingHelper;

public final class SpActivityLoginLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CustomRobotoEditText etPhoneNumber;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SPActionBar toolbar;

  @NonNull
  public final TextView tvFooter;

  private SpActivityLoginLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull CustomRobotoEditText etPhoneNumber,
      @NonNull ImageView ivLogo, @NonNull SPActionBar toolbar, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPhoneNumber = etPhoneNumber;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, and attaching happens
    // only in the addView call below.
    View root = inflater.inflate(R.layout.sp_activity_login_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpActivityLoginLandingBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last ID tried, which is the one whose view was absent.
    int id;
    // Each failed lookup jumps past the constructor call to the shared error code after the block.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      // Requires the view under etPhoneNumber to be a CustomRobotoEditText, or the cast fails.
      CustomRobotoEditText etPhoneNumber = (CustomRobotoEditText) ViewBindingHelper.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindingHelper.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SPActionBar toolbar = (SPActionBar) ViewBindingHelper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must keep that root type.
      return new SpActivityLoginLandingBinding((ConstraintLayout) rootView, btnContinue,
          etPhoneNumber, ivLogo, toolbar, tvFooter);
    }
    // Looks the failing ID up in the view's resources to get a name like package:id/tvFooter for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
