// Stand-in for the MMS SDK's endpoint config listener (maker's SDK, not served).
package configlistener;

public interface ConfigUpdateListener {
    void onEndpointDataUpdated(boolean isFromNetwork);
}
