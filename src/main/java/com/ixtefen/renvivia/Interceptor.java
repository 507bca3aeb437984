/*
 * Lets code inspect or replace each outgoing request and its response; Call runs the request hooks
 * in list order and the response hooks in reverse.
 */
package com.ixtefen.renvivia;

import com.ixtefen.renvivia.internal.RequestChain;
import com.ixtefen.renvivia.internal.ResponseChain;

public interface Interceptor {
   RequestChain interceptRequest(RequestChain chain);

   ResponseChain interceptResponse(ResponseChain chain);
}
