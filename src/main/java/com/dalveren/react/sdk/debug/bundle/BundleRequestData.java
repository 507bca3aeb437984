/*
 * Request body for the package list query. The activity builds it through chained setters and
 * serializes it with Gson. @SerializedName turns the camel-case fields into snake_case keys, while
 * platform and region go out under their field names.
 */
package com.dalveren.react.sdk.debug.bundle;

import com.google.gson.annotations.SerializedName;

public class BundleRequestData {
  @SerializedName("biz_id")
  private String bizId;
  @SerializedName("app_ver")
  private String appVer;
  private String platform;
  @SerializedName("page_size")
  private int pageSize;
  @SerializedName("page_no")
  private int pageNo;
  private String region;

  /**
   * Each setter returns this, so a request is built in one chained expression.
   */
  public static BundleRequestData build() {
    return new BundleRequestData();
  }

  public BundleRequestData setBizId(String bizId) {
    this.bizId = bizId;
    return this;
  }

  public BundleRequestData setAppVer(String appVer) {
    this.appVer = appVer;
    return this;
  }

  public BundleRequestData setPlatform(String platform) {
    this.platform = platform;
    return this;
  }

  public BundleRequestData setPageSize(int pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  public BundleRequestData setPageNo(int pageNo) {
    this.pageNo = pageNo;
    return this;
  }

  public BundleRequestData setRegion(String region) {
    this.region = region;
    return this;
  }

  public String getBizId() {
    return bizId;
  }

  public String getAppVer() {
    return appVer;
  }

  public String getPlatform() {
    return platform;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getPageNo() {
    return pageNo;
  }
}
