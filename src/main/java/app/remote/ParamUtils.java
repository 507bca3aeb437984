/*
 * Packs a method's arguments into a RemoteMessage's extras bundle on the calling side and restores
 * them for reflective dispatch on the service side. Each argument goes under a key built from its
 * position. Boxed primitives travel inside PrimitiveWrapper. A callback argument is replaced by a
 * marker string, and the real callback rides on the message itself. RemoteService reads the same
 * keys, uses primitiveClassOf to rebuild parameter types for its method lookup, and uses
 * unwrapArgs to turn wrappers back into plain values before invoking.
 */
package app.remote;

import android.os.Parcelable;
import android.util.SparseArray;

import app.logging3.LoggerHolder;

import com.dalveren.sz.easyrpc.PrimitiveWrapper;
import com.dalveren.sz.easyrpc.RemoteMessage;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ParamUtils {
    /**
     * Writes nothing and only logs when any input is null. It does not record the argument count:
     * RemoteService reads as many keys as msgFlags says, so the caller must set that to match.
     */
    public static void putArgs(final Method method, final Object[] args, final RemoteMessage remoteMessage) {
        if (method != null && args != null && remoteMessage != null) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Keys are positional, e.g. the third argument lands under "remote_param_key2",
                // and RemoteService.invoke rebuilds the same keys counting up from 0.
                String key = "remote_param_key" + i;
                // String is tested before CharSequence, so it gets putString rather than
                // putCharSequence. A null argument matches no instanceof test and ends in
                // throwUnsupportedType.
                if (arg instanceof String) {
                    remoteMessage.extras.putString(key, (String) arg);
                } else if (arg instanceof Integer) {
                    // The flag given to PrimitiveWrapper is true whenever the declared parameter
                    // type is not the boxed class, e.g. a method declaring int for an Integer
                    // argument. The same pattern repeats for each boxed type below.
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Integer.class, Integer.class));
                } else if (arg instanceof Long) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Long.class, Long.class));
                } else if (arg instanceof Double) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Double.class, Double.class));
                } else if (arg instanceof Boolean) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Boolean.class, Boolean.class));
                } else if (arg instanceof Byte) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Byte.class, Byte.class));
                } else if (arg instanceof Short) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Short.class, Short.class));
                } else if (arg instanceof Character) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Character.class, Character.class));
                } else if (arg instanceof Float) {
                    remoteMessage.extras.putSerializable(key, new PrimitiveWrapper(arg, parameterTypes[i] != Float.class, Float.class));
                } else if (arg instanceof CharSequence) {
                    remoteMessage.extras.putCharSequence(key, (CharSequence) arg);
                } else if (arg instanceof Serializable) {
                    remoteMessage.extras.putSerializable(key, (Serializable) arg);
                } else if (arg instanceof Parcelable) {
                    remoteMessage.extras.putParcelable(key, (Parcelable) arg);
                } else if (arg instanceof ArrayList) {
                    ArrayList list = (ArrayList) arg;
                    // An empty list writes nothing under its key, and only the first element
                    // decides which bundle method is used.
                    if (!list.isEmpty()) {
                        Object o = list.get(0);
                        if (o instanceof Parcelable) {
                            remoteMessage.extras.putParcelableArrayList(key, list);
                        } else if (o instanceof String) {
                            remoteMessage.extras.putStringArrayList(key, list);
                        } else if (o instanceof Integer) {
                            remoteMessage.extras.putIntegerArrayList(key, list);
                        } else if (o instanceof CharSequence) {
                            remoteMessage.extras.putCharSequenceArrayList(key, list);
                        } else {
                            throwUnsupportedType();
                        }
                    }
                } else if (arg instanceof Object[]) {
                    Object[] objs = (Object[]) arg;
                    if (objs.length > 0) {
                        Object o = objs[0];
                        if (o instanceof String) {
                            remoteMessage.extras.putStringArray(key, (String[]) arg);
                        } else if (o instanceof Integer) {
                            remoteMessage.extras.putIntArray(key, (int[]) arg);
                        } else if (o instanceof Long) {
                            remoteMessage.extras.putLongArray(key, (long[]) arg);
                        } else if (o instanceof Double) {
                            remoteMessage.extras.putDoubleArray(key, (double[]) arg);
                        } else if (o instanceof Boolean) {
                            remoteMessage.extras.putBooleanArray(key, (boolean[]) arg);
                        } else if (o instanceof Byte) {
                            remoteMessage.extras.putByteArray(key, (byte[]) arg);
                        } else if (o instanceof Short) {
                            remoteMessage.extras.putShortArray(key, (short[]) arg);
                        } else if (o instanceof Character) {
                            remoteMessage.extras.putCharArray(key, (char[]) arg);
                        } else if (o instanceof Float) {
                            remoteMessage.extras.putCharSequenceArray(key, (CharSequence[]) arg);
                        } else if (o instanceof CharSequence) {
                            remoteMessage.extras.putCharSequenceArray(key, (CharSequence[]) arg);
                        } else if (o instanceof Parcelable) {
                            remoteMessage.extras.putParcelableArray(key, (Parcelable[]) arg);
                        } else {
                            throwUnsupportedType();
                        }
                    }
                } else if (arg instanceof SparseArray) {
                    SparseArray sparseArray = (SparseArray) arg;
                    // Accepted only when the first value is Parcelable; an empty sparse array
                    // writes nothing.
                    if (sparseArray.size() > 0) {
                        Object o = sparseArray.valueAt(0);
                        if (o instanceof Parcelable) {
                            remoteMessage.extras.putSparseParcelableArray(key, sparseArray);
                        } else {
                            throwUnsupportedType();
                        }
                    }
                } else if (arg instanceof ResultCallback) {
                    // The message holds one handler, so a later ResultCallback argument replaces
                    // an earlier one. isReply makes RemoteClient.doSend register the handler under
                    // the request id. The marker string stands in for it in the bundle, and
                    // RemoteService.invoke swaps it for a proxy that replies to the client.
                    remoteMessage.handler = (ResultCallback) arg;
                    remoteMessage.isReply = true;
                    remoteMessage.extras.putString(key, "remote_param_callback");
                } else {
                    throwUnsupportedType();
                }
            }
        } else {
            LoggerHolder.getLogger().e("PutArgsUtils", "params wrong !!!");
        }
    }

    /**
     * Always throws; reached for any value that none of the bundle branches above can hold.
     */
    public static void throwUnsupportedType() {
        throw new IllegalArgumentException("EasyRpc can support Types of Object that Bundle can support");
    }

    /**
     * Replaces each PrimitiveWrapper with its value in place and returns the same array, so the
     * caller's array changes too; null yields null.
     */
    public static Object[] unwrapArgs(Object[] args) {
        if (args == null) return null;

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof PrimitiveWrapper) {
                args[i] = ((PrimitiveWrapper) arg).value;
            }
        }
        return args;
    }

    /**
     * Gives the class RemoteService passes to getMethod for a wrapped value. When isPrimitive is
     * set it returns the primitive class, e.g. long.class for a Long wrapper; otherwise it returns
     * the stored aClass unchanged. It returns null for a null wrapper or for a class outside the
     * eight boxed types.
     */
    public static Class<?> primitiveClassOf(PrimitiveWrapper primitiveWrapper) {
        if (primitiveWrapper == null) return null;

        if (!primitiveWrapper.isPrimitive) {
            return primitiveWrapper.aClass;
        }

        Class cls = primitiveWrapper.aClass;
        if (cls == Integer.class) {
            return int.class;
        }
        if (cls == Long.class) {
            return long.class;
        }
        if (cls == Double.class) {
            return double.class;
        }
        if (cls == Boolean.class) {
            return boolean.class;
        }
        if (cls == Byte.class) {
            return byte.class;
        }
        if (cls == Short.class) {
            return short.class;
        }
        if (cls == Character.class) {
            return char.class;
        }
        if (cls == Float.class) {
            return float.class;
        }
        return null;
    }
}
