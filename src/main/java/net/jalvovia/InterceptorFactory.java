/*
 * Supplies a new OkHttp Interceptor on each call to create.
 */
package net.jalvovia;

import okhttp3.Interceptor;

public interface InterceptorFactory {
    Interceptor create();
}
