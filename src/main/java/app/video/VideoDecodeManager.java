/*
 * Process-wide holder of the decode configuration fetched by DecodeConfigFetcher. It tells whether
 * this device's manufacturer and model appear in the configured soft-decode list.
 * requestDecodeData starts the fetch, and the result is stored when the callback delivers it;
 * until then isDeviceInSoftList answers false.
 */
package app.video;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.trim.data.SSZDeviceModel;
import com.dalveren.sz.sysalia.trim.data.SSZVideoDecodeData;

import java.util.List;

import app.decodeconfig.DecodeCallback;
import app.decodeconfig.DecodeConfigFetcher;

public class VideoDecodeManager {
    private String tag = "SSZVideoDecodeMgr";
    private SSZVideoDecodeData decodeData;
    /**
     * Declared volatile so that the double-checked getInstance sees a fully built instance from
     * other threads.
     */
    private static volatile VideoDecodeManager instance;

    private VideoDecodeManager() {
    }

    public static VideoDecodeManager getInstance() {
        if (instance == null) {
            synchronized (VideoDecodeManager.class) {
                if (instance == null) {
                    instance = new VideoDecodeManager();
                }
            }
        }
        return instance;
    }


    /**
     * 本地android机型是否在软解的机型列表中
     */
    public synchronized boolean isDeviceInSoftList() {
        // If any level of the configuration is missing, the answer is false.
        if (decodeData != null
                && decodeData.getSszVideoDecodeAndroidData() != null
                && decodeData.getSszVideoDecodeAndroidData().getSoftList() != null) {
            List<SSZDeviceModel> softList = decodeData.getSszVideoDecodeAndroidData().getSoftList();
            String man = Build.MANUFACTURER;
            String model = Build.MODEL;
            new StringBuilder().append("man=").append(man).append(",model=").append(model);
            for (SSZDeviceModel item : softList) {
                // An entry matches only when both the manufacturer and the model equal the build
                // values, ignoring case. Empty build values never match.
                if (TextUtils.isEmpty(man)
                        || TextUtils.isEmpty(model)
                        || item == null
                        || !man.equalsIgnoreCase(item.getMan())
                        || !model.equalsIgnoreCase(item.getModel())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    public void requestDecodeData(Context context) {
        new DecodeConfigFetcher(context).fetch(new DecodeCallback() {
            @Override
            public void onDecoded(Object o, String s) {
                synchronized (this) {
                    // A result of another type, or null, leaves earlier data in place, so the last
                    // stored configuration stays in use.
                    if (null != o && o instanceof SSZVideoDecodeData) {
                        decodeData = (SSZVideoDecodeData) o;
                    }
                }
            }
        });
    }

}
