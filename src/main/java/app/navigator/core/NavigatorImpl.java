/*
 * Turns push, pop and jump calls into Android intents, activity results and finish calls. A push
 * first passes through the pre-interceptors, then notifies observers on a background executor. It
 * then either starts the target directly or finishes screens one at a time, setting result codes
 * -98 and -99 so the previous screen's onActivityResult carries the chain on. Starting an intent
 * may first be handed to a registered starter, which resumes the dispatch through a callback; a
 * flag makes that second pass skip the starters. Jumps go through the host activity class.
 */
package app.navigator.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.animation.AnimationConfig;
import app.navigation.NavigationInterceptor;
import app.navigation.NavigationInterceptor.NavigationData;
import app.navigation.NavigationObserver;
import app.navigation.NavigationStarter;
import app.navigator.core.NavigationIntent.NavigationIntentBuilder;
import app.routing.DeepLink;
import app.routing.Route;
import app.routing.RouteRegistry;
import route.RouteHandler;
import app.screen.NavigableActivity;

import com.ixtefen.devalert.library.DevAlert;
import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;

public class NavigatorImpl extends Navigator {

    public final AnimationConfig animationConfig;
    public final Class<? extends RouteHandler> hostActivityClass;
    /**
     * Only the first registered starter is consulted by dispatchNavigation.
     */
    public List<NavigationStarter> interceptors = new ArrayList<>();
    public List<NavigationInterceptor> preInterceptors = new ArrayList<>();
    public Executor executor;
    public RouteRegistry resolver;
    /**
     * Copy-on-write, so the executor thread can iterate while other threads add or remove
     * observers.
     */
    public final List<NavigationObserver> navigationCallbacks = new CopyOnWriteArrayList<>();
    /**
     * False at start, so observer registration and notification are both off until
     * setEnableNavigationCallback(true).
     */
    public boolean navigationCallbackEnabled = false;
    /**
     * True only while resumeNavigation re-enters dispatchNavigation, so the starter is not asked a
     * second time.
     */
    private boolean resumingNavigation = false;

    public NavigatorImpl(
            RouteRegistry resolver,
            AnimationConfig animationConfig,
            Class<? extends RouteHandler> hostActivityClass) {
        this.resolver = resolver;
        this.hostActivityClass = hostActivityClass;
        this.animationConfig = animationConfig;
    }

    @Override
    public void push(Activity activity, NavigationPath path) {
        doPush(activity, path, new JsonObject(), PushOption.createDefault());
    }

    @Override
    public void push(Activity activity, NavigationPath path, JsonObject data) {
        doPush(activity, path, data == null ? new JsonObject() : data, PushOption.createDefault());
    }

    @Override
    public void push(Activity activity, NavigationPath path, JsonObject data, PushOption option) {
        doPush(activity, path, data == null ? new JsonObject() : data, option);
    }

    @Override
    public void pop(Activity activity) {
        // The screen name is read before finish, from getScreenName for a NavigableActivity or
        // else the class's simple name.
        doPop(activity, new JsonObject(), PopOption.createDefault(), nameFromActivity(activity));
    }

    @Override
    public void pop(Activity activity, JsonObject data) {
        doPop(activity, data == null ? new JsonObject() : data,
                PopOption.createDefault(), nameFromActivity(activity));
    }

    @Override
    public void pop(Activity activity, JsonObject json, PopOption option) {
        doPop(activity, json == null ? new JsonObject() : json,
                option, nameFromActivity(activity));
    }

    @Override
    public void jump(Activity activity, NavigationPath path) {
        jump(activity, path, new JsonObject());
    }

    @Override
    public void jump(Activity activity, NavigationPath path, JsonObject data) {
        jump(activity, path, data, JumpOption.createDefault());
    }

    @Override
    public void jump(Activity activity, NavigationPath path, JsonObject data, JumpOption option) {
        data = data == null ? new JsonObject() : data;
        if (hostActivityClass == null) {
            notAvailable(activity);
            return;
        }
        // When the caller already is the host, it navigates in place and no new activity starts.
        if (hostActivityClass.isAssignableFrom(activity.getClass())) {
            hostActivityClass.cast(activity).navigate(path, data, option);
        } else {
            int flag;
            // Clear-top alone recreates the existing host instance. Adding single-top keeps it and
            // delivers the intent to that instance.
            if (option.shouldRecreate()) {
                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            } else {
                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            }

            activity.startActivity(new NavigationIntentBuilder(activity, hostActivityClass)
                    .setPath(path)
                    .setData(data)
                    .setJumpOption(true, option)
                    .addFlags(flag)
                    .build().getIntent());
        }
    }

    public final void doPush(
            Activity activity,
            NavigationPath path,
            JsonObject data,
            PushOption option) {
        processPush(new NavigationData(activity, path, data, option));
    }

