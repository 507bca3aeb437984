package apiresponse;

/** Outcome of a push-token registration: the device id the server assigned, or null. */
public class DeviceRegisterResult {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
