package com.dalveren.shpssdk.device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for fields the platform does not expose.
 */
public final class FieldAccessor {

    private FieldAccessor() {
    }

    /**
     * The value of a static field, or what a static method without arguments returns, looked up by
     * class and member name; throws if neither is there.
     */
    public static Object readStatic(String className, String name) throws Exception {
        Class<?> cls = Class.forName(className);
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (NoSuchFieldException e) {
            Method method = cls.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(null);
        }
    }

    /** The value of an instance field of the object's class or one of its superclasses; null if it has none. */
    public static Object getFieldValue(Object target, String fieldName) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /** Calls a one-argument static method by class and method name; null if the call fails. */
    public static <T> Object invokeStaticMethod(String className, String methodName, Class<T> paramType, T arg) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramType);
            method.setAccessible(true);
            return method.invoke(null, arg);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls a one-argument method of the object by name; null if the call fails. */
    public static <T> Object invokeMethod(Object target, String methodName, Class<T> paramType, T arg) {
        try {
            Method method = target.getClass().getMethod(methodName, paramType);
            method.setAccessible(true);
            return method.invoke(target, arg);
        } catch (Throwable e) {
            return null;
        }
    }
}
