/*
 * Bridges React Native popup requests to native Android dialogs. initHelper supplies this module's
 * own Helper in place of the base helper. Helper.showDialog picks a button order from the popup's
 * content view type. It then resolves the caller's promise with a numeric action for the confirm
 * button, the cancel button, or cancellation.
 */
package foody.vn.deliverynow.react.modules.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogHelper;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

import dialog.DialogHelper2;

public class AppDialogModule extends DialogModule {

  public AppDialogModule(ReactApplicationContext context) {
    super(context);
  }


  @Override
  public DialogHelper initHelper(IReactHost reactHost) {
    return new Helper();
  }

  @ReactMethod
  @Override
  public void showPopup(int requestId, String dataStr, com.facebook.react.bridge.Promise promise) {
    super.showPopup(requestId, dataStr, promise);
  }

  public static class Helper extends DialogHelper {

    /**
     * Action codes returned in PopupResponse: 1 for the OK-text button, 0 for the cancel-text
     * button and 2 when the dialog is cancelled.
     */
    private final int POSITIVE_CODE = 1;
    private final int NEGATIVE_CODE = 0;
    private final int DISMISS_CODE = 2;

    private Helper() {
    }

    @Override
    public void showDialog(@NonNull Activity activity, @NonNull ReactApplicationContext reactApplicationContext, int requestId, @NonNull PopupData data, @NonNull PromiseResolver<PopupResponse> resolver) {
      Dialog dialog;
      // Only VERTICAL_VIEW_TYPE (-1) takes this branch, and any other value, HORIZONTAL_VIEW_TYPE
      // included, falls to the else branch. Here the OK text and its POSITIVE handler come first.
      if (DialogContentViewType.VERTICAL_VIEW_TYPE == data.getContentViewType()) {
          dialog =
                  DialogHelper2.createDialog(
                          activity,
                          data.getTitle(),
                          data.getContent(),
                          data.getOkText(),
                          data.getCancelText(),
                          (dialogInterface, i) -> {
                              resolver.resolve(new PopupResponse.Builder().action(POSITIVE_CODE).build());
                              dialogInterface.dismiss();
                          },
                          (dialogInterface, i) -> {
                              resolver.resolve(new PopupResponse.Builder().action(NEGATIVE_CODE).build());
                              dialogInterface.dismiss();
                          },
                          1,
                          1
          );
      } else {
          // The text and handler pairs are swapped here, with cancel text and NEGATIVE first. The
          // button position changes, but each text still maps to its own code.
          dialog =
                  DialogHelper2.createDialog(
                          activity,
                          data.getTitle(),
                          data.getContent(),
                          data.getCancelText(),
                          data.getOkText(),
                          (dialogInterface, i) -> {
                              resolver.resolve(new PopupResponse.Builder().action(NEGATIVE_CODE).build());
                              dialogInterface.dismiss();
                          },
                          (dialogInterface, i) -> {
                              resolver.resolve(new PopupResponse.Builder().action(POSITIVE_CODE).build());
                              dialogInterface.dismiss();
                          },
                          2,
                          2
          );
      }
      // isAutoDismiss decides whether back-key cancellation is allowed, and cancelling reports
      // DISMISS_CODE. The button handlers call dismiss(), which on Android does not fire the
      // cancel listener.
      dialog.setCancelable(data.isAutoDismiss());
      dialog.setOnCancelListener(
              dialogInterface -> {
                resolver.resolve(new PopupResponse.Builder().action(DISMISS_CODE).build());
              });
    }
  }
}
