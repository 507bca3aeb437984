/*
 * Reads the A/B test string from the shared upload config, returning null when ConfigManager2 has
 * no upload config.
 */
package upload.core;

import com.dalveren.sz.picuploadsdk.strategy.model.UploadConfigModel;

import app.upload.config.ConfigManager2;

public final class UploadAbTestHelper {

    public static String getAbTest() {
        UploadConfigModel uploadConfigModel = ConfigManager2.getInstance().getUploadConfig();
        if (uploadConfigModel != null) {
            return uploadConfigModel.abTest;
        }
        return null;
    }
}
