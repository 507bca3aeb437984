/*
 * Declares the single asynchronous call that yields app set ID info as a Task.
 */
package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

public interface AppSetApi {
    Task<AppSetIdInfo> getAppSetIdInfo();
}
