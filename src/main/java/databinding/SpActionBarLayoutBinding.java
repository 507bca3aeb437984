package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import foody.vn.deliverynow.R;

public final class SpActionBarLayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View leadingSpace;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final View titleContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final View trailingSpace;

  private SpActionBarLayoutBinding(@NonNull View rootView, @NonNull View leadingSpace,
      @NonNull ImageButton homeBtn, @NonNull View titleContainer, @NonNull TextView titleText,
      @NonNull TextView subTitleText, @NonNull FrameLayout actionContainer,
      @NonNull View trailingSpace) {
    this.rootView = rootView;
    this.leadingSpace = leadingSpace;
    this.homeBtn = homeBtn;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.actionContainer = actionContainer;
    this.trailingSpace = trailingSpace;
  }

  @NonNull
  public static SpActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpActionBarLayoutBinding bind(@NonNull View rootView) {
    return new SpActionBarLayoutBinding(rootView,
        rootView.findViewById(R.id.leading_space),
        rootView.findViewById(R.id.home_btn),
        rootView.findViewById(R.id.title_container),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.sub_title_text),
        rootView.findViewById(R.id.action_container),
        rootView.findViewById(R.id.trailing_space));
  }
}
