package com.dalveren.shpssdk.device;

import android.content.ContentResolver;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Small device probes shared by the collectors.
 */
public final class DeviceInfoUtils {

    /** Package names whose presence is reported; the server adds to it (see DeviceInfo2.appendRemoteList). */
    public static final List<String> sensitiveNames = new ArrayList<>();

    private DeviceInfoUtils() {
    }

    /** Runs a command and returns what it printed, line by line. */
    public static String execForOutput(String command) throws Exception {
        Process process = Runtime.getRuntime().exec(command);
        StringBuilder output = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        } finally {
            process.destroy();
        }
        return output.toString();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** A global setting read as an int, or the default when it is not set. */
    public static Integer getSettingValue(ContentResolver resolver, String name, int defValue) {
        return Settings.Global.getInt(resolver, name, defValue);
    }
}
