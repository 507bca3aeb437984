package com.dalveren.sz.mmsregistry.modules;

public interface ApplicationModule {

  EnvType getEnvironment();

  String getRegion();

  String getDeviceId();

  String getRegionDomain();

  String getAppVersion();

  /** The host app's distribution channel; none unless the host module gives one. */
  default String getAppChannel() {
    return "";
  }

  /**
   * Each constant carries the lowercase string returned by getValue(), separate from the enum
   * name.
   */
  enum EnvType {
    ENV_UNKNOWN("unknown"),
    ENV_TEST("test"),
    ENV_STAGING("staging"),
    ENV_UAT("uat"),
    ENV_LIVE("live");

    private final String value;

    EnvType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
