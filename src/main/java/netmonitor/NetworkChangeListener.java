package netmonitor;

import j70.CacheCleaner;

/**
 * The upload speed estimator's connectivity listener: the endpoint service's listener type.
 */
public interface NetworkChangeListener extends CacheCleaner {
}
