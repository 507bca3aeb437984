/*
 * Message class with no fields and an empty nested Builder.
 */
package com.dalveren.sdk.modules.ui.sharing;

public class ShowSharingPanelMessage {

    public static final class Builder {
    }
}
