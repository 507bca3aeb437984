package app.call.res;

import foody.vn.deliverynow.R;

/**
 * Layouts of the call screens, dialogs and floating views.
 */
public final class LayoutIds {
    public static final int activity_call = R.layout.activity_call;
    public static final int dialog_call_failed = R.layout.dialog_call_failed;
    public static final int dialog_no_network = R.layout.dialog_no_network;
    public static final int dialog_permission = R.layout.dialog_permission;
    public static final int in_app_action_sheet_dialog = R.layout.in_app_action_sheet_dialog;
    public static final int inapp_action_sheet_dialog_item = R.layout.inapp_action_sheet_dialog_item;
    public static final int incoming_call_notify_layout = R.layout.incoming_call_notify_layout;
    public static final int view_mini_call = R.layout.view_mini_call;
}
