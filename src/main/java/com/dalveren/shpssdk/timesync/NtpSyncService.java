package com.dalveren.shpssdk.timesync;

import com.dalveren.shpssdk.device.TaskRunner;
import com.dalveren.shpssdk.config.NetworkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds at most one NtpClient. While it is null, server time falls back to the system clock and
 * the time string is "".
 */
class NtpSyncService {
    // Maximum dispersion a server response can have in order to be considered for use
    // Dispersion describes how strong the time signal from the server is, the higher, the worse.
    private final static float MAX_DISPERSION = 100f;
    // Maximum root delay a server response can have in order to be considered for use
    // Root delay is the network latency experience by the timed packet, the higher the worst
    private final static float MAX_ROOT_DELAY = 100f;
    // Maximum delay a server response can have in order to be considered for use
    // Delay is the time it took between sending a packet to a server and getting it back, latency
    private final static int MAX_DELAY_MS = 750;
    private static volatile NtpClient ntpClient;
    private static boolean enabled = true;
    private static volatile NtpSyncService instance;
    private NetworkConfig config;
    private final AtomicBoolean syncInProgress = new AtomicBoolean(false);

    public NtpSyncService() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static NtpSyncService getInstance() {
        if (instance == null) {
            synchronized (NtpSyncService.class) {
                if (instance == null) {
                    instance = new NtpSyncService();
                }
            }
        }
        return instance;
    }

    public static long getCurrentServerTimeMillis() {
        NtpClient client = ntpClient;
        if (client == null || enabled != true) {
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() + client.getOffset();
    }

    /**
     * Sets the current network config and requests a new sync.
     */
    public void setConfig(NetworkConfig config) {
        this.config = config;
        requestSync();
    }

    /**
     * Signals that the time has changed; drops the current sync result and requests a new sync.
     */
    public void onTimeChanged() {
        requestSync();
    }

    /**
     * Requests the NTP system to resync.
     * The current sync result is dropped and replaced once a new one is obtained.
     */
    private void requestSync() {
        // Drop the current sync result until a new one is obtained
        ntpClient = null;
        // The result is cleared even when disabled, so disabling and then resyncing stops using
        // the offset.
        if (!enabled) {
            return;
        }
        // Ignore the request if there is no config or no host to query
        if (config == null || config.hosts.isEmpty()) {
            return;
        }
        // Only one loop runs at a time. A request arriving during a running loop is dropped, not
        // queued, though the result was still cleared.
        if (syncInProgress.compareAndSet(false, true)) {
            TaskRunner.post(this::runSyncLoop);
        }
    }

    private void runSyncLoop() {
        // Total attempts are the retry count plus the first attempt
        int totalAttempts = config.retryCount + 1;
        // Example: retryCount 2 gives 3 rounds, each trying every host in list order.
        attempts:
        for (int attempt = 0; attempt < totalAttempts; attempt++) {
            for (String host : config.hosts) {
                try {
                    // A fresh client per attempt means a failed query never replaces the current
                    // result; assignment happens only after success.
                    NtpClient newClient = new NtpClient();
                    newClient.queryServer(host, MAX_ROOT_DELAY, MAX_DISPERSION, MAX_DELAY_MS,
                            config.timeoutMillis);
                    ntpClient = newClient;
                    // Stop at the first server that answered
                    break attempts;
                } catch (Throwable throwable) {
                    // try the next host
                }
            }
            // No need to sleep if last attempt
            if (attempt + 1 != totalAttempts && config.intervalMillis > 0) {
                // Sleeps only between rounds, never after the last one. An interrupt is swallowed
                // and the loop continues.
                try {
                    Thread.sleep(config.intervalMillis);
                } catch (Throwable throwable) {
                    // swallow
                }
            }
        }
        // We are done with sync
        syncInProgress.set(false);
    }

    public static String getCurrentTimeString() {
        // Empty when no sync has succeeded since the last request, or when disabled.
        NtpClient client = ntpClient;
        if (client == null || enabled != true) {
            return "";
        }
        long offsetMillis = client.getOffset();
        long currTimeMillis = System.currentTimeMillis();
        long finalTimesMillis = currTimeMillis + offsetMillis;
        return String.valueOf(finalTimesMillis);
    }
}
