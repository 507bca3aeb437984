/*
 * React Native progress module that plugs a DNProgressHelper, built with the current react host,
 * into the base ProgressModule instead of the default helper.
 */
package foody.vn.deliverynow.react.modules.progress;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.ui.progress.ProgressHelper;
import com.dalveren.react.sdk.bridge.modules.ui.progress.ProgressModule;

public class DNProgress extends ProgressModule {

    public DNProgress(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public ProgressHelper initHelper(IReactHost reactHost) {
        return new DNProgressHelper(reactHost);
    }

    @ReactMethod
    @Override
    public void hideLoading(int requestId, com.facebook.react.bridge.Promise promise) {
        super.hideLoading(requestId, promise);
    }

    @ReactMethod
    @Override
    public void showLoading(int requestId, String dataStr, com.facebook.react.bridge.Promise promise) {
        super.showLoading(requestId, dataStr, promise);
    }
}
