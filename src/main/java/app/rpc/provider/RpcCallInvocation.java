/*
 * Serves as the InvocationHandler behind a dynamic proxy and turns each interface call into a
 * one-way message, a reflective call on a fresh implClass instance, or a ContentResolver.call into
 * another process. invoke first checks the RemoteCall annotation on the implClass method with the
 * same signature. Async methods go to sendOneWay; the rest go to invokeRemote. invokeRemote picks
 * a target name from the annotation value or a RemoteCall-marked String argument, prefixes the
 * package name, and then runs the call locally or remotely. Remote results are read back by
 * parseResult using the key names RpcDispatcher writes.
 */
package app.rpc.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.logging3.LoggerHolder;
import app.remote.ParamUtils;
import app.remote.RemoteClient;
import app.remote.RemoteClientFactory;

import com.dalveren.sz.easyrpc.RemoteMessage;
import com.dalveren.sz.easyrpc.WebService;

import annotation.RemoteCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 调用远端方法的代理类
 */
public class RpcCallInvocation<T, S extends T> implements InvocationHandler {

    /**
     * Every annotation lookup goes to this class by method name and parameter types, and
     * invokeLocal instantiates it on each call, so it needs an accessible no-argument constructor.
     */
    public Class<S> implClass;    //接口实现类

    /**
     * Holds implClass.getName(), not an interface name; it becomes the message topic that
     * RpcDispatcher compares with registered implementation class names.
     */
    public String interfaceName;   //实现类类名

    /**
     * Created anew by each sendOneWay call and null until the first asynchronous call.
     */
    public RemoteClient webService;

    public Context context;


    public RpcCallInvocation(Context context, Class<T> interfaceClass, Class<S> implClass) {
        this.interfaceName = implClass.getName();
        this.implClass = implClass;
        this.context = context;
    }

    /**
     * 无须远程调用，通过反射直接执行 method方法即可
     */
    public final Object invokeLocal(Method method, Object[] args) {
        try {
            // A new instance is built on every local call, so no state carries over between calls
            // on the same proxy. Any reflective failure, including an exception thrown by the
            // target method, is rethrown as a RuntimeException that keeps only the message text.
            return method.invoke(implClass.newInstance(), args);
        } catch (Exception e) {
            throw new RuntimeException("execute method error" + e.getMessage());
        }
    }

    /**
     * 远程调用
     */
    public final Object callRemote(String serverUriString, Bundle data) {
        Uri uri = Uri.parse("content://" + serverUriString);
        LoggerHolder.getLogger().d("RpcCallInvocation", "uri: " + uri.toString());
        ContentResolver contentResolver = context.getContentResolver();
        // Waits for the provider's call to return; the method and arg strings are empty because
        // the dispatcher reads everything from the Bundle.
        Bundle ipcResults = contentResolver.call(uri, "", "", data);
        return parseResult(ipcResults);
    }

