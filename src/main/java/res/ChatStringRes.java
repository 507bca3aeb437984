package res;

import foody.vn.deliverynow.R;

/**
 * Strings of the driver chat's messages and send errors.
 */
public final class ChatStringRes {
    public static final int foody_chat_message_censored = R.string.foody_chat_message_censored;
    public static final int foody_chat_send_fail_error = R.string.foody_chat_send_fail_error;
}
