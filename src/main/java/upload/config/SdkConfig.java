/*
 * Static, mutable SDK-wide settings: a version string, a debug flag and the upload domain.
 */
package upload.config;

/**
 * sdk 配置文件
 */

public class SdkConfig {
    public static String version = "1.6.8";
    public static boolean debugEnabled;
    public static String uploadDomain = "your upload domain";
}
