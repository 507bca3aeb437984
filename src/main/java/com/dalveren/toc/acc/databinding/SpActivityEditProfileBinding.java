/*
 * Binds the edit-profile screen: a LinearLayout root holding an avatar image, a scroll container,
 * the toolbar and six EditProfileItemView rows. inflate creates the tree, attaches it to the
 * parent only on request, and passes it to bind. bind resolves each of the nine children by ID and
 * gives up on the first one that is missing. The public final fields give direct typed access, so
 * callers need no casts or findViewById calls of their own.
 */
package com.dalveren.toc.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dalveren.design.actionbar.SPActionBar;
import com.dalveren.toc.acc.R;
import com.dalveren.toc.acc.ui.profile.EditProfileItemView;

import binding.ViewBindingHelper;

public final class SpActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final EditProfileItemView birthdayRow;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final EditProfileItemView emailRow;

  @NonNull
  public final EditProfileItemView genderRow;

  @NonNull
  public final EditProfileItemView nameRow;

  @NonNull
  public final EditProfileItemView phoneRow;

  @NonNull
  public final SPActionBar toolbar;

  @NonNull
  public final EditProfileItemView usernameRow;

  private SpActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull EditProfileItemView birthdayRow,
      @NonNull ScrollView contentContainer, @NonNull EditProfileItemView emailRow,
      @NonNull EditProfileItemView genderRow, @NonNull EditProfileItemView nameRow,
      @NonNull EditProfileItemView phoneRow, @NonNull SPActionBar toolbar,
      @NonNull EditProfileItemView usernameRow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthdayRow = birthdayRow;
    this.contentContainer = contentContainer;
    this.emailRow = emailRow;
    this.genderRow = genderRow;
    this.nameRow = nameRow;
    this.phoneRow = phoneRow;
    this.toolbar = toolbar;
    this.usernameRow = usernameRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent is used only to build layout params, and the
    // optional addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sp_activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpActivityEditProfileBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the ID that caused the break.
    int id;
    // Lookups run in the order of the field names. If several views are missing, the message
    // reports only the first missing one in that order, for example avatar before birthday_row.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = (AppCompatImageView) ViewBindingHelper.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday_row;
      // The cast assumes the view with this ID is an EditProfileItemView. A different class under
      // the same ID throws ClassCastException rather than taking the missing-view path.
      EditProfileItemView birthdayRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = (ScrollView) ViewBindingHelper.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.email_row;
      EditProfileItemView emailRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.gender_row;
      EditProfileItemView genderRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (genderRow == null) {
        break missingId;
      }

      id = R.id.name_row;
      EditProfileItemView nameRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.phone_row;
      EditProfileItemView phoneRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SPActionBar toolbar = (SPActionBar) ViewBindingHelper.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_row;
      EditProfileItemView usernameRow = (EditProfileItemView) ViewBindingHelper.findChildViewById(rootView, id);
      if (usernameRow == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The root must be a LinearLayout for
      // this cast to succeed.
      return new SpActivityEditProfileBinding((LinearLayout) rootView, avatar, birthdayRow,
          contentContainer, emailRow, genderRow, nameRow, phoneRow, toolbar, usernameRow);
    }
    // Resolves the ID to a resource name so the exception text is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
