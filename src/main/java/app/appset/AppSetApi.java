package app.appset;

import tasks.PendingTask;

/**
 * Single asynchronous lookup; the result arrives through the returned task.
 */
public interface AppSetApi {
    PendingTask<AppSetInfo> getAppSetIdInfo();
}
