/*
 * Static configuration holder. It returns the absolute path of login_user/offlinelist/ under
 * AppConfig's cache directory, and it holds a single ILoginInteractor.
 */
package com.pellavio.login;

import java.io.File;

import appconfig2.AppConfig;

public class LoginConfigs {
    /**
     * Stays null until setLoginInteractor runs, and LoginUtilFunctions.checkLogin calls it without
     * a null check.
     */
    private static ILoginInteractor loginInteractor;

    public static String getCacheOfflineListDir() {
        return AppConfig.getInstance().isTest() ?
                new File(AppConfig.getInstance().getCacheDir().getAbsolutePath(), "login_user/offlinelist/").getAbsolutePath() :
                new File(AppConfig.getInstance().getCacheDir().getAbsolutePath(), "login_user/offlinelist/").getAbsolutePath();
    }

    public static ILoginInteractor getLoginInteractor() {
        return loginInteractor;
    }

    public static void setLoginInteractor(ILoginInteractor loginInteractor) {
        LoginConfigs.loginInteractor = loginInteractor;
    }
}
