/*
 * Contract that BundleManager calls into: implementations perform a bundle sync or reload and
 * settle the given resolver with a SimpleResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.bundle;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.BundleReloadData;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;

public interface IBundleManagerModuleProvider {
  void sync(PromiseResolver<SimpleResponse> promise);

  void reload(BundleReloadData data, PromiseResolver<SimpleResponse> promise);
}
