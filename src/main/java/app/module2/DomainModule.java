package app.module2;

/** Host and app values the tracking kit builds its requests from. */
public interface DomainModule {
    String getBaseUrl();

    String getEnvType();

    String getSdkVersion();

    String getDeviceId();

    String getAppChannel();

    String getAppVersion();
}
