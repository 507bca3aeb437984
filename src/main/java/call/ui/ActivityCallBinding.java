/*
 * Typed holder for the views of the activity_call layout, plus the CallViewModel they show. The
 * base class only keeps final references to each view and the current model. A concrete subclass
 * supplies setViewModel and the logic that pushes model values into these views. The static
 * inflate methods inflate the layout through the data binding library and return that subclass as
 * this type.
 */
package call.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.inappcall.ui.callpage.CallViewModel;

import app.call.res.LayoutIds;

public abstract class ActivityCallBinding extends ViewDataBinding {
  public final AppCompatImageView avatarBackground;

  public final AppCompatImageView avatarImage;

  public final ConstraintLayout callView;

  public final ConstraintLayout callingContainer;

  public final LinearLayout bottomContainer;

  public final AppCompatTextView titleTextView;

  public final View disconnectingMask;

  public final LinearLayout buttonGroups;

  public final TextView hintText;

  public final ConstraintLayout inCallContainer;

  public final AppCompatImageView acceptCallPulse;

  public final AppCompatImageView acceptText;

  public final AppCompatImageView backArrow;

  public final AppCompatImageView endCallIcon;

  public final AppCompatImageView microphoneIcon;

  public final AppCompatImageView speakerIcon;

  public final AppCompatTextView callDurationText;

  public final AppCompatTextView callStatusText;

  public final AppCompatTextView subtitleLabel;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleLabel;

  public final FrameLayout endCallContainer;

  /**
   * Current model, assigned by the subclass in setViewModel and read when bindings run; it stays
   * null until set, and a pass with no model writes null text and visibility 0.
   */
  public CallViewModel viewModel;
  /**
   * The parameter order differs from the field declaration order, so a subclass must pass views by
   * this signature's positions. _localFieldCount tells the base class how many observable fields
   * the subclass tracks; the subclass here passes 11.
   */
  public ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarBackground, AppCompatImageView avatarImage, ConstraintLayout callView,
      AppCompatTextView titleTextView, ConstraintLayout callingContainer, LinearLayout bottomContainer,
      View disconnectingMask, ConstraintLayout inCallContainer, AppCompatImageView acceptCallPulse, AppCompatImageView backArrow,
      LinearLayout buttonGroups, AppCompatTextView subtitleText, AppCompatImageView acceptText, AppCompatTextView titleLabel,
      AppCompatTextView subtitleLabel, AppCompatTextView callDurationText, AppCompatTextView callStatusText,
      AppCompatImageView endCallIcon, FrameLayout endCallContainer, TextView hintText, AppCompatImageView microphoneIcon,
      AppCompatImageView speakerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarBackground = avatarBackground;
    this.avatarImage = avatarImage;
    this.callView = callView;
    this.titleTextView = titleTextView;
    this.callingContainer = callingContainer;
    this.bottomContainer = bottomContainer;
    this.disconnectingMask = disconnectingMask;
    this.inCallContainer = inCallContainer;
    this.acceptCallPulse = acceptCallPulse;
    this.backArrow = backArrow;
    this.buttonGroups = buttonGroups;
    this.subtitleText = subtitleText;
    this.acceptText = acceptText;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.callDurationText = callDurationText;
    this.callStatusText = callStatusText;
    this.endCallIcon = endCallIcon;
    this.endCallContainer = endCallContainer;
    this.hintText = hintText;
    this.microphoneIcon = microphoneIcon;
    this.speakerIcon = speakerIcon;
  }

  /**
   * Implementations store the model and mark the binding dirty, so the views refresh on the next
   * binding pass rather than at once.
   */
  public abstract void setViewModel(CallViewModel viewModel);

  public static ActivityCallBinding inflate(LayoutInflater inflater) {
    // Falls back to the application-wide default binding component set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates activity_call with no parent and attachToParent false, so the returned binding's
    // root is not in any hierarchy until the caller adds it, for example as the activity's content
    // view.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, LayoutIds.activity_call, null, false, component);
  }
}
