package resources;

import foody.vn.deliverynow.R;

/**
 * Layouts of the error info screen.
 */
public final class Layouts {
    public static final int szlog_activity_err_info = R.layout.szlog_activity_err_info;
    public static final int szlog_notify = R.layout.szlog_notify;
}
