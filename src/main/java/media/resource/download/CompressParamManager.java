/*
 * Holds the media compression parameters read from a bundled JSON asset, shared process-wide
 * through a lazily created singleton. loadCompressParam must run before getPlatform returns
 * anything. It reads media-sdk-compress-config.json, parses it with Gson and keeps the result only
 * if its Android section is present. After that, later calls return the cached object without
 * touching the assets again.
 */
package media.resource.download;

import android.content.Context;

import app.errorlog.AppLog;
import app.media.util.IoUtils;
import com.dalveren.sz.sysalia.data.SSZMediaCompressParam;
import json.GsonHolder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CompressParamManager {

    public SSZMediaCompressParam compressParam;

    /**
     * volatile together with the double null check in getInstance ensures a single instance is
     * published even when several threads make the first call at once.
     */
    public static volatile CompressParamManager instance;

    public static CompressParamManager getInstance() {
        if (instance == null) {
            synchronized (CompressParamManager.class) {
                if (instance == null) {
                    instance = new CompressParamManager();
                }
            }
        }
        return instance;
    }

    public SSZMediaCompressParam.Platform getPlatform() {
        if (compressParam != null) {
            return compressParam.getAndroid();
        }
        return null;
    }

    public SSZMediaCompressParam loadCompressParam(Context context) {
        if (compressParam != null) {
            return compressParam;
        }
        StringBuilder fileContent = new StringBuilder();
        InputStream is = null;
        BufferedReader reader = null;
        String line;
        try {
            is = context.getAssets().open("media-sdk-compress-config.json");
            reader = new BufferedReader(new InputStreamReader(is));
            // Lines are concatenated without separators, which JSON parsing tolerates.
            while ((line = reader.readLine()) != null) {
                fileContent.append(line);
            }
            SSZMediaCompressParam configEntity = GsonHolder.gson.fromJson(fileContent.toString(), SSZMediaCompressParam.class);
            // If parsing fails or the Android section is missing, the field stays null, so the
            // next call reads and parses the asset again.
            if (configEntity != null && configEntity.getAndroid() != null) {
                compressParam = configEntity;
            }
        } catch (Exception e) {
            AppLog.error(e, "SSZMediaCompressParam loadLocalMediaCompressParams error");
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(reader);
        }
        return compressParam;
    }
}
