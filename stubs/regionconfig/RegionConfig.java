// Stand-in for the image loader SDK's region config (maker's SDK, not served): keeps the region it is given.
package regionconfig;

import android.content.Context;

public final class RegionConfig {
    private static Context appContext;
    private static volatile String region = "";

    private RegionConfig() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setRegion(String value) {
        region = value;
    }
}
