// Stand-in for material-dialogs' MaterialDialog (a copy under the maker's package), which no registry serves.
package com.dalveren.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        // The callback decides whether the dialog closes, as in the library (no auto-dismiss here).
        setOnShowListener(dialog -> {
            if (builder.callback == null) {
                return;
            }
            if (getButton(BUTTON_POSITIVE) != null) {
                getButton(BUTTON_POSITIVE).setOnClickListener(v -> builder.callback.onPositive(this));
            }
            if (getButton(BUTTON_NEGATIVE) != null) {
                getButton(BUTTON_NEGATIVE).setOnClickListener(v -> builder.callback.onNegative(this));
            }
        });
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int contentColor;
        protected boolean cancelable = true;
        protected ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }
}
