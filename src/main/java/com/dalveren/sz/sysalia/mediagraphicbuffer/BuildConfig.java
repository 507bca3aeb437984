package com.dalveren.sz.sysalia.mediagraphicbuffer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.sz.sysalia.mediagraphicbuffer";
  public static final String BUILD_TYPE = "release";
  public static final String POD_GROUP_ID = "com.dalveren.sz";
  public static final String POD_ARTIFACT_ID = "mediagraphicbuffer";
  public static final String POD_VERSION = "1.15.20.driver";
  public static final String POD_TIME = "2024-11-01 15:21:01.008";
  public static final String POD_MODE = "test";
  public static final String POD_MODE_TEST = "test";
  public static final String POD_MODE_RELEASE = "release";
  public static final String POD_MODE_DEV = "dev";
  public static final String POD_MODE_UAT = "uat";
  public static final String POD_MODE_PATCH = "patch";
  public static final String POD_BRANCH = "dev-driver";
  public static final String POD_COMMIT_ID = "2e3899c43d01f169016916e0ca51fdc9e1e1a9ab";
  public static final String POD_EXTRA_INFO = "dev-driver";
}
