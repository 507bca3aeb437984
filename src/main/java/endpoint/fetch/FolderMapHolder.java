package endpoint.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtefen.android.appkit.tools.ApplicationInterface;

/**
 * The endpoint service's hold on the running application's context (set when the application
 * starts).
 */
public final class FolderMapHolder {
    private static final FolderMapHolder INSTANCE = new FolderMapHolder();

    private final EndpointFetchProcess fetchProcess = new EndpointFetchProcess();
    private Handler handler;

    private FolderMapHolder() {
    }

    public static FolderMapHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the endpoint config fetch after the delay; the one fetch process keeps its retry counts
     * between the fetches it schedules.
     */
    public synchronized void scheduleFetch(long delayMs) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(() -> fetchProcess.fetchEndPointList(0), delayMs);
    }

    public Context getContext() {
        return ApplicationInterface.application;
    }
}
