package res;

import foody.vn.deliverynow.R;

/**
 * Layouts of the live chat loading cover.
 */
public final class LayoutIds {
    public static final int loading_layout = R.layout.loading_layout;
    public static final int view_file_preview = R.layout.view_file_preview;
    public static final int activity_file_preview = R.layout.activity_file_preview;
    public static final int dn_group_order_request_dialog = R.layout.dn_group_order_request_dialog;
    public static final int dn_invite_join_group_layout = R.layout.dn_invite_join_group_layout;
}
