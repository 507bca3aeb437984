package res;

import foody.vn.deliverynow.R;

/**
 * View ids of the live chat loading cover and the file preview container it is added to.
 */
public final class ViewIds {
    public static final int progress_wheel = R.id.progress_wheel;
    public static final int label = R.id.label;
    public static final int file_prev_view = R.id.file_prev_view;
    public static final int btn_join = R.id.btn_join;
    public static final int btn_reject = R.id.btn_reject;
    public static final int tv_invite = R.id.tv_invite;
    public static final int tv_res_name = R.id.tv_res_name;
}
