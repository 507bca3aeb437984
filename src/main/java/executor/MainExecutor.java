/*
 * Provides two ways to run work. The main executor posts each command to a Handler on the main
 * Looper. The WorkManager SerialExecutor runs commands one at a time on the supplied pool
 * executor.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

public class MainExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor;
    public final SerialExecutor serialExecutor;

    public MainExecutor(Executor poolExecutor) {
        // Adapts postToMain to the Executor interface for callers that need a plain Executor.
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                MainExecutor.this.postToMain(command);
            }
        };
        this.serialExecutor = new SerialExecutor(poolExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    public void executeOnSerial(Runnable command) {
        this.serialExecutor.execute(command);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }

    public void postToMain(Runnable command) {
        this.mainHandler.post(command);
    }
}
