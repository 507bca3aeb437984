/*
 * Maps service interface names to lists of Callable factories registered in the static block, and
 * on the first request for a name runs those factories and caches the instances they return.
 * getImpl goes through loadImpls, which reads the factory list via getFactories. Failures are
 * passed to the optional errorListener rather than thrown. The two maps are shared static state:
 * loadImpls locks on loaded, and getFactories locks on factories when cacheEnabled is set.
 */
package app.spear;

import com.dalveren.android.log.impl.LogManager;
import com.dalveren.android.plugin.spear.callable.CronetServiceNoop_Callable;
import com.dalveren.android.plugin.spear.callable.DownloadNoopService_Callable;
import com.dalveren.android.plugin.spear.callable.DownloadService_Callable;
import com.dalveren.android.plugin.spear.callable.FoodCronetServiceImpl_Callable;
import com.dalveren.android.plugin.spear.callable.InAppCallService_Callable;
import com.dalveren.android.plugin.spear.callable.SafeModeImpl_Callable;
import com.dalveren.android.plugin.spear.callable.SafeModeNoop_Callable;
import com.dalveren.android.plugin.spear.callable.UploadService_Callable;
import com.dalveren.android.spear.exception.SpearLoadException;
import com.dalveren.android.spear.exception.SpearOfException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class SpearServiceLoader
{
    public static HashMap<String, ArrayList<Object>> factories = new HashMap<>();

    public static HashMap<String, ArrayList<Object>> loaded = new HashMap<>();

    /**
     * Registration order matters: where a name gets two factories, the second one's instance ends
     * up at index 1 of the cached list, which getImpl returns.
     */
    static
    {
        factories = new HashMap<>();
        loaded = new HashMap<>();
        register("com.dalveren.android.cronet.service.ICronetService", new CronetServiceNoop_Callable());
        register("com.dalveren.android.cronet.service.ICronetService", new FoodCronetServiceImpl_Callable());
        register("com.dalveren.android.safemode.SafeModeService", new SafeModeNoop_Callable());
        register("com.dalveren.android.safemode.SafeModeService", new SafeModeImpl_Callable());
        register("com.dalveren.inappcall.ICallService", new InAppCallService_Callable());
        register("com.dalveren.android.upload.service.IUploadService", new UploadService_Callable());
        register("com.dalveren.android.download.service.IDownloadService", new DownloadNoopService_Callable());
        register("com.dalveren.android.download.service.IDownloadService", new DownloadService_Callable());
    }

    public static boolean timing = false;
    public static boolean silent = false;
    public static volatile boolean cacheEnabled = true;
    public static volatile ErrorListener errorListener = null;

    /**
     * Returns the map's own list for the name, or null when nothing was registered.
     */
    public static ArrayList<Object> getFactories(String impl)
    {
        ArrayList<Object> factory;
        if (cacheEnabled) {
            synchronized (factories) {
                factory = factories.get(impl);
            }
        } else {
            factory = factories.get(impl);
        }
        return factory;
    }

    /**
     * For example, ICronetService has two factories, so the instance from
     * FoodCronetServiceImpl_Callable is returned, provided both factories succeed.
     */
    public static <T> T getImpl(Class<T> service)
    {
        ArrayList<T> impls = loadImpls(service);
        if (isNullOrEmpty(impls)) {
            if (!silent) {
                // The volatile field is read once into a local, so a concurrent reset to null
                // cannot happen between the null check and the call.
                ErrorListener listener = errorListener;
                if (listener != null) {
                    final String serviceName = service.getName();
                    listener.onError(new SpearOfException(serviceName,
                        "can't get impl of " + serviceName + ", make sure there is at least one instance mark @SpearService or @SpearNoop"));
                }
            }
            return null;
        }
        // when several implementations are registered, the second one is preferred
        if (impls.size() > 1) return impls.get(1);
        return impls.get(0);
    }

    /**
     * Checks the cache without a lock first, then checks again inside the lock, so two threads
     * that miss at the same time do not both run the factories.
     */
    public static <T> ArrayList<T> loadImpls(Class<T> service)
    {
        final String serviceName = service.getName();
        ArrayList<T> impls = (ArrayList<T>) loaded.get(serviceName);
        if (impls == null) {
            Throwable throwable = null;
            synchronized (loaded) {
                impls = (ArrayList<T>) loaded.get(serviceName);
                if (impls == null) {
                    impls = new ArrayList<>();
                    List<Object> factories = getFactories(serviceName);
                    // Returns without caching and without notifying the listener, so an
                    // unregistered name is looked up again on every call.
                    if (isNullOrEmpty(factories)) return null;
                    boolean added = false;
                    for (Object factory : factories) {
                        long start = 0L;
                        try {
                            if (timing) start = System.currentTimeMillis();
                            Object impl = ((Callable)factory).call();
                            if (timing) {
                                final String message =
                                    impl.getClass().getName() + " init cost: " + (System.currentTimeMillis() - start) + "ms";
                                LogManager.debug("SpearServiceLoader", () -> logMessage(message));
                            }
                            // ArrayList.add always returns true, so added becomes true as soon as
                            // one factory returns without throwing.
                            if (impls.add((T) impl)) {
                                added = true;
                            }
                        } catch (Throwable e) {
                            // Processing continues with the remaining factories; only the most
                            // recent failure is kept for reporting.
                            throwable =
                                new SpearLoadException(serviceName, "load impl of " + serviceName + " fail:", e);
                        }
                    }
                    if (added) loaded.put(serviceName, (ArrayList<Object>) impls);
                    else {
                        if (!silent) {
                            // This replaces any factory exception recorded above with the
                            // zero-implementation message.
                            throwable = new SpearLoadException(serviceName,
                                "zero impl was register to ServiceLoader, make sure there is at least one instance mark @SpearService or @SpearNoop");
                        }
                        // An empty list is cached, so later calls return it straight away without
                        // rerunning the factories, and getImpl then returns null.
                        loaded.put(serviceName, (ArrayList<Object>) impls);
                    }
                }
            }
            // The listener is called after the lock is released.
            if (throwable != null) {
                ErrorListener listener = errorListener;
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        }
        return impls;
    }

    /**
     * A factory registered after its name has been loaded is never called, because loadImpls
     * returns the cached list from then on.
     */
    public static <T> void register(String service, Callable<T> factory)
    {
        ArrayList<Object> impls = factories.get(service);
        if (impls == null) {
            impls = new ArrayList<>();
            impls.add(factory);
            factories.put(service, impls);
        } else {
            impls.add(factory);
        }
    }

    public static boolean isNullOrEmpty(List<?> list)
    {
        return list == null || list.isEmpty();
    }

    public static String logMessage(String message)
    {
        return message;
    }
}
