package com.dalveren.shpssdk.client;

/**
 * Result callback that carries plain text; errors pass a code and a reason.
 */
public interface TextCallback {

    void onSuccess(String response);

    void onError(int errorCode, String reason);

}
