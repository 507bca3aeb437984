package foody.vn.deliverynow;

/** View ids of the chat, web bridge and toast views; each is the id the app's resources give that name. */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int cl_right_tool = R.id.cl_right_tool;
    public static final int cl_send = R.id.cl_send;
    public static final int et_send_input = R.id.et_send_input;
    public static final int ic_error = R.id.ic_error;
    public static final int ic_loading = R.id.ic_loading;
    public static final int iv_bubble = R.id.iv_bubble;
    public static final int iv_call = R.id.iv_call;
    public static final int iv_cancel = R.id.iv_cancel;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_nav_back = R.id.iv_nav_back;
    public static final int iv_question = R.id.iv_question;
    public static final int iv_red_dot = R.id.iv_red_dot;
    public static final int iv_send = R.id.iv_send;
    public static final int iv_status = R.id.iv_status;
    public static final int iv_tip_flag = R.id.iv_tip_flag;
    public static final int ly_content = R.id.ly_content;
    public static final int noti_container = R.id.noti_container;
    public static final int reminder_content = R.id.reminder_content;
    public static final int rv_chat = R.id.rv_chat;
    public static final int rv_fast_reply = R.id.rv_fast_reply;
    public static final int swipe_container = R.id.swipe_container;
    public static final int toast_text = R.id.toast_text;
    public static final int tv_chat_notification_text = R.id.tv_chat_notification_text;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_retry = R.id.tv_retry;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_title = R.id.tv_title;
    public static final int v_fake_nav_bar = R.id.v_fake_nav_bar;
    public static final int web_view = R.id.web_view;
}
