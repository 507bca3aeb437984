package logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logcore.LogStrategy;

/** Appends formatted lines, on one background thread, to a file per day under LogPaths' folder. */
public class LogFileStrategy implements LogStrategy {
    private final String dirPath;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LogFileStrategy(Context context) {
        this.dirPath = LogPaths.getDirPath(context);
    }

    @Override
    public void log(int priority, String tag, final String message) {
        executor.execute(() -> {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            try (FileWriter writer = new FileWriter(new File(dir, "log_" + day + ".csv"), true)) {
                writer.write(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
