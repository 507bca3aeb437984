/*
 * Each getter picks a key string by checking LogEnvironment for live, then UAT, then falling back
 * to a default.
 */
package app.util;

import com.dalveren.sz.loguploader.LogEnvironment;

public class KeyProvider {
    /**
     * All three branches return the same string, so the result does not depend on the environment.
     */
    public static final String getFirstKey() {
        if (LogEnvironment.isLive()) {
            return "YOUR_FIRST_KEY";
        }
        if (LogEnvironment.isUat()) {
            return "YOUR_FIRST_KEY";
        }
        return "YOUR_FIRST_KEY";
    }

    /**
     * All three branches return the same string, so the result does not depend on the environment.
     */
    public static final String getSecondKey() {
        if (LogEnvironment.isLive()) {
            return "YOUR_SECOND_KEY";
        }
        if (LogEnvironment.isUat()) {
            return "YOUR_SECOND_KEY";
        }
        return "YOUR_SECOND_KEY";
    }

    /**
     * Live and UAT share one string; any other environment gets a different one.
     */
    public static final String getThirdKey() {
        if (LogEnvironment.isLive()) {
            return "YOUR_THIRD_KEY_A";
        }
        if (LogEnvironment.isUat()) {
            return "YOUR_THIRD_KEY_A";
        }
        return "YOUR_THIRD_KEY_B";
    }

    /**
     * Live and UAT share one string; any other environment gets a different one.
     */
    public static final String getFourthKey() {
        if (LogEnvironment.isLive()) {
            return "YOUR_FOURTH_KEY_A";
        }
        if (LogEnvironment.isUat()) {
            return "YOUR_FOURTH_KEY_A";
        }
        return "YOUR_FOURTH_KEY_B";
    }
}
