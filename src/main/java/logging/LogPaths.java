package logging;

import android.content.Context;

/** Where the app's own log files are kept. */
public final class LogPaths {
    private LogPaths() {
    }

    public static String getDirPath(Context context) {
        return context.getFilesDir().getPath() + "/applog";
    }
}
