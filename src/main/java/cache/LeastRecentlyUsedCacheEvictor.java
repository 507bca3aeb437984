/*
 * Keeps a cache under maxSize by evicting from the front of an ordered span set. Spans sit in a
 * TreeSet ordered by f, with ties broken by the spans' own ordering, and totalSize sums their c.
 * Adding a span or starting a file of known length triggers eviction, and a touch is handled as a
 * remove followed by an add.
 */
package cache;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;

import java.util.TreeSet;

public final class LeastRecentlyUsedCacheEvictor  implements CacheEvictor {
    public final long maxSize;
    public final TreeSet<SelectionHost> lruSpans;
    public long totalSize;

    public LeastRecentlyUsedCacheEvictor(long maxSize) {
        this.maxSize = maxSize;
        this.lruSpans = new TreeSet<>((lhs, rhs) -> {
            long lastAccessDiff = lhs.f - rhs.f;
            return lastAccessDiff == 0 ? lhs.compareTo(rhs) : lhs.f < rhs.f ? -1 : 1;
        });
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        if (length != -1L) {
            this.evictCache(cache, length);
        }
    }

    @Override
    public void onSpanAdded(Cache cache, SelectionHost span) {
        this.lruSpans.add(span);
        this.totalSize += span.c;
        this.evictCache(cache, 0L);
    }

    @Override
    public void onSpanRemoved(Cache cache, SelectionHost span) {
        this.lruSpans.remove(span);
        this.totalSize -= span.c;
    }

    @Override
    public void onSpanTouched(Cache cache, SelectionHost oldSpan, SelectionHost newSpan) {
        this.onSpanRemoved(cache, oldSpan);
        this.onSpanAdded(cache, newSpan);
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }

    @Override
    public void onCacheInitialized() {
    }

    public final void evictCache(Cache cache, long requiredSpace) {
        // Passes the first span to cache.c while totalSize plus requiredSpace exceeds maxSize and
        // spans remain. For example, maxSize 100 and totalSize 90 with a 20-byte file start gives
        // 110, so eviction begins.
        while(this.totalSize + requiredSpace > this.maxSize && !this.lruSpans.isEmpty()) {
            cache.c(this.lruSpans.first());
        }
    }
}
