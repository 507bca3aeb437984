package modules;

/** The user module SdkRegistry fills in when the host registers none: no token, no user. */
public class EmptyUserModule implements UserModule {
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public long getUserId() {
        return 0;
    }

    public static class Builder {
        public EmptyUserModule build() {
            return new EmptyUserModule();
        }
    }
}
