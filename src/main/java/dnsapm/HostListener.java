package dnsapm;

/**
 * Told when the HTTP DNS resolver downgrades a host to the system resolver or hits its request
 * frequency limit.
 */
public interface HostListener {
    void onDowngrade(String host);

    void onFreqLimit();
}
