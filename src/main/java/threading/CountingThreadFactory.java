/*
 * Creates threads from the platform default factory, wrapping each task in a PriorityRunnable and
 * naming each thread with a shared counter.
 */
package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.common.base.Preconditions;

public class CountingThreadFactory implements ThreadFactory {
    public final String name;
    public final AtomicInteger count = new AtomicInteger();

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public CountingThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, 0));
        // getAndIncrement keeps the names unique across threads: a factory named io yields io[0],
        // then io[1].
        thread.setName(name + "[" + count.getAndIncrement() + "]");
        return thread;
    }
}
