/*
 * Holds service implementations keyed by interface class, loaded from ServiceRegistry.getServices
 * when the lazily created singleton is built. It hands out dynamic proxies whose calls go through
 * RpcCallInvocation. RpcDispatcher reads the same map on the serving side to resolve topics.
 */
package app.rpc.provider;

import android.content.Context;

import app.logging3.LoggerHolder;
import sdk.services.ServiceRegistry;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RpcServiceManager {

    public Map<Class, Object> services = new HashMap<>();
    /**
     * volatile together with the double-checked lock in getInstance, so only one instance is built
     * and others see it fully initialised.
     */
    public static volatile RpcServiceManager instance;

    public RpcServiceManager() {
        init();
    }

    public static RpcServiceManager getInstance() {
        if (instance == null) {
            synchronized (RpcServiceManager.class) {
                if (instance == null) {
                    instance = new RpcServiceManager();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Context context, Class<T> cls) {
        if (context == null || cls == null) {
            throw new IllegalArgumentException("getService arguments cannot be null!");
        }

        try {
            // If cls has no registered implementation, services.get returns null; the exception is
            // caught and getService returns null.
            T t = (T) Proxy.newProxyInstance(
                    context.getClassLoader(),
                    new Class[]{cls},
                    new RpcCallInvocation(context, cls, services.get(cls).getClass()));
            return t;
        } catch (Throwable e) {
            e.printStackTrace();
            LoggerHolder.getLogger().e("RpcCallManager", "getService happen error");
            return null;
        }
    }

    /**
     * 默认加载所有服务
     */
    public final void init() {
        loadServices();
    }

    public final void loadServices() {
        // Replaces the whole map with the registry's map.
        services = ServiceRegistry.getServices();
    }
}
