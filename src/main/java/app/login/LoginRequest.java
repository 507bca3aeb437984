/*
 * Event built from an Intent, carrying a loggedIn flag that starts false.
 */
package app.login;

import android.content.Intent;

import event.BaseEvent;

public class LoginRequest extends BaseEvent {

    public boolean loggedIn = false;

    public LoginRequest(Intent intent) {
        super(intent);
    }
}
