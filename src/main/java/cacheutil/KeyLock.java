package cacheutil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One reentrant lock per key; a key's lock is dropped when its last holder unlocks.
 */
public class KeyLock {
    private final Map<String, ReentrantLock> locks = new HashMap<>();
    private final Map<String, Integer> holders = new HashMap<>();

    public void lock(String key) {
        ReentrantLock lock;
        synchronized (this) {
            lock = locks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(key, lock);
            }
            Integer n = holders.get(key);
            holders.put(key, n == null ? 1 : n + 1);
        }
        lock.lock();
    }

    public void unlock(String key) {
        synchronized (this) {
            ReentrantLock lock = locks.get(key);
            if (lock == null) return;
            lock.unlock();
            int n = holders.get(key) - 1;
            if (n <= 0) {
                holders.remove(key);
                locks.remove(key);
            } else {
                holders.put(key, n);
            }
        }
    }
}
