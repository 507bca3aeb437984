/*
 * Holds typed references to the views of the confirm-signup layout, whose root is a
 * ConstraintLayout. inflate builds the view tree without attaching it, adds it to the parent only
 * when asked, and hands it to bind. bind looks up each required child by ID and fails at once if
 * any is absent. Callers then reach the views through the public fields and the root through
 * getRoot.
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
import com.dalveren.toc.acc.R;

import binding.ViewBindingHelper;

public final class SpActivityConfirmSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SPActionBar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPhoneNumber;

  private SpActivityConfirmSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull ImageView ivLogo, @NonNull SPActionBar toolbar,
      @NonNull TextView tvAction, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpActivityConfirmSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpActivityConfirmSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and attaching is left
    // to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sp_activity_confirm_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpActivityConfirmSignupBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // A null lookup leaves this block for the error path. Only a full set of views reaches the
    // constructor.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.tvAction;
      TextView tvAction = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SpActivityConfirmSignupBinding((ConstraintLayout) rootView, btnLogin, ivLogo,
          toolbar, tvAction, tvPhoneNumber);
    }
    // Turns the numeric ID into its resource name, such as package:id/ivLogo, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
