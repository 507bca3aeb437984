package cache.key;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

/**
 * Listener that ignores every cache event, shared through getInstance.
 */
public class NoOpCacheEventListener implements CacheEventListener {

    public static NoOpCacheEventListener instance;

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public synchronized static NoOpCacheEventListener getInstance() {
        if (instance == null) {
            instance = new NoOpCacheEventListener();
        }

        return instance;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(CacheEvent event) {
    }

    @Override
    public void c(CacheEvent event) {
    }

    @Override
    public void d(CacheEvent event) {
    }

    @Override
    public void e(CacheEvent event) {
    }

    @Override
    public void f(CacheEvent event) {
    }

    @Override
    public void g(CacheEvent event) {
    }

    @Override
    public void h(CacheEvent event) {
    }

}
