package cache;

/**
 * A module slot of the SDK registry (CacheCleaner); the host supplies its implementation.
 */
public interface CacheCleaner {
}
