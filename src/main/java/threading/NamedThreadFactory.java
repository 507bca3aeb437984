/*
 * Creates threads from the platform default factory and wraps each task in a PriorityRunnable.
 * Unlike a counting factory, it gives every thread the same fixed name.
 */
package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.common.base.Preconditions;

public class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, 0));
        thread.setName(name);
        return thread;
    }
}
