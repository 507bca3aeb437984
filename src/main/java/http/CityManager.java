package http;

import com.pellavio.common.model.LoginUser;

/**
 * Holds the city and country state of the app for the signed-in user.
 */
public final class CityManager {

    private static final CityManager INSTANCE = new CityManager();

    private volatile LoginUser loginUser;

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public void setLoginUser(LoginUser user) {
        loginUser = user;
    }
}
