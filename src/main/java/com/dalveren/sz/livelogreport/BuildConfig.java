package com.dalveren.sz.livelogreport;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

	// Fields from the variant
	public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.sz.livelogreport";

	// Fields from default config.
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = "release";
	public static final String POD_VERSION = "0.88.1.1691147108189.9421a04.test";
	public static final String POD_TIME = "2023-08-04 19:05:08.354";
	public static final String POD_BRANCH = "devbranch/3.08_endpoint";
	public static final String POD_COMMIT_ID = "9421a043cafc02bf120bdc5c3c8228a7473adc8a";
	public static final String POD_ARTIFACT_ID = "mmclivelog";
	public static final String POD_GROUP_ID = "com.dalveren.sz";
	public static final String POD_MODE = "test";
	public static final String POD_MODE_DEV = "dev";
	public static final String POD_MODE_TEST = "test";
	public static final String POD_MODE_PATCH = "patch";
	public static final String POD_MODE_UAT = "uat";
	public static final String POD_MODE_RL = "rl";
	public static final String POD_MODE_RELEASE = "release";
	public static final String POD_EXTRA_INFO = "devbranch/3.08_endpoint";
}
