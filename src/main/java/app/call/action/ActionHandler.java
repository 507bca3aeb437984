/*
 * Callback that receives an Android Context and a ToastData2 to act on.
 */
package app.call.action;

import android.content.Context;

import toastmodel.ToastData2;

public interface ActionHandler {
    void handle(Context context, ToastData2 data);
}
