package com.dalveren.react.sdk.debug.business;

import java.util.List;

/**
 * The debug server's list of businesses.
 */
public class BusinessResponseData {

  private int ret;
  private String msg;
  private int total;
  private List<BusinessItem> data;

  public int getRet() {
    return ret;
  }

  public String getMsg() {
    return msg;
  }

  public int getTotal() {
    return total;
  }

  public List<BusinessItem> getData() {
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

  public void setData(List<BusinessItem> data) {
    this.data = data;
  }
}
