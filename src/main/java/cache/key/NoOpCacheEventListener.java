/*
 * Provides one shared cache event listener whose callbacks all do nothing, for callers that need a
 * listener but ignore cache events.
 */
package cache.key;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

public class NoOpCacheEventListener implements CacheEventListener {

    public static NoOpCacheEventListener instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return
     * that same object.
     */
    public synchronized static NoOpCacheEventListener getInstance() {
        if (instance == null) {
            instance = new NoOpCacheEventListener();
        }

        return instance;
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onHit(CacheEvent event) {
    }

    @Override
    public void onMiss(CacheEvent event) {
    }

    @Override
    public void onWriteAttempt(CacheEvent event) {
    }

    @Override
    public void onWriteSuccess(CacheEvent event) {
    }

    @Override
    public void onReadException(CacheEvent event) {
    }

    @Override
    public void onWriteException(CacheEvent event) {
    }

    @Override
    public void onEviction(CacheEvent event) {
    }

}
