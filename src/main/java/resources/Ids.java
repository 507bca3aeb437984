package resources;

import foody.vn.deliverynow.R;

/**
 * View ids of the error info screen.
 */
public final class Ids {
    public static final int msg_id = R.id.msg_id;
    public static final int stacktrace_id = R.id.stacktrace_id;
    public static final int close_id = R.id.close_id;
    public static final int detail_id = R.id.detail_id;
}
