package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

import app.dialog.DialogCallback;
import app.dialog.DialogProvider;
import request.DialogRequest;

/**
 * Shows a request's buttons as a list dialog: a tap reports the button's index, dismissing the
 * dialog otherwise reports a cancel.
 */
public class ListDialogProvider implements DialogProvider {

    @Override
    public Dialog createDialog(Context context, DialogRequest request, final DialogCallback callback) {
        List<String> buttons = request.getButtons();
        CharSequence[] items = buttons == null ? new CharSequence[0] : buttons.toArray(new CharSequence[0]);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> callback.onButtonClick(which))
                .setOnCancelListener(d -> callback.onCancel())
                .create();
        dialog.show();
        return dialog;
    }
}
