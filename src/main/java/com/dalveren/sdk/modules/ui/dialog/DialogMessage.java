package com.dalveren.sdk.modules.ui.dialog;

/**
 * What a confirm dialog of the host shows: the message, the texts of its positive and negative
 * buttons, and whether back or a touch outside may cancel it.
 */
public class DialogMessage {
    private final String message;
    private final String positiveText;
    private final String negativeText;
    private final boolean cancelable;

    private DialogMessage(Builder builder) {
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.cancelable = builder.cancelable;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public static class Builder {
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogMessage build() {
            return new DialogMessage(this);
        }
    }
}
