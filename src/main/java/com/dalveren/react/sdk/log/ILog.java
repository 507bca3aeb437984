/*
 * The pluggable logging sink, with one method per log level and a supplier of an OkHttp
 * Interceptor.
 */
package com.dalveren.react.sdk.log;

import okhttp3.Interceptor;

public interface ILog {
    void d(String tag, String msg);

    /**
     * @param throwable 尽量传入Throwable参数，可以打印堆栈信息，便于错误详细信息的追踪
     */
    void e(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    Interceptor getNetLogInterceptor();
}
