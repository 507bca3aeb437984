package foody.vn.deliverynow.react.modules.noti;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The notification registration module of the app's package. The package only builds it from the
 * React context, and nothing in the tree names a method JS calls on it, so it declares none.
 */
public class NotiRegisterModule extends ReactContextBaseJavaModule {

    /** The module name is the class name less "Module". */
    public static final String NAME = "NotiRegister";

    public NotiRegisterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
