package chatbot;

import foody.vn.deliverynow.R;

/**
 * Layouts of the chat bot's screens.
 */
public final class LayoutIds {
    public static final int activity_webproxy = R.layout.activity_webproxy;
}
