/*
 * Gson target for the package list reply. The activity treats ret == 0 together with a non-null
 * data list as success and shows that list; it never reads total or msg.
 */
package com.dalveren.react.sdk.debug.bundle;

import java.util.List;

public class BundleResponseData {

  private int ret;
  private String msg;
  private int total;
  private List<BundleItem> data;

  public int getRet() {
    return ret;
  }

  public String getMsg() {
    return msg;
  }

  public int getTotal() {
    return total;
  }

  public List<BundleItem> getData() {
    return data;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setData(List<BundleItem> data) {
    this.data = data;
  }
}