    /**
     * 获取远端的process参数
     */
    public final String extractProcessParam(Method method, Object[] args) {
        String result = "";
        try {
            // The method is resolved on implClass, so the parameter annotations read here are the
            // implementation's. If no matching method exists, the exception is caught and the
            // result stays empty.
            Method interMethod = implClass.getMethod(method.getName(), method.getParameterTypes());
            Annotation[][] annotations = interMethod.getParameterAnnotations();

            if (annotations == null || annotations.length == 0) {
                return result;
            }

            // Parameters are walked in order. With two marked String arguments "a" and "b", the
            // result is "b". Marked arguments that are null or not Strings are skipped.
            for (int i = 0; i < annotations.length; i++) {
                Annotation[] methodAnnotations = annotations[i];
                boolean isMatch = false;
                for (Annotation annotation : methodAnnotations) {
                    if (annotation instanceof RemoteCall) {
                        isMatch = true;
                        break;
                    }
                }
                // 后面匹配的参数覆盖前面的
                if (isMatch) {
                    Object param = args[i];
                    if (param instanceof String) {
                        result = (String)param;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断远端的Process是否是当前的Process
     */
    public final boolean isCurrentProcess(String serverUriString) {
        // 获取当前进程名称
        String process = FolderMapHolder.getProcessName(context);

        LoggerHolder.getLogger().d("RpcCallInvocation", "process: " + process + " invokeProcess: " + serverUriString);

        // A null or empty process name counts as not current.
        if (TextUtils.isEmpty(process)) {
            return false;
        }

        // A suffix match on the whole target string: target "com.example.app.sync" matches a
        // process named exactly that.
        return process.endsWith(serverUriString);
    }

    /**
     * 是主进程
     */
    public boolean isMainProcess(Context context) {
        String mainProcess = FolderMapHolder.getProcessName(context);
        // True only when the process name equals the package name exactly. The context parameter
        // shadows the field.
        if (context.getPackageName().equals(mainProcess)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是异步方法
     */
    public final boolean isAsync(Method method) {
        boolean isAsync = false;

        try {
            Method interMethod = implClass.getMethod(method.getName(), method.getParameterTypes());
            // A method without RemoteCall, or one not found on implClass, is treated as
            // synchronous.
            RemoteCall methodAnnotation = interMethod.getAnnotation(RemoteCall.class);
            if (methodAnnotation != null) {
                isAsync = methodAnnotation.async();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAsync;
    }

    /**
     * 获取注解中的process值
     */
    public final String getAnnotationValue(Method method) {
        String value = "";
        try {
            Method interMethod = implClass.getMethod(method.getName(), method.getParameterTypes());
            RemoteCall methodAnnotation = interMethod.getAnnotation(RemoteCall.class);
            if (methodAnnotation != null) {
                // If the annotation or the method is missing, this stays empty, and invokeRemote
                // then falls back to the default main target.
                value = methodAnnotation.value();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 解析远端调用结果
     */
    public final Object parseResult(Bundle results) {
        Object result = null;
        if (results != null) {
            // The class loader is set before reading so the RemoteMessage Parcelable can be
            // rebuilt with this module's classes.
            results.setClassLoader(getClass().getClassLoader());
            RemoteMessage resultMessage = (RemoteMessage) results
                    .getParcelable("remote_result_message_data");
            if (resultMessage != null) {
                resultMessage.extras.setClassLoader(getClass().getClassLoader());
                // The return value sits under the single key that RpcDispatcher.packValue writes.
                // A null bundle, a missing message or a missing key all give null, so to the
                // caller a void method and a failed call look the same.
                Object ret = resultMessage.extras.get("remote_param_key");
                if (ret != null) {
                    result = ret;
                }
            } else {
                LoggerHolder.getLogger().e("RpcCallInvocation", "parseResultBundle resultMessage is null!!!");
            }
        } else {
            LoggerHolder.getLogger().e("RpcCallInvocation", "parseResultBundle bundle is null!!!");
        }
        return result;
    }

    /**
     * 发送异步消息
     */
    public final void sendOneWay(Method method, Object[] args) {
        // A null client or context throws before any message is built.
        this.webService = RemoteClientFactory.create(context, WebService.class);
        if (this.webService == null || context == null) {
            throw new IllegalArgumentException("arguments cannot be null!");
        }

        RemoteMessage message = new RemoteMessage();
        message.topic = this.interfaceName;
        message.payload = method.getName();
        // msgFlags carries the argument count; the receiver reads that many indexed keys, starting
        // at remote_param_key0.
        message.msgFlags = args == null ? 0 : args.length;
        if (args != null) {
            ParamUtils.putArgs(method, args, message);
        }
        // Nothing waits for a reply; invoke returns null right after this, whatever the declared
        // return type.
        this.webService.send(message);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // 如果是异步方法，发送一个消息即可，不需要等待结果
        if (isAsync(method)) {
            sendOneWay(method, args);
            return null;
        }

        return invokeRemote(method, args);
    }

    /**
     * 同步调用：本地直接执行或通过ContentProvider远程调用
     */
    public final Object invokeRemote(Method method, Object[] args) {
        // Examples with package com.example.app: annotation "sync" and no marked argument gives
        // "com.example.app.sync". A marked argument "push" gives "com.example.app.push" whatever
        // the annotation says. Both empty gives "com.example.app.easy.rpc.main", or a direct local
        // call when running in the main process.
        String serverUriString, invokeProcess;
        // 获取远端的process
        serverUriString = getAnnotationValue(method);
        // 获取参数中的process
        invokeProcess = extractProcessParam(method, args);

        LoggerHolder.getLogger().d("RpcCallInvocation", "serverUriString: " + serverUriString + " parameterProcess: " + invokeProcess);

        // 方法参数中的process不为空时，优先使用它
        if (!TextUtils.isEmpty(invokeProcess)) {
            serverUriString = invokeProcess;
        }

        // 注解中process参数为空, 方法参数中的process也为空，则使用默认process
        if (TextUtils.isEmpty(serverUriString)) {
            serverUriString = context.getPackageName() + ".easy.rpc.main";

            // 如果是主进程调用，无须远程调用，通过反射直接执行 method方法即可
            if (isMainProcess(context)) {
                LoggerHolder.getLogger().d("RpcCallInvocation", "call in main process");
                return invokeLocal(method, args);
            }
        } else {
            // Names from the annotation or from an argument are always prefixed with the package
            // name, so they must be given without it.
            serverUriString = context.getPackageName() + "." + serverUriString;
        }

        // 目标进程就是当前进程时，直接本地调用
        if (isCurrentProcess(serverUriString)) {
            return invokeLocal(method, args);
        }

        // 远程调用部分
        RemoteMessage message = new RemoteMessage();
        message.topic = this.interfaceName;
        message.payload = method.getName();
        message.msgFlags = args == null ? 0 : args.length;
        if (args != null) {
            ParamUtils.putArgs(method, args, message);
        }
        Bundle data = new Bundle();
        data.setClassLoader(RemoteMessage.class.getClassLoader());
        // This key must match the one RpcDispatcher.dispatch reads.
        data.putParcelable("remote_param_message_data", message);

        return callRemote(serverUriString, data);
    }
}
