/*
 * Callback that opens a login screen from a given Activity.
 */
package com.pellavio.login;

import android.app.Activity;

public interface ILoginInteractor {

    void openLoginPage(Activity activity);
}
