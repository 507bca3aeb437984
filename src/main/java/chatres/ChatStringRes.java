package chatres;

import foody.vn.deliverynow.R;

/**
 * Strings the driver chat shows for messages it cannot render.
 */
public final class ChatStringRes {
    public static final int foody_chat_unsupport_msg = R.string.foody_chat_unsupport_msg;
}
