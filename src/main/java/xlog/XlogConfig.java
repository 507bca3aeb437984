package xlog;

/** Where the xlog files are written. */
public final class XlogConfig {
    private static volatile String logDir;

    private XlogConfig() {
    }

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }
}
