package app.resources2;

import foody.vn.deliverynow.R;

/**
 * Styles of the sticker panel and the media dialogs; each is the id the app's resources give that name.
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int FragmentDialogAnimation = R.style.FragmentDialogAnimation;
    public static final int SysaLiaLoadingDialog = R.style.SysaLiaLoadingDialog;
    public static final int customerDialog = R.style.customerDialog;
    public static final int dialogWindowAnim = R.style.dialogWindowAnim;
}
