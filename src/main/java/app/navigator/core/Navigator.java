/*
 * Declares the navigation API: push opens a path, pop closes the current screen with result data,
 * and jump goes through a host activity. Observers and interceptors can be added, and activity
 * results must be routed back here. Both factories return a NavigatorImpl. The int constants name
 * the animation types used by the options.
 */
package app.navigator.core;

import android.app.Activity;
import android.content.Intent;

import app.animation.AnimationConfig;
import app.navigation.NavigationInterceptor;
import app.navigation.NavigationObserver;
import app.navigation.NavigationStarter;
import app.routing.RouteRegistry;
import route.RouteHandler;
import app.transition.Animations;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

public abstract class Navigator {

    /**
     * Builds a default animation config that keys each of the six animation constants to one
     * animation, then wraps it with the route registry and host class.
     */
    public static Navigator initNew(
            RouteRegistry resolver,
            Class<? extends RouteHandler> activityClass) {
        // Keys are the int constants declared below, so an option's animation type can name any of
        // these six.
        AnimationConfig animationConfig = new AnimationConfig.Builder()
                .add(ANIMATION_TYPE_SYSTEM, Animations.system())
                .add(ANIMATION_TYPE_BOTTOM_UP, Animations.bottomUp())
                .add(ANIMATION_TYPE_NO_ANIMATION, Animations.noAnimation())
                .add(ANIMATION_TYPE_DIALOG, Animations.dialog())
                .add(ANIMATION_TYPE_FADE, Animations.fade())
                .add(ANIMATION_TYPE_NO_ANIMATION_TRANSPARENT, Animations.noAnimationTransparent())
                .build();

        return new NavigatorImpl(resolver, animationConfig, activityClass);
    }

    /**
     * Uses the caller's animation config as it is, without adding the six defaults.
     */
    public static Navigator initNew(
            RouteRegistry resolver, AnimationConfig animationConfig,
            Class<? extends RouteHandler> activityClass) {
        return new NavigatorImpl(resolver, animationConfig, activityClass);
    }

    // <editor-fold desc="Navigate methods">
    public abstract void push(Activity activity, NavigationPath path);

    /**
     * In NavigatorImpl, null data becomes an empty object, and push goes through the
     * pre-interceptors before any activity starts.
     */
    public abstract void push(Activity activity, NavigationPath path, JsonObject data);

    /**
     * The option's pop count decides whether screens are finished before the target opens: 0
     * finishes none, 1 finishes the current one, larger values finish more.
     */
    public abstract void push(Activity activity, NavigationPath path, JsonObject data, PushOption option);

    /**
     * Finishes the current screen and sends an empty result carrying its screen name.
     */
    public abstract void pop(Activity activity);

    /**
     * The data reaches the previous screen as the navigation result.
     */
    public abstract void pop(Activity activity, JsonObject data);

    /**
     * A pop count above 1 finishes that many screens, one per activity result.
     */
    public abstract void pop(Activity activity, JsonObject data, PopOption option);

    /**
     * Routes through the host activity class rather than starting the target directly.
     */
    public abstract void jump(Activity activity, NavigationPath path);

    public abstract void jump(Activity activity, NavigationPath path, JsonObject data);

    /**
     * The option decides whether an existing host instance is reused or recreated.
     */
    public abstract void jump(Activity activity, NavigationPath path, JsonObject data, JumpOption option);
    // </editor-fold>

    // <editor-fold desc="Animation type">

    /**
     * default system animation
     */
    public final static int ANIMATION_TYPE_SYSTEM = 0;
    /**
     * present the target activity from the bottom
     */
    public final static int ANIMATION_TYPE_BOTTOM_UP = 1;
    /**
     * no animation will be applied when doing navigation
     */
    public final static int ANIMATION_TYPE_NO_ANIMATION = 2;
    /**
     * dialog-style transition
     */
    public final static int ANIMATION_TYPE_DIALOG = 3;
    /**
     * present the target activity with a fade transition
     */
    public final static int ANIMATION_TYPE_FADE = 5;

    /**
     * no animation variant for transparent screens
     */
    public final static int ANIMATION_TYPE_NO_ANIMATION_TRANSPARENT = 6;
    // </editor-fold>

    // <editor-fold desc="Navigate call back">

    public abstract void addNavigationDataCallback(NavigationObserver callback);

    /**
     * Null is ignored.
     */
    public abstract void removeNavigationDataCallback(NavigationObserver callback);

    /**
     * NavigatorImpl drops observers added while this is false, so enable it before adding them.
     */
    public abstract void setEnableNavigationCallback(boolean enable);
    // </editor-fold>

    public abstract void addInterceptor(NavigationStarter navigationStarter);

    /**
     * Pre-interceptors run in the order added, and each can stop a push or replace its data.
     */
    public abstract void addPreInterceptor(NavigationInterceptor preNavigationInterceptor);

    /**
     * Chained pops and pushes continue only if each activity forwards its own results here.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
