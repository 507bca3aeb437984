/*
 * Builds and shows full-screen popup dialogs from an inflated layout holding a title, a message
 * and confirm and cancel buttons. The two static helpers create a PopupDialog, set it up through
 * its chained private setters and end with showAtPage. showAtPage wraps the view in a
 * BBBaseFullScreenDialog and shows it, and only after that sets the button texts and listeners.
 * Each button runs its ClickAction, if one was set, and then dismisses the dialog. A null context
 * is logged and nothing is shown.
 */
package com.ixtefen.airpay.sdk.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.ui.popup.BBBaseFullScreenDialog;

public class BPPopupHelper {

    private static final String TAG = BPPopupHelper.class.getName();

    /**
     * show basic alert. e.g. transaction finish etc.
     *
     * @param context   context
     * @param title     title for popup
     * @param msg       message body
     * @param okText    warp word for ok button
     * @param clickAction callback listener
     */
    public static void showAlert(Context context, String title, CharSequence msg, final String okText, final ClickAction clickAction) {
        // Inflating the layout needs a context, so a null one ends the call before any view is
        // built.
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        new PopupDialog(context, true)
                .setTitle(title)
                .setPositiveText(okText)
                .setPositiveAction(clickAction)
                .setMessage(msg).showAtPage(context);
    }

    public static void showPopupMessageWithOptions(final Context context, final String title
            , final CharSequence message
            , final String cancelText
            , final String confirmText
            , final ClickAction cancelAction
            , final ClickAction confirmAction) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // Unlike showAlert, this sets both button texts and both actions; a null cancelText or
        // confirmText leaves that button with the label from the layout.
        new PopupDialog(context, false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeText(cancelText)
                .setPositiveText(confirmText)
                .setNegativeAction(cancelAction)
                .setPositiveAction(confirmAction).showAtPage(context);
    }

    public interface ClickAction {
        void onActionClick();
    }

    public interface PopupRedirectAction {
        void onClick();
    }

    /**
     * Holds the inflated views and the pending texts and actions. The setters only record state or
     * change the text views, and nothing appears until showAtPage creates the dialog.
     */
    public static class PopupDialog {
        private final boolean forcePositive;
        private ClickAction positiveAction;
        private ClickAction negativeAction;
        /**
         * These start as empty strings, not null, so showAtPage can test them with
         * TextUtils.isEmpty; an empty value keeps the button label defined in the layout.
         */
        private CharSequence positiveText = "";
        private CharSequence negativeText = "";
        private BBBaseFullScreenDialog dialog;
        private View viewContent;
        private boolean isReminder = false, isKeep = false;
        private final TextView txtTitle;
        private final TextView txtMessage;
        private final TextView btnConfirm;

        private final TextView btnCancel;

        private PopupDialog(Context context, boolean forcePositive) {
            // Inflated with a null parent because the whole view is later handed to
            // BBBaseFullScreenDialog.
            viewContent = LayoutInflater.from(context).inflate(R.layout.airpay_popup_layout, null);
            txtTitle = viewContent.findViewById(R.id.com_ixtefen_beepay_center_message_title);
            txtMessage = viewContent.findViewById(R.id.com_ixtefen_beepay_center_message);
            btnConfirm = viewContent.findViewById(R.id.btn_comfire);
            btnCancel = viewContent.findViewById(R.id.btn_cancel);
            // Lets cancel close the dialog even if showAtPage never replaces this listener; before
            // the dialog exists, dismiss has no effect.
            btnCancel.setOnClickListener(v -> dismiss());
            this.forcePositive = forcePositive;
        }

        private PopupDialog cancelable(boolean isReminder) {
            this.isReminder = isReminder;
            return this;
        }

        private void dismiss() {
            // Returns without effect when showAtPage has not yet created the dialog.
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
        }

        private void keepDialog() {
            isKeep = true;
        }

        private PopupDialog setNegativeAction(ClickAction action) {
            negativeAction = action;
            return this;
        }

        private PopupDialog setNegativeText(CharSequence cs) {
            // A null text is ignored, so the earlier value stays, which is empty by default.
            if (cs == null) {
                return this;
            }
            this.negativeText = cs;
            return this;
        }

        private PopupDialog setMessage(CharSequence cs) {
            // Null or empty text hides the message view with GONE so it takes no space; for
            // example setMessage("") collapses the message area.
            if (!TextUtils.isEmpty(cs)) {
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setText(cs);
            } else {
                txtMessage.setVisibility(View.GONE);
            }
            return this;
        }

        private PopupDialog setPositiveAction(ClickAction action) {
            positiveAction = action;
            return this;
        }

        private PopupDialog setPositiveText(CharSequence cs) {
            if (cs == null) {
                return this;
            }
            this.positiveText = cs;
            return this;
        }

        private PopupDialog setTitle(CharSequence cs) {
            // Same rule as the message: a null or empty title removes the title view from the
            // layout.
            if (!TextUtils.isEmpty(cs)) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(cs);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            return this;
        }

        private void showAtPage(Context context) {
            // The dialog must be assigned before any listener can fire, because dismiss works
            // through this field.
            dialog = new BBBaseFullScreenDialog(context, viewContent);
            // When isReminder is set, a tap on the content view itself also closes the dialog.
            if (isReminder) {
                viewContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            dialog.showAsModal(isReminder);

            // Texts are applied after the dialog is shown; an empty text leaves the layout's own
            // button label.
            if (!TextUtils.isEmpty(positiveText)) {
                btnConfirm.setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                btnCancel.setText(negativeText);
            }

            // The action runs before dismiss, so it still runs while the dialog is open.
            btnConfirm.setOnClickListener(v -> {
                if (positiveAction != null) {
                    positiveAction.onActionClick();
                }
                dismiss();
            });

            // Replaces the constructor's listener so that the negative action runs first and the
            // dialog then closes.
            btnCancel.setOnClickListener(v -> {
                if (negativeAction != null) {
                    negativeAction.onActionClick();
                }
                dismiss();
            });
        }
    }
}
