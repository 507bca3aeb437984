package modules;

import java.util.concurrent.ExecutorService;

/** The thread pool the MMS SDKs run their work on. */
public interface ExecutorModule {
    ExecutorService getExecutorService();
}
