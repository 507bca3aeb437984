// Stand-in for the native-feature loader SDK's FeatureManager: setup records the context and tag, loadLibrary uses System.loadLibrary.
package feature;

import android.content.Context;

public class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();
    private Context context;
    private String tag;

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public void setup(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void loadLibrary(Context context, String soName) {
        System.loadLibrary(soName);
    }
}
