/*
 * Runs a callable on MmsSdkUtils' executor and waits up to timeoutMs; a timeout, an interrupt or a
 * task exception cancels the task with interruption and yields null, the same value a task
 * returning null gives.
 */
package app.network5;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.device.MmsSdkUtils;

public class TimedTask {

    public static <T> T runWithTimeout(final Callable<T> callable, final long timeoutMs) {
        T result = null;
        final Future<T> resultF = MmsSdkUtils.getExecutorService().submit(callable);

        try {
            result = resultF.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            resultF.cancel(true);
        }

        return result;
    }
}
