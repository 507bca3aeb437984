package app.network3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import modules.ExecutorModule;

/**
 * Shared fixed pool of five threads; every caller of getExecutor gets this same instance.
 */
public class ThreadPoolProvider implements ExecutorModule {
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }
}
