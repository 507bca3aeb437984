/*
 * Receives the Bundle from a provider call and unpacks its RemoteMessage. It finds the registered
 * implementation whose class name equals the topic, rebuilds the arguments from indexed keys, and
 * resolves the method by name and runtime argument types. It then invokes the method and packs the
 * return value into a result RemoteMessage. dispatch is the entry point, getCallWrap caches
 * targets per topic, and packValue writes the value under the one key
 * RpcCallInvocation.parseResult reads. Failures are logged and end in a null Bundle, including
 * unsupported return types, whose exception invokeMethod catches.
 */
package app.rpc.provider;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import app.logging3.LoggerHolder;
import app.remote.CallTarget;
import app.remote.ParamUtils;
import app.remote.ResultCallback;

import com.dalveren.sz.easyrpc.PrimitiveWrapper;
import com.dalveren.sz.easyrpc.RemoteMessage;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 远端方法调用，统一处理类
 */
public class RpcDispatcher {

    private static final String LOG_TAG = "Dispatcher";

    /**
     * Keyed by topic. Only successful lookups are stored, and nothing in this class removes
     * entries, so a topic keeps the instance it was first resolved to.
     */
    public HashMap<String, CallTarget> wrapCache = new HashMap<>();

    /**
     * 验证信息有效性
     */
    public final boolean checkMessage(RemoteMessage message) {
        // Only extras and topic are required here; a null payload fails later in getMethod and is
        // caught there.
        if (message == null || message.extras == null || message.topic == null) {
            LoggerHolder.getLogger().e(LOG_TAG, "assert error");
            return false;
        }
        return true;
    }

    /**
     * 远程分发入口
     *
     * @param method method本身是一个无用参数,也是为了和系统保持一致
     * @param ipcExtras 数据信息载体，包含调用的具体的信息
     * @return 封装远程调用结果的Bundle
     */
    public Bundle dispatch(String method, Bundle ipcExtras) {
        Bundle results = null;
        if (ipcExtras != null) {
            // The class loader lets getParcelable rebuild RemoteMessage. The method string is
            // never used.
            ipcExtras.setClassLoader(getClass().getClassLoader());
            RemoteMessage message = ipcExtras
                    .getParcelable("remote_param_message_data");
            if (checkMessage(message)) {
                results = invokeMethod(message);
            }
        } else {
            LoggerHolder.getLogger().e(LOG_TAG, "dispatch ipcExtras null!!!");
        }
        return results;
    }

    /**
     * 在已注册的服务实现中查找与topic对应的类
     */
    private Class<?> findServiceClass(String topic) {
        // Returns the implementation's runtime class, which matches the implClass name the caller
        // puts in the topic.
        Object impl = findServiceImpl(topic);
        return impl == null ? null : impl.getClass();
    }

    /**
     * 在已注册的服务实现中查找与topic对应的实例
     */
    private Object findServiceImpl(String topic) {
        // A linear scan compares each implementation's class name with the topic; the map keys are
        // not consulted. If two entries share an implementation class, whichever comes first in
        // iteration order wins.
        Map<Class, Object> services = RpcServiceManager.getInstance().services;
        if (services == null || topic == null) {
            return null;
        }
        for (Object impl : services.values()) {
            if (impl != null && topic.equals(impl.getClass().getName())) {
                return impl;
            }
        }
        return null;
    }

    /**
     * 通过反射获取需要调用的类
     */
    public final CallTarget getCallWrap(String topic) {
        // A cache miss scans the registry twice, once for the class and once for the instance.
        // Unknown topics are logged, not cached, and searched again on every call.
        CallTarget callTarget = wrapCache.get(topic);
        if (callTarget == null) {
            try {
                Class callClass = findServiceClass(topic);
                if (callClass == null) {
                    LoggerHolder.getLogger().e(LOG_TAG, "get CallWrap error, unknown topic: " + topic);
                    return null;
                }
                Object instance = findServiceImpl(topic);
                callTarget = new CallTarget(callClass, instance);
                wrapCache.put(topic, callTarget);
            } catch (Throwable e) {
                LoggerHolder.getLogger().e(LOG_TAG, "get CallWrap error", e);
            }
        }
        return callTarget;
    }

