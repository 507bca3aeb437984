/*
 * Contract for the data bridge. post and get take a DataBridgeRequest and settle a JsonObject
 * resolver. transformText takes TextTransformData and settles a resolver of DataResponse wrapping
 * TextTransformResponse. DataBridgeProvider implements post and get and leaves transformText to
 * its subclasses.
 */
package com.dalveren.react.sdk.bridge.modules.app.data;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.TextTransformData;
import com.dalveren.react.sdk.bridge.protocol.TextTransformResponse;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;

public interface IDataBridgeProvider {
  void post(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise);
  void get(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise);
  void transformText(
      final TextTransformData data, final PromiseResolver<DataResponse<TextTransformResponse>> promise);
}
