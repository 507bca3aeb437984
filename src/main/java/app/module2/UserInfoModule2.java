package app.module2;

/** The signed-in user as the tracking kit sees it. */
public interface UserInfoModule2 {
    long getUserId();
}
