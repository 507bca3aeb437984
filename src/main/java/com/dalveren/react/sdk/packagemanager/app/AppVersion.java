package com.dalveren.react.sdk.packagemanager.app;

/**
 * A bundle shipped in the APK: its app name and version (from the APK's bundle lock file).
 */
public class AppVersion {
    private final String name;
    private final int type;
    private final int version;

    public AppVersion(String name, int type, int version) {
        this.name = name;
        this.type = type;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }
}