    public final void doPop(Activity activity, JsonObject data,
                            PopOption option, String fromName) {
        // The option object is changed in place. With pop count 3, this screen finishes with count
        // 2 and result -98. The previous screen's onActivityResult calls doPop, which finishes it
        // with count 1. The next screen then takes this branch, so three screens close in all.
        if (option.getPopCount() > 1) {
            option.setPopCount(option.getPopCount() - 1);
            doPopThenPop(activity, data, option, fromName);
        } else {
            // RESULT_OK with data and fromName reaches the remaining screen through
            // onActivityResult as an ordinary navigation result.
            activity.setResult(Activity.RESULT_OK,
                    new NavigationIntentBuilder()
                            .setData(data)
                            .setFromName(fromName)
                            .build()
                            .getIntent());
            activity.finish();
            // Only the last screen of a chained pop animates.
            animationConfig.applyPopAnimation(activity, option.getAnimationType());
        }
    }

    /**
     * finishes this screen and asks the previous one to keep popping
     */
    public final void doPopThenPop(Activity activity, JsonObject data, PopOption option,
                                   String fromName) {
        // Carries the already decremented PopOption so the receiving screen knows how many more
        // screens to close.
        activity.setResult(-98,
                new NavigationIntentBuilder()
                        .setData(data)
                        .setPopOption(option)
                        .setFromName(fromName)
                        .build().getIntent());
        activity.finish();
        // Zero transitions make the intermediate screens vanish without animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * finishes this screen and asks the previous one to pop further and then push the path
     */
    public final void doPopThenPush(Activity activity,
                                    NavigationPath path,
                                    JsonObject data,
                                    PushOption option) {
        // The caller passes a pop count already lowered by one. The receiving screen runs the
        // whole push again through doPush.
        activity.setResult(-99,
                new NavigationIntentBuilder()
                        .setPushOption(option)
                        .setPath(path)
                        .setData(data)
                        .build().getIntent());
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // -98: pop request from the finished screen, -99: pop-then-push request
        if (resultCode == -98
                && !(activity instanceof RouteHandler)) {
            // Without data there is no PopOption, so the chain stops here.
            if (data != null) {
                NavigationIntent intent = new NavigationIntent(data);
                doPop(activity, intent.getData(), intent.getPopOption(), intent.getFromName());
            }
        } else if (resultCode == -99) {
            if (data != null) {
                NavigationIntent intent = new NavigationIntent(data);
                JsonObject resultData = intent.getData();
                doPush(activity, intent.getPath(), resultData, intent.getPushOption());
            }
        } else if (activity instanceof NavigableActivity) {
            NavigableActivity navigableActivity = ((NavigableActivity) activity);

            // For example, a screen closed without setting a result arrives with an empty name and
            // an empty object.
            if (data == null) {
                navigableActivity.onNavigationResult(resultCode, "", new JsonObject());
            } else {
                NavigationIntent intent = new NavigationIntent(data);
                JsonObject resultData = intent.getData();
                navigableActivity.onNavigationResult(resultCode, intent.getFromName(), resultData);
            }
        }
    }

    @Override
    public void addNavigationDataCallback(NavigationObserver callBack) {
        // Registration is dropped, not deferred, while callbacks are disabled.
        if (!navigationCallbackEnabled) {
            return;
        }

        if (callBack != null) {
            navigationCallbacks.add(callBack);
        }
    }

    @Override
    public void removeNavigationDataCallback(NavigationObserver callback) {
        if (callback != null) {
            navigationCallbacks.remove(callback);
        }
    }

    @Override
    public void setEnableNavigationCallback(boolean enable) {
        navigationCallbackEnabled = enable;
    }

    private void notifyCallbacks(NavigationData data) {
        // A throwing observer ends delivery of this event to the observers after it, but the error
        // is reported and the executor thread keeps running.
        try {
            for (NavigationObserver callback : navigationCallbacks) {
                if (callback.canHandle(data.getPath())) {
                    callback.onNavigated(data);
                }
            }
        } catch (Throwable e) {
            DevAlert.reportError("NavigatorErr", e);
        }
    }

    public final void notifyCallbacksAsync(NavigationData data) {
        if (!navigationCallbackEnabled) {
            return;
        }

        // Observers run off the caller's thread, in submission order, because the executor has one
        // thread.
        getExecutor().execute(() -> notifyCallbacks(data));
    }

    public final void processPush(NavigationData data) {
        // Each interceptor sees the data returned by the one before it. If any declines, the push
        // is abandoned with no observer call and no dispatch.
        for (NavigationInterceptor interceptor : preInterceptors) {
            if (!interceptor.shouldIntercept(data)) {
                return;
            }

            data = interceptor.intercept(data);
        }
        notifyCallbacksAsync(data);

        PushOption option = data.getOption();
        Activity activity = data.getActivity();
        NavigationPath path = data.getPath();
        JsonObject json = data.getData();

        // A pop count of 0, or a RouteHandler caller, opens the target on top without finishing
        // anything.
        boolean canDispatchPush = option.getPopCount() > 0
                && !(activity instanceof RouteHandler);

        if (canDispatchPush) {
            if (option.getPopCount() == 1) {
                // jump=true sets the forward-result flag, so the new screen's result goes to the
                // screen below the one finished next.
                dispatchNavigation(activity, path, json, true, animationConfig.isAnimated(option.getAnimationType()), option);
                activity.finish();
                animationConfig.applyPushAnimation(activity, option.getAnimationType());
            } else if (option.getPopCount() > 1) {
                // With pop count 3, this screen finishes with count 2 and result -99. The previous
                // screen runs processPush with 2 and finishes with 1. The next one opens the
                // target and finishes, so three screens are replaced by the target.
                doPopThenPush(activity, path, json, option.toBuilder().setPopCount(option.getPopCount() - 1).build());
            }
        } else {
            dispatchNavigation(activity, path, json, false, animationConfig.isAnimated(option.getAnimationType()), option);
            animationConfig.applyPushAnimation(activity, option.getAnimationType());
        }
    }

    public final Executor getExecutor() {
        // Created lazily, on the first notification, and reused for all later ones.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        return executor;
    }

    public final String nameFromActivity(Activity activity) {
        if (activity instanceof NavigableActivity) {
            return ((NavigableActivity) activity).getScreenName();
        }

        return activity.getClass().getSimpleName();
    }

    public final void dispatchNavigation(Activity activity, NavigationPath path, JsonObject json,
                                         boolean jump, boolean animated, PushOption option) {
        Intent intent = null;
        Bundle bundle = new Bundle();

        // The starter takes over and may call back with a source activity. The dispatch then
        // continues from that activity in resumeNavigation.
        if (!resumingNavigation && interceptors.iterator().hasNext()) {
            NavigationStarter starter = interceptors.iterator().next();
            starter.navigate(activity, path,
                    sourceActivity -> resumeNavigation(path, json, jump, animated, option, sourceActivity),
                    NavigatorImpl::showToast);
            return;
        }

        // An activity path takes priority. A URL path needs a resolver and a matching route, or no
        // intent is built.
        if (path.isActivityPath()) {
            intent = IntentUtils.createIntent(activity, path.getActivityClass(), json);
        } else if (resolver != null && path.isUrlPath()) {
            DeepLink link = new DeepLink(path.getUrl());
            Route route = resolver.findRoute(link);
            if (route != null && route.isHijacked()) {
                // Link params only fill keys missing from json, and the json object itself is
                // modified. For example, params {id:1,tab:a} with json {id:2} give {id:2,tab:a}.
                route.doHijackedNavigation(activity, link, IntentUtils.mergeJson(link.getParams(), json), animated, jump, option);
                // A hijacked route performs the navigation itself, so no intent or toast follows.
                return;
            } else if (route != null && !route.isHijacked()) {
                intent = route.getLaunchIntent(activity, link, IntentUtils.mergeJson(link.getParams(), json), animated, option);
            }
        }

        if (intent != null) {
            intent.putExtras(bundle);
            IntentUtils.startIntent(activity, intent, jump);
        } else {
            // Reached when there is no intent: an unresolved URL, a null resolver, or a path of
            // neither kind.
            notAvailable(activity);
        }
    }

    private Unit resumeNavigation(NavigationPath path, JsonObject json, boolean jump, boolean animated,
                                  PushOption option, Activity activity) {
        if (activity != null) {
            // The previous value is restored in finally, so a nested resume or an exception leaves
            // the flag as it was.
            boolean wasResuming = resumingNavigation;
            resumingNavigation = true;
            try {
                dispatchNavigation(activity, path, json, jump, animated, option);
            } finally {
                resumingNavigation = wasResuming;
            }
        }

        // Returns null for the Unit that the Kotlin callback type expects. A null source activity
        // ends the navigation silently.
        return null;
    }

    public static Unit showToast(Activity activity, Integer integer) {
        // The integer is used as a string resource id, and 0 or null shows nothing.
        if (activity != null && integer != null && integer != 0) {
            Toast.makeText(activity, activity.getString(integer), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    public final void notAvailable(Context context) {
        Toast.makeText(context, "Feature not available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addInterceptor(NavigationStarter interceptor) {
        if (interceptor != null) {
            // Starters keep registration order, and null is ignored.
            interceptors.add(interceptor);
        }
    }

    @Override
    public void addPreInterceptor(NavigationInterceptor preNavigationInterceptor) {
        if (preNavigationInterceptor != null) {
            preInterceptors.add(preNavigationInterceptor);
        }
    }
}
