/*
 * Maps each SDK client to the set of endpoint module names it relies on, with each set built once
 * when the enum initializes; two clients also take in the image-URL client's modules by copying
 * that constant's set.
 */
package com.dalveren.sz.mmsregistry.constant;

import java.util.HashSet;
import java.util.Set;

public enum EndpointClient {
  SDK_MMSIMAGEURL(
      new HashSet<String>() {
        {
          add("mms_image");
        }
      }),
  SDK_MMSDETECT(
      new HashSet<String>() {
        {
          add("mms_detect");
        }
      }),
  SDK_MMSPLAYER(
      new HashSet<String>() {
        {
          add("mmsplayer");
          add("mms_vod");
          add("core_player");
          add("mms_domainip");
          // This only works because SDK_MMSIMAGEURL is declared above; its names are copied here
          // at construction, so later changes to its set are not seen in this one.
          addAll(SDK_MMSIMAGEURL.endpointModules());
        }
      }),
  SDK_MMSUPLOADER(
      new HashSet<String>() {
        {
          add("upload");
        }
      }),
  SDK_LIVEPLAYER(
      new HashSet<String>() {
        {
          add("live_sdk");
          add("core_player");
        }
      }),
  SDK_SYSALIA(
      new HashSet<String>() {
        {
          add("media_sdk");
        }
      }),
  SDK_MMS360VIEW(
      new HashSet<String>() {
        {
          add("render_view");
          addAll(SDK_MMSIMAGEURL.endpointModules());
        }
      });

  private final Set<String> endpointModules;

  EndpointClient(Set<String> endpointModules) {
    this.endpointModules = endpointModules;
  }

  /**
   * Returns the stored set itself, so all callers share one set per constant.
   */
  public Set<String> endpointModules() {
    return endpointModules;
  }
}
