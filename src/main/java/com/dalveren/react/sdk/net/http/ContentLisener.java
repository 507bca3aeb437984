/*
 * Callbacks for one HTTP content request: start, success body, failure, finish.
 */
package com.dalveren.react.sdk.net.http;

public interface ContentLisener {

  void onSuccess(String content);

  void onFail(String errorMsg);

  void onStart();

  void onFinish();
}
