package app.call.res;

import foody.vn.deliverynow.R;

/**
 * Styles of the call dialogs.
 */
public final class StyleIds {
    public static final int InAppCall_ActionSheet_Dialog = R.style.InAppCall_ActionSheet_Dialog;
}
