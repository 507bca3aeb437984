/*
 * Holds the host application's environment, region, region domain, version and device id in public
 * fields and serves them through the ApplicationModule getters. The nested builder gathers values
 * and passes them to the constructor in one call. getAppChannel is not overridden, so it keeps the
 * interface default.
 */
package com.dalveren.sz.mmsregistry.modules;

public class ApplicationModuleInfo implements ApplicationModule {

  public String regionDomain;
  public EnvType appEnvironment;
  public String appRegion;
  public String appVersion;
  public String appDeviceId;

  public static class ApplicationModuleBuilder {

    public String regionDomain;
    /**
     * An untouched builder gives ENV_UNKNOWN and an empty region, while regionDomain, appVersion
     * and deviceId stay null.
     */
    public EnvType environment = EnvType.ENV_UNKNOWN;
    public String region = "";
    public String appVersion;
    public String deviceId;

    public ApplicationModuleBuilder() {}

    public ApplicationModuleInfo build() {
      // Takes the builder's values as they are now, so changing the builder afterwards leaves an
      // instance already built unchanged.
      return new ApplicationModuleInfo(
          this.regionDomain, this.environment, this.region, this.appVersion, this.deviceId);
    }
  }

  public ApplicationModuleInfo(
      String regionDomain,
      EnvType environment,
      String region,
      String appVersion,
      String deviceId) {
    this.regionDomain = regionDomain;
    this.appEnvironment = environment;
    this.appRegion = region;
    this.appVersion = appVersion;
    this.appDeviceId = deviceId;
  }

  @Override
  public EnvType getEnvironment() {
    return this.appEnvironment;
  }

  @Override
  public String getRegion() {
    return this.appRegion;
  }

  @Override
  public String getDeviceId() {
    return this.appDeviceId;
  }

  @Override
  public String getRegionDomain() {
    return this.regionDomain;
  }

  @Override
  public String getAppVersion() {
    return this.appVersion;
  }

  @Override
  public String toString() {
    return "ApplicationModuleV2{"
        + "regionDomain='"
        + this.regionDomain
        + '\''
        + ", appEnvironment="
        + this.appEnvironment
        + ", appRegion="
        + this.appRegion
        + ", appVersion='"
        + this.appVersion
        + '\''
        + ", appDeviceId='"
        + this.appDeviceId
        + '\''
        + '}';
  }
}
