/*
 * Handles packets that arrive with no matching pending call.
 */
package com.ixtefen.renvivia;

import com.ixtefen.renvivia.internal.PushChain;

public interface PushInterceptor {
   PushChain interceptPush(PushChain chain);
}
