package app.resources2;

import foody.vn.deliverynow.R;

/**
 * Styles of the sticker panel; each is the id the app's resources give that name.
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int FragmentDialogAnimation = R.style.FragmentDialogAnimation;
}
