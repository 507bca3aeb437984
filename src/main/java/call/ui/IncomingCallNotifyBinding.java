/*
 * Holds the views of the incoming-call notification card. inflate inflates the layout and can add
 * it to a parent, then bind looks up six required child views by ID. bind throws a
 * NullPointerException naming the first ID it cannot find, and the root must itself be a CardView.
 */
package call.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.call.res.LayoutIds;
import app.call.res.ViewIds;

public final class IncomingCallNotifyBinding {
  public final CardView rootCard;

  public final AppCompatImageView acceptButton;

  public final AppCompatImageView avatarImage;

  public final AppCompatTextView callerNameText;

  public final AppCompatImageView declineButton;

  public final AppCompatTextView driverNameText;

  public final LinearLayout nameContainer;

  /**
   * Holds the same object as rootCard, since bind casts the root view for both.
   */
  public final CardView cardView;

  public IncomingCallNotifyBinding(CardView rootCard,
      AppCompatImageView acceptButton, AppCompatImageView avatarImage,
      AppCompatTextView callerNameText, AppCompatImageView declineButton,
      AppCompatTextView driverNameText, LinearLayout nameContainer,
      CardView cardView) {
    this.rootCard = rootCard;
    this.acceptButton = acceptButton;
    this.avatarImage = avatarImage;
    this.callerNameText = callerNameText;
    this.declineButton = declineButton;
    this.driverNameText = driverNameText;
    this.nameContainer = nameContainer;
    this.cardView = cardView;
  }

  public CardView getRoot() {
    return rootCard;
  }

  public static IncomingCallNotifyBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  public static IncomingCallNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so bind receives the card rather than
    // the parent; attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.incoming_call_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncomingCallNotifyBinding bind(View rootView) {
    // Holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below.
    missingId: {
      id = ViewIds.accept;
      AppCompatImageView acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.callerName;
      AppCompatTextView callerNameText = rootView.findViewById(id);
      if (callerNameText == null) {
        break missingId;
      }

      id = ViewIds.decline;
      AppCompatImageView declineButton = rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = ViewIds.driverName;
      AppCompatTextView driverNameText = rootView.findViewById(id);
      if (driverNameText == null) {
        break missingId;
      }

      id = ViewIds.nameContainer;
      LinearLayout nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      return new IncomingCallNotifyBinding((CardView) rootView, acceptButton, avatarImage,
          callerNameText, declineButton, driverNameText, nameContainer, cardView);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
