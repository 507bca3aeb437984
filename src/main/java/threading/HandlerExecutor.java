/*
 * Executor that hands every command to a Handler built from the supplied Looper, using
 * Handler.post.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new zzi(looper);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
