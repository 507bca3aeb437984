package genericupload;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * Per-biz upload settings saved through UploadSettingUtils.setUploadConfig.
 */
public class UploadExtras {
    /** Client the biz wants its requests sent with; null uses the shared one. */
    public OkHttpClient okHttpClient;
    /** Upload A/B switches, key to value. */
    public HashMap<String, String> uploadAB;
    /** Free values the biz sets, read through UploadSettingUtils.getBizValue. */
    public HashMap<String, String> bizValues;
    public HashMap<String, String> abTestMap;
    public HashMap<String, String> abTestGroupIds;
    /** Common request parameters sent with each file. */
    public HashMap<String, String> params;
    public String extraInfo;

    @Override
    public String toString() {
        return "UploadExtras{uploadAB=" + uploadAB + ", bizValues=" + bizValues + ", abTestMap=" + abTestMap
                + ", abTestGroupIds=" + abTestGroupIds + ", params=" + params + ", extraInfo='" + extraInfo + "'}";
    }
}
