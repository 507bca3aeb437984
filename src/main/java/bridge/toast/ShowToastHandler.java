/*
 * Handles the bridge call registered as showToast: it takes a ToastCall, forwards either the
 * request itself or a ToastData built from its nested toast to the shared ActionHandler, and
 * replies with a success or error BridgeResult.
 */
package bridge.toast;

import android.content.Context;
import android.text.TextUtils;

import app.call.action.ActionHandler;
import webbridge.BridgeModule;

import toastmodel.ToastData;
import bridge.BridgeResult;

import toastrequest.ToastCall;

public class ShowToastHandler extends BridgeModule<ToastCall, BridgeResult> {
    public final ActionHandler actionHandler;

    public ShowToastHandler(Context context, ActionHandler actionHandler) {
        super(context, ToastCall.class, BridgeResult.class);

        this.actionHandler = actionHandler;
    }

    @Override
    public void onBridgeCalled(ToastCall request) {
        // Without a nested toast, the request itself is forwarded, but only when it carries a
        // non-empty message; a null or empty message gets an error reply and nothing is handed on.
        if (request.getToast() == null) {
            if (!TextUtils.isEmpty(request.getMessage())) {
                actionHandler.handle(getContext(), request);
                sendResponse(BridgeResult.success());
            } else {
                sendResponse(BridgeResult.error());
            }
        } else {
            if (request.getToast() != null) {
                // Copies only the nested toast's message and icon type into a new ToastData.
                ToastData data = new ToastData.ToastBuilder().setMessage(request.getToast().getMessage()).setIconType(request.getToast().getIconType()).build();
                actionHandler.handle(getContext(), data);
                sendResponse(BridgeResult.success());
            } else {
                sendResponse(BridgeResult.error());
            }
        }
    }

    @Override
    public String getModuleName() {
        return "showToast";
    }
}
