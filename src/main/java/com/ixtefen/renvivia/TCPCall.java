/*
 * One request: enqueue delivers the result asynchronously, and execute blocks until it arrives.
 */
package com.ixtefen.renvivia;

public interface TCPCall {
    void enqueue(ResponseCallback responseCallback);

    TCPResponse execute();
}