    /**
     * 核心调用方法
     */
    public final Bundle invokeMethod(RemoteMessage message) {
        Object[] args = null;
        // msgFlags is the argument count. A count of 2 reads remote_param_key0 and
        // remote_param_key1.
        if (message.msgFlags > 0) {
            args = new Object[message.msgFlags];
            for (int i = 0; i < message.msgFlags; i++) {
                String key = "remote_param_key" + i;
                message.extras.setClassLoader(getClass().getClassLoader());
                Object value = message.extras.get(key);
                // The marker string remote_param_callback stands for a callback argument, and
                // message.handler is passed in its place.
                if (!"remote_param_callback".equals(value)) {
                    args[i] = value;
                } else {
                    args[i] = message.handler;
                }
            }
        }
        // A null target yields a null Bundle, which the caller's parseResult reads as a null
        // result.
        CallTarget callTarget = getCallWrap(message.topic);
        if (callTarget == null) {
            return null;
        }
        try {
            Method method = null;
            if (args != null && args.length != 0) {
                // Parameter types are rebuilt from runtime classes: callbacks map to
                // ResultCallback, PrimitiveWrapper values to ParamUtils.primitiveClassOf, and
                // everything else to its exact class. getMethod needs exact types, so a parameter
                // declared as List is not found when an ArrayList arrives. A null argument throws
                // at getClass, and the catch returns null.
                Class[] argsClass = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof ResultCallback) {
                        argsClass[i] = ResultCallback.class;
                    } else if (args[i] instanceof PrimitiveWrapper) {
                        argsClass[i] = ParamUtils.primitiveClassOf((PrimitiveWrapper) args[i]);
                    } else {
                        argsClass[i] = args[i].getClass();
                    }
                }
                method = callTarget.targetClass.getMethod(message.payload, argsClass);
            } else {
                // A call with no arguments is looked up by name alone.
                method = callTarget.targetClass.getMethod(message.payload);
            }
            if (method != null) {
                Bundle result = new Bundle();
                // The cached instance is reused, so a service's state is shared across calls. args
                // stays null for a call with no arguments.
                Object originResult = method.invoke(callTarget.target, ParamUtils.unwrapArgs(args));
                RemoteMessage resultMessage = new RemoteMessage();
                // A null return, as from a void method, leaves the key unset, and parseResult
                // turns that into null.
                if (originResult != null) {
                    packValue(originResult, resultMessage);
                }
                result.setClassLoader(RemoteMessage.class.getClassLoader());
                // This key must match the one RpcCallInvocation.parseResult reads.
                result.putParcelable("remote_result_message_data", resultMessage);
                return result;
            } else {
                return null;
            }
        } catch (Throwable e) {
            LoggerHolder.getLogger().e(LOG_TAG, "do call error", e);
        }
        return null;
    }

    /**
     * 将数据打入RemoterMessage，主要处理以下逻辑：
     *
     * 1.封装REPLY信息
     */
    public final void packValue(Object value, RemoteMessage resultMessage) {
        // Branch order matters. String is tested before CharSequence, and boxed primitives before
        // Serializable, because they also implement those types. A value that is both Serializable
        // and Parcelable is packed as Serializable.
        if (value instanceof String) {
            resultMessage.extras
                    .putString("remote_param_key", (String) value);
        } else if (value instanceof Integer) {
            resultMessage.extras
                    .putInt("remote_param_key", (Integer) value);
        } else if (value instanceof Long) {
            resultMessage.extras
                    .putLong("remote_param_key", (Long) value);
        } else if (value instanceof Double) {
            resultMessage.extras
                    .putDouble("remote_param_key", (Double) value);
        } else if (value instanceof Boolean) {
            resultMessage.extras
                    .putBoolean("remote_param_key", (Boolean) value);
        } else if (value instanceof Byte) {
            resultMessage.extras
                    .putByte("remote_param_key", (Byte) value);
        } else if (value instanceof Short) {
            resultMessage.extras
                    .putShort("remote_param_key", (Short) value);
        } else if (value instanceof Character) {
            resultMessage.extras
                    .putChar("remote_param_key", (Character) value);
        } else if (value instanceof Float) {
            resultMessage.extras
                    .putFloat("remote_param_key", (Float) value);
        } else if (value instanceof CharSequence) {
            resultMessage.extras
                    .putCharSequence("remote_param_key", (CharSequence) value);
        } else if (value instanceof Serializable) {
            resultMessage.extras
                    .putSerializable("remote_param_key", (Serializable) value);
        } else if (value instanceof Parcelable) {
            resultMessage.extras
                    .putParcelable("remote_param_key", (Parcelable) value);
        } else if (value instanceof ArrayList) {
            ArrayList arrayList = (ArrayList) value;
            // Lists are typed by their first element only. An empty list writes nothing, so the
            // caller receives null rather than an empty list.
            if (arrayList.isEmpty()) {
                return;
            }
            Object firstObject = arrayList.get(0);
            if (firstObject instanceof Parcelable) {
                resultMessage.extras
                        .putParcelableArrayList("remote_param_key", arrayList);
            } else if (firstObject instanceof String) {
                resultMessage.extras
                        .putStringArrayList("remote_param_key", arrayList);
            } else if (firstObject instanceof Integer) {
                resultMessage.extras
                        .putIntegerArrayList("remote_param_key", arrayList);
            } else if (firstObject instanceof CharSequence) {
                resultMessage.extras
                        .putCharSequenceArrayList("remote_param_key", arrayList);
            } else {
                throwUnsupportedType();
            }
        } else if (value instanceof Object[]) {
            Object[] objArray = (Object[]) value;
            // Arrays are typed by their first element, and an empty array writes nothing.
            if (objArray.length > 0) {
                Object firstObject = objArray[0];
                if (firstObject instanceof String) {
                    resultMessage.extras
                            .putStringArray("remote_param_key", (String[]) value);
                } else if (firstObject instanceof Integer) {
                    resultMessage.extras
                            .putIntArray("remote_param_key", (int[]) value);
                } else if (firstObject instanceof Long) {
                    resultMessage.extras
                            .putLongArray("remote_param_key", (long[]) value);
                } else if (firstObject instanceof Double) {
                    resultMessage.extras
                            .putDoubleArray("remote_param_key", (double[]) value);
                } else if (firstObject instanceof Boolean) {
                    resultMessage.extras
                            .putBooleanArray("remote_param_key", (boolean[]) value);
                } else if (firstObject instanceof Byte) {
                    resultMessage.extras
                            .putByteArray("remote_param_key", (byte[]) value);
                } else if (firstObject instanceof Short) {
                    resultMessage.extras
                            .putShortArray("remote_param_key", (short[]) value);
                } else if (firstObject instanceof Character) {
                    resultMessage.extras
                            .putCharArray("remote_param_key", (char[]) value);
                } else if (firstObject instanceof Float) {
                    resultMessage.extras
                            .putCharSequenceArray("remote_param_key",
                                    (CharSequence[]) value);
                } else if (firstObject instanceof CharSequence) {
                    resultMessage.extras
                            .putCharSequenceArray("remote_param_key",
                                    (CharSequence[]) value);
                } else if (firstObject instanceof Parcelable) {
                    resultMessage.extras
                            .putParcelableArray("remote_param_key",
                                    (Parcelable[]) value);
                } else {
                    throwUnsupportedType();
                }
            }
        } else if (value instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) value;
            // Only a non-empty SparseArray whose first value is Parcelable is packed; an empty one
            // writes nothing.
            if (sparseArray.size() > 0) {
                Object firstObject = sparseArray.valueAt(0);
                if (firstObject instanceof Parcelable) {
                    resultMessage.extras
                            .putSparseParcelableArray("remote_param_key",
                                    sparseArray);
                } else {
                    throwUnsupportedType();
                }
            }
        } else if (value instanceof ResultCallback) {
            // A returned callback travels in handler with isReply set, marked by the same string
            // invokeMethod recognises for callback arguments.
            resultMessage.handler = (ResultCallback) value;
            resultMessage.isReply = true;
            resultMessage.extras
                    .putString("remote_param_key",
                            "remote_param_callback");
        } else {
            throwUnsupportedType();
        }
    }

    /**
     * Called inside invokeMethod's try block, so the exception is logged there and the call
     * returns null instead of propagating.
     */
    public final void throwUnsupportedType() {
        throw new IllegalArgumentException(
                "EasyRpc can support Types of Object that Bundle can support");
    }
}
