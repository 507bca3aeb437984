package app.network3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import modules.ExecutorModule;

/**
 * Shared fixed pool of five threads; every caller of getExecutorService gets this same instance.
 */
public class ThreadPoolProvider implements ExecutorModule {
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    @Override
    public ExecutorService getExecutorService() {
        return executor;
    }
}
