/*
 * Binds the OTP entry layout, whose root is a ConstraintLayout. The layout holds a continue
 * button, an OTPRobotoEditText for the code, the toolbar, a phone-number label, a resend countdown
 * label and a tip label. inflate builds the tree without attaching it, adds it to a parent when
 * requested, and delegates to bind. bind finds all six children by ID before it creates the
 * binding, so a half-filled binding is never returned. It throws a NullPointerException naming the
 * ID that failed.
 */
package com.dalveren.toc.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.design.actionbar.SPActionBar;
import com.dalveren.design.otpedittext.OTPRobotoEditText;
import com.dalveren.toc.acc.R;

import binding.ViewBindingHelper;

public final class SpActivityOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final OTPRobotoEditText otpVerificationCode;

  @NonNull
  public final SPActionBar toolbar;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendCountdown;

  @NonNull
  public final TextView tvTip;

  private SpActivityOtpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
      @NonNull OTPRobotoEditText otpVerificationCode, @NonNull SPActionBar toolbar,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendCountdown, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.otpVerificationCode = otpVerificationCode;
    this.toolbar = toolbar;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendCountdown = tvResendCountdown;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, since attachToRoot is false. When attachToParent
    // is true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.sp_activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpActivityOtpBinding bind(@NonNull View rootView) {
    // Kept in step with each lookup so the error path knows which ID failed.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the
    // exception below.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.otpVerificationCode;
      // A view under otpVerificationCode that is not an OTPRobotoEditText fails this cast instead
      // of being reported as missing.
      OTPRobotoEditText otpVerificationCode = (OTPRobotoEditText) ViewBindingHelper.findChildViewById(rootView, id);
      if (otpVerificationCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SPActionBar toolbar = (SPActionBar) ViewBindingHelper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvResendCountdown;
      TextView tvResendCountdown = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvResendCountdown == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) ViewBindingHelper.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root must be a ConstraintLayout.
      return new SpActivityOtpBinding((ConstraintLayout) rootView, btnContinue, otpVerificationCode,
          toolbar, tvPhoneNumber, tvResendCountdown, tvTip);
    }
    // Converts the integer ID to its resource name, such as package:id/tvTip, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
