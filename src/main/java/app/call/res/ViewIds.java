package app.call.res;

import foody.vn.deliverynow.R;

/**
 * View ids of the call screens, dialogs and floating views.
 */
public final class ViewIds {
    public static final int accept = R.id.accept;
    public static final int avatar = R.id.avatar;
    public static final int call_view = R.id.call_view;
    public static final int callerName = R.id.callerName;
    public static final int decline = R.id.decline;
    public static final int dialog_root = R.id.dialog_root;
    public static final int divider = R.id.divider;
    public static final int driverName = R.id.driverName;
    public static final int item_1 = R.id.item_1;
    public static final int item_2 = R.id.item_2;
    public static final int item_3 = R.id.item_3;
    public static final int iv_accept_call_pulse = R.id.iv_accept_call_pulse;
    public static final int iv_back_arrow = R.id.iv_back_arrow;
    public static final int ll_btn_groups = R.id.ll_btn_groups;
    public static final int ll_mini_call = R.id.ll_mini_call;
    public static final int nameContainer = R.id.nameContainer;
    public static final int tv_accept = R.id.tv_accept;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_end_call = R.id.tv_end_call;
    public static final int tv_end_call_container = R.id.tv_end_call_container;
    public static final int tv_hint = R.id.tv_hint;
    public static final int tv_microphone = R.id.tv_microphone;
    public static final int tv_speaker = R.id.tv_speaker;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_title = R.id.tv_title;
}
