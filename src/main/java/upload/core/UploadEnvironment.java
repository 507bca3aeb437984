/*
 * Initializes the upload logging, endpoint and session helpers once with the application context,
 * and keeps that context in a static field for later lookups.
 */
package upload.core;

import android.content.Context;

import mmc.endpoint.SessionTracker;
import com.dalveren.mms.mmsgenericuploader.util.EndpointInteractUtil;
import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;

public class UploadEnvironment {

    public static Context sAppContext;

    public static synchronized void initialize(Context applicationContext) {
        // Null input and repeated calls are ignored. sAppContext is set only after every helper is
        // initialized, so if one of them throws it stays null and a later call runs again.
        if (applicationContext == null || sAppContext != null) {
            return;
        }
        Context appContext = applicationContext.getApplicationContext();
        MmsLogUtils.init(appContext);
        com.dalveren.sz.picuploadsdk.utils.EndpointInteractUtil.init(appContext);
        SessionTracker.init(appContext);
        EndpointInteractUtil.scheduleInit(appContext);
        sAppContext = appContext;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

}
