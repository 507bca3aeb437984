/*
 * Receives a call's outcome: onResponse when the error after interceptors is NONE, otherwise
 * onFailure.
 */
package com.ixtefen.renvivia;

public interface ResponseCallback {
   void onResponse(TCPRequest request, TCPResponse response);

   void onFailure(TCPRequest request, TCPResponse response);
}
