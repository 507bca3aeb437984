/*
 * Holds service implementations keyed by class name. register puts a noop factory at the front of
 * that name's list and implementation factories after it. The first getServices call for a name
 * runs every factory once and caches the results. Later lookups return the cached list, so
 * factories registered after that first lookup are not run, and getService prefers the second
 * cached entry over the first.
 */
package com.dalveren.luban.common.spear;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Service 的注册与获取
 */
public class SpearRegistry2 {

    /**
     * Maps a class name to its factories; register and getServices lock on this map while reading
     * or changing it.
     */
    public static final HashMap<String, ArrayList<Object>> factories = new HashMap<>();
    /**
     * Maps a class name to what its factories produced, in factory order; each entry, even an
     * empty one, is written once and never replaced.
     */
    public static final HashMap<String, ArrayList<Object>> instances = new HashMap<>();

    // debug 统计模块启动时间
    public static boolean timingEnabled = false;


    /**
     * Checks registered factories, not created instances, so it is true even when every factory
     * would fail.
     */
    public static <T> boolean hasService(Class<T> service) {
        final String serviceName = service.getName();
        ArrayList<Object> objects = factories.get(serviceName);
        if (objects == null) {
            return false;
        }

        return objects.size() > 0;
    }


    public static <T> T getService(Class<T> service) {
        ArrayList<T> impls = getServices(service);

        // Example: [noop, impl] returns impl; if the noop factory threw, the list is [impl] and
        // that is returned; with no noop and two impls, the second impl wins.
        if (impls != null && !impls.isEmpty()) {
            // 后初始化的高于先初始化的
            // 按道理只有两个，一个noop，一个impl
            if (impls.size() > 1) {
                return impls.get(1);
            } else {
                return impls.get(0);
            }
        }
        return null;
    }

    public static <T> ArrayList<T> getServices(Class<T> service) {
        if (null == service) return null;
        final String serviceName = service.getName();
        List<Object> objects;
        synchronized (factories) {
            List<Object> registered = factories.get(serviceName);
            // Copied under the lock, so the factory calls below never hold the factories lock.
            objects = registered == null ? null : new ArrayList<>(registered);
        }
        if (null == objects || objects.size() <= 0) {
            // No service found of that type.
            return null;
        }

        ArrayList<Object> created;
        synchronized (instances) {
            created = instances.get(serviceName);
        }
        if (created == null) {
            // Double-checked lock so each service's factories run at most once; both reads hold
            // the lock on the plain HashMap.
            synchronized (instances) {
                // The lock covers the whole map, so while one service's factories run, first
                // lookups of every other service wait.
                if (instances.get(serviceName) == null) {
                    ArrayList<Object> list = new ArrayList<>();
                    for (Object o : objects) {
                        try {
                            Callable callable = (Callable) o;
                            // 防止多个线程同时去初始化同一个（耗时的）组件
                            long startTime = 0l;
                            if (timingEnabled) {
                                startTime = SystemClock.elapsedRealtime();
                            }
                            // With timing on, a null result throws at getClass() and is dropped by
                            // the catch; with timing off it is stored.
                            Object t = callable.call();
                            if (timingEnabled) {
                                long endTime = SystemClock.elapsedRealtime();
                                StringBuilder sb = new StringBuilder();
                                sb.append(t.getClass().getName());
                                sb.append(" init cost: ");
                                sb.append(endTime - startTime);
                                sb.append("ms");
                            }
                            list.add(t);
                        } catch (Exception e) {
                            // A failing factory is skipped and never retried, so the cached list
                            // can be shorter than the factory list.
                            e.printStackTrace();
                        }
                    }
                    instances.put(serviceName, list);
                }
                created = instances.get(serviceName);
            }

        }
        // Callers get the cached list itself, not a copy.
        return (ArrayList<T>) created;
    }


    /**
     * The first registration for a name adds everything. Later ones return quietly if the noop or
     * the first impl is already present; otherwise addFactories throws for any other duplicate
     * impl.
     */
    public static <T> void register(Class<T> service, Callable<? extends T> noOpFactory, Callable<? extends T>... implFactories) throws SpearException {
        if (null == service) {
            throw new SpearException("missing service in input parameters");
        }

        String serviceName = service.getName();
        synchronized (factories) {
            ArrayList<Object> list = factories.get(serviceName);
            if (null == list) {
                list = new ArrayList<>();
                addFactories(list, noOpFactory, implFactories);
                factories.put(serviceName, list);
            } else {
                if (noOpFactory != null && list.contains(noOpFactory)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Noop impl Factory");
                    sb.append(noOpFactory);
                    sb.append(" already exists");
                    return;
                }
                if (implFactories != null && implFactories.length > 0 && list.contains(implFactories[0])) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("impl Factory");
                    sb.append(implFactories[0]);
                    sb.append(" already exists");
                    return;
                }
                addFactories(list, noOpFactory, implFactories);
            }
        }
    }


    /**
     * A new noop is inserted at index 0, ahead of existing entries, and non-null impls are
     * appended in argument order. A duplicate impl throws after earlier impls from the same call
     * were already added.
     */
    @SafeVarargs
    public static <T> void addFactories(ArrayList<Object> list, Callable<? extends T> noOpFactory, Callable<? extends T>... implFactories) throws SpearException {
        if (noOpFactory != null) {
            if (list.contains(noOpFactory)) {
                throw new SpearException("Noop impl Factory" + noOpFactory + " already exists");
            }
            //默认为noop
            list.add(0, noOpFactory);
        }
        if (implFactories != null) {
            for (Callable<? extends T> implFactory : implFactories) {
                if (implFactory == null) {
                    continue;
                }
                if (list.contains(implFactory)) {
                    throw new SpearException("Impl Factory " + implFactory + " already exists");
                }
                list.add(implFactory);
            }
        }
    }
}
