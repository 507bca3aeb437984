package app.call.res;

import foody.vn.deliverynow.R;

/**
 * Colors of the call dialogs.
 */
public final class ColorIds {
    public static final int action_sheet_title = R.color.action_sheet_title;
}
