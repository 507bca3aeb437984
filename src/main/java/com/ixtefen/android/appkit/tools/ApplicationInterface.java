package com.ixtefen.android.appkit.tools;

import android.app.Application;

/**
 * Holds the running application instance.
 */
public class ApplicationInterface {
    /**
     * Stays null until something assigns it; readers must not assume it is set.
     */
    static public Application application;

}
