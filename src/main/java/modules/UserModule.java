package modules;

/** The signed-in user as the MMS SDKs see it. */
public interface UserModule {
    String getToken();

    long getUserId();
}
