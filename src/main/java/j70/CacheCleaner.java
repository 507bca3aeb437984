package j70;

/**
 * Told when the device's connectivity changes (registered with the endpoint service's
 * NetWorkUtils).
 */
public interface CacheCleaner {
    void onNetworkChanged();
}
