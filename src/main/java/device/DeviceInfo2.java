package device;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** Device fields that the endpoint service's config request adds to its header. */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    /** The device's brand and manufacturer; with the model name too when {@code withModel}. */
    public static Map<String, Object> getHeaderParams(boolean withModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("brand", Build.BRAND);
        params.put("manufacturer", Build.MANUFACTURER);
        if (withModel) {
            params.put("model", Build.MODEL);
        }
        return params;
    }
}
