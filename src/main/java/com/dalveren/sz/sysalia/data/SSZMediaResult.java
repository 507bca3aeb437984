/*
 * Gathers result files under a job id as a Serializable value; the list reference is final but its
 * contents can change, and the one-argument constructor keeps the caller's list, null included.
 */
package com.dalveren.sz.sysalia.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SSZMediaResult implements Serializable {

  private String jobId = "";
  private final ArrayList<SSZMediaResultFile> files;

  public SSZMediaResult() {
    this.files = new ArrayList<>();
  }

  public SSZMediaResult(ArrayList<SSZMediaResultFile> files) {
    this.files = files;
  }

  public ArrayList<SSZMediaResultFile> getFiles() {
    return files;
  }

  public String getJobId() {
    return jobId;
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
  }
}
