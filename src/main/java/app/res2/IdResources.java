package app.res2;

public final class IdResources {
    public static final int iconIv = foody.vn.deliverynow.R.id.iconIv;
    public static final int msgTv = foody.vn.deliverynow.R.id.msgTv;
    public static final int sp_action = foody.vn.deliverynow.R.id.sp_action;
    public static final int cret_edit_text = foody.vn.deliverynow.R.id.cret_edit_text;
    public static final int cret_forgot_text = foody.vn.deliverynow.R.id.cret_forgot_text;
    public static final int cret_forgot_text_divider_view = foody.vn.deliverynow.R.id.cret_forgot_text_divider_view;
    public static final int cret_underline_view = foody.vn.deliverynow.R.id.cret_underline_view;
    public static final int cret_show_hide_text_image_view = foody.vn.deliverynow.R.id.cret_show_hide_text_image_view;
    public static final int cret_clear_text_image_view = foody.vn.deliverynow.R.id.cret_clear_text_image_view;
    public static final int cret_error_message_text_view = foody.vn.deliverynow.R.id.cret_error_message_text_view;
}
