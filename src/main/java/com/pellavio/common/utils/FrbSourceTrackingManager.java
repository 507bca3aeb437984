/*
 * Keeps a process-wide stack of screen source labels that callers push and pop as navigation
 * happens, and joins it into an underscore-separated path for analytics. A source in the whitelist
 * resets the stack to just that entry instead of stacking on top. Stack-changing methods are
 * synchronized on the class, while getSourcePath reads without that lock. A separate
 * pending-sources list can be reset, trackScreen reports a screen name to Firebase Analytics, and
 * ScreenNames builds SectionName code/name pairs when it is initialized.
 */
package com.pellavio.common.utils;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import textutil.StringUtils;

public class FrbSourceTrackingManager {
    /**
     * Sources in this list reset the stack instead of being pushed; Arrays.asList gives a
     * fixed-size list, so swap it through setSourceWhitelist rather than adding to it.
     */
    public static List<String> sourceWhitelist = Arrays.asList("home");

    public static ArrayList<String> sourceStack = new ArrayList<>();
    public static ArrayList<String> pendingSources = new ArrayList<>();

    /**
     * add source to source stack,
     * will reset source stack if source in whitelist
     */
    public static synchronized void pushSource(String source) {
        // A whitelisted source becomes the only entry, e.g. stack [home, browse, media] followed
        // by pushing "home" leaves [home].
        if(!StringUtils.isEmpty(source)) {
            if (sourceWhitelist.contains(source)) {
                resetSourceStack(source);
                return;
            }
        }

        if (sourceStack == null) {
            sourceStack = new ArrayList<>();
        }
        // Null or empty sources are dropped, but only after the stack has been created if it was
        // null.
        if(!StringUtils.isEmpty(source)) {
            sourceStack.add(source);
        }
    }

    public static synchronized void pushSourceIfChanged(String source) {
        if(StringUtils.isEmpty(source))
            return;

        if (sourceStack == null || sourceStack.isEmpty()) {
            pushSource(source);
            return;
        }

        // The comparison ignores case, so pushing "Media" onto a top of "media" does nothing,
        // while a matching entry deeper in the stack does not block the push.
        if (!source.equalsIgnoreCase(sourceStack.get(sourceStack.size() - 1)))
            pushSource(source);
    }

    /**
     * pop source stack 1 time
     */
    public static synchronized void popSource() {
        popSources(1);
    }

    /**
     * pop source stack numberOfItems times
     */
    public static synchronized void popSources(int numberOfItems) {
        if (sourceStack == null || sourceStack.size() <= 1)
            // leave one item
            return;

        int originSize = sourceStack.size();
        // Removes from the top down; e.g. size 4 and numberOfItems 2 removes indices 3 and 2. A
        // count larger than size-1 stops at index 1, leaving the bottom entry.
        for (int i=originSize-1; i>originSize-(1+numberOfItems) && i>0; i--) {
            sourceStack.remove(i);
        }
    }

    /**
     * Joins entries from bottom to top, e.g. [home, browse, media] gives "home_browse_media"; a
     * null or empty stack gives "".
     */
    public static String getSourcePath() {
        StringBuilder result = new StringBuilder();
        if (sourceStack == null || sourceStack.isEmpty())
            return result.toString();

        for(String sourceItem: sourceStack) {
            // Checking the builder's content means every entry after the first is preceded by one
            // "_".
            if (!StringUtils.isEmpty(result.toString()))
                result.append("_");
            result.append(sourceItem);
        }
        return result.toString();
    }

    /**
     * pop every source above key, then key itself
     */
    public static synchronized void popSourcesUntil(String key) {
        if (sourceStack.size() <= 1)
            return;

        if (StringUtils.isEmpty(key))
            return;

        if (sourceStack == null || sourceStack.isEmpty())
            return;
        // contains matches exactly, but the loop below compares ignoring case, so it stops at the
        // topmost entry equal to key ignoring case.
        if (!sourceStack.contains(key))
            return;

        String sourceOnTop = sourceStack.get(sourceStack.size()-1);
        // For example, [home, browse, media, gallery] with key "browse" removes gallery and media
        // here, then popSource removes browse, leaving [home].
        while (!key.equalsIgnoreCase(sourceOnTop)) {
            sourceStack.remove(sourceStack.size()-1);
            sourceOnTop = sourceStack.get(sourceStack.size()-1);
        }
        // popSource never removes the last remaining entry, so a key at the bottom of the stack
        // stays.
        FrbSourceTrackingManager.popSource();
    }

    public static synchronized void popSourcesUntilAny(String ... keys) {
        if (keys == null)
            return;

        // Each key works on the stack left by the previous key, and a key that is absent leaves
        // the stack unchanged.
        for (String key : keys)
            popSourcesUntil(key);
    }

    public static void trackScreen(Activity activity, String screenName) {
        if (StringUtils.isEmpty(screenName) || activity == null)
            return;

        // Uses the activity's simple class name as the screen class; the source stack is not read
        // or changed.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, activity.getClass().getSimpleName());
    }

    public static synchronized void resetSourceStack(String source) {
        if (sourceStack == null)
            sourceStack = new ArrayList<>();
        else
            sourceStack.clear();

        if(!StringUtils.isEmpty(source))
            sourceStack.add(source);
    }

    /**
     * Replaces the list reference itself, and pushSource checks whichever list is set at the time
     * of the call.
     */
    public static void setSourceWhitelist(List<String> sourceWhitelist) {
        FrbSourceTrackingManager.sourceWhitelist = sourceWhitelist;
    }

    /**
     * Uses the same reset rule as resetSourceStack, but applies it to pendingSources.
     */
    public static synchronized void resetPendingSources(String source) {
        if (pendingSources == null)
            pendingSources = new ArrayList<>();
        else
            pendingSources.clear();

        if (!StringUtils.isEmpty(source))
            pendingSources.add(source);
    }

    public interface ScreenNames {
        /**
         * Evaluating this field runs initSectionNames once, when the interface is first
         * initialized.
         */
        boolean sectionNamesLoaded = initSectionNames();

        static boolean initSectionNames() {
            new SectionName( "signin","SignIn");
            new SectionName( "signup","SignUp");
            new SectionName( "trimvideo","Trim Video");
            new SectionName( "addressdetail","Address Detail");
            new SectionName( "gallery","Gallery");
            new SectionName( "media","Media");
            new SectionName( "paymentcarddetail","Payment Card Detail");
            new SectionName( "paymentcardmanager","Payment Card Manager");
            new SectionName( "paymentgateway","Paymen tGateway");
            new SectionName( "linkcybercard","Link Cybercard");
            new SectionName( "managesession","Manage Session");
            new SectionName( "manageaddress","Manage Address");
            new SectionName( "phonedetail","Phone Detail");
            new SectionName( "phonemanager","Manage Phone");
            new SectionName( "forgotpassword","Forgot Password");
            new SectionName( "browse","Browse");
            return true;
        }

        /**
         * Pairs a lowercase code with its display name, e.g. code "browse" with name "Browse".
         */
        class SectionName implements Serializable {

            public String code;
            public String name;

            public SectionName(String code, String name) {
                this.code = code;
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
