/*
 * Implements ILoginInteractor by passing the current activity to NowRNNavigator.navigateToLogin,
 * which opens the login page from it.
 */
package foody.vn.deliverynow;

import android.app.Activity;

import com.pellavio.login.ILoginInteractor;
import com.pellavio.utils.navigate.NowRNNavigator;

public class LoginInteractorImpl implements ILoginInteractor {

    @Override
    public void openLoginPage(Activity currentActivity) {
        NowRNNavigator.navigateToLogin(currentActivity);
    }
}
