/*
 * Runs data bridge get and post requests on a background thread through an injected
 * DataBridgeHandler and maps each result onto the JavaScript promise. A Success result resolves
 * with its payload. A Failure rejects the wrapped promise with the error code as a string and the
 * carried exception. The class is abstract and leaves transformText from IDataBridgeProvider to
 * subclasses.
 */
package com.dalveren.react.sdk.bridge.modules.app.data;

import com.ixtefen.devalert.library.DevAlert;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.BGThreadUtil;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeResult;

import jsonstore.DataBridgeHandler;

public abstract class DataBridgeProvider implements IDataBridgeProvider {
  private final DataBridgeHandler handler;

  public DataBridgeProvider(DataBridgeHandler dataBridgeHandler) {
    this.handler = dataBridgeHandler;
  }

  @Override
  public void post(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise) {
    BGThreadUtil.post(
        new Runnable() {
          @Override
          public void run() {
            // The handler call runs inside the Runnable, so a slow request does not block the
            // thread that called post.
            DataBridgeResult response = handler.post(data);
            if (response instanceof DataBridgeResult.Success) {
              DataBridgeResult.Success success = (DataBridgeResult.Success) response;
              promise.resolve(success.getResult());
            } else if (response instanceof DataBridgeResult.Failure) {
              DataBridgeResult.Failure failure = (DataBridgeResult.Failure) response;
              // getBase exposes the wrapped React promise, because rejection needs a code string
              // and an exception. The numeric error code is turned into text with String.valueOf.
              promise.getBase().reject(String.valueOf(failure.getErrCode()), failure.getException());
            }
          }
        });
  }

  @Override
  public void get(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise) {
    BGThreadUtil.post(
        new Runnable() {
          @Override
          public void run() {
            DataBridgeResult response = handler.get(data);
            if (response instanceof DataBridgeResult.Success) {
              DataBridgeResult.Success success = (DataBridgeResult.Success) response;
              promise.resolve(success.getResult());
            } else if (response instanceof DataBridgeResult.Failure) {
              DataBridgeResult.Failure failure = (DataBridgeResult.Failure) response;
              promise.getBase().reject(String.valueOf(failure.getErrCode()), failure.getException());
            } else {
              // A result that is neither Success nor Failure, such as null, is reported through
              // DevAlert, and the promise is not settled.
              DevAlert.reportError(
                  "DataBridge.get()",
                  new IllegalStateException("The request was not handled correctly"));
            }
          }
        });
  }
}
