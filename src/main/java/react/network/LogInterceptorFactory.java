/*
 * Offers a single static factory that takes an ILog and yields an OkHttp Interceptor, holding no
 * state of its own.
 */
package react.network;

import com.dalveren.react.sdk.log.ILog;

import okhttp3.Interceptor;

public final class LogInterceptorFactory {

    public static Interceptor createLogInterceptor(ILog log) {
        return null;
    }

}
