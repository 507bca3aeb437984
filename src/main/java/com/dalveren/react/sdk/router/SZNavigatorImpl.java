/*
 * Navigator that moves between screens: push opens a target, jump returns to the home activity,
 * and pop finishes the current screen with a result. A push targets either an activity class
 * directly or a path resolved through the RouteRegistry. Multi-screen pops and pop-then-push run
 * one activity at a time, with each screen finishing under a private result code. Each step
 * continues only when the caller's onActivityResult reaches this navigator, and it repeats until
 * the count runs out.
 */
package com.dalveren.react.sdk.router;

import animation.Animator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.activity.AbsPluginActivity;
import com.dalveren.react.sdk.activity.IReactHostActivity;

import screen.HomeActivity;
import app.screen.NavigableActivity;

import app.routing.DeepLink;
import app.routing.Route;
import app.routing.RouteRegistry;

import app.navigator.core.IntentUtils;
import app.navigator.core.NavigationIntent;
import app.navigator.core.Navigator;

public class SZNavigatorImpl extends Navigator {

  public static final int START_ACTIVITY = 1021;

  /**
   * Private result codes that mark a chained step. Their negative values stay clear of
   * Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
   */
  private static final int RESULT_POP_THEN_PUSH = -99;

  private static final int RESULT_POP_THEN_POP = -98;

  private final Class<? extends HomeActivity> mHomeActivity;
  private final Animator mAnimator;

  private RouteRegistry mRouterRegistry;

  public SZNavigatorImpl(
      RouteRegistry routerRegistry,
      Animator animator,
      Class<? extends HomeActivity> homeActivity) {
    mRouterRegistry = routerRegistry;
    mHomeActivity = homeActivity;
    mAnimator = animator;
  }

  @Override
  public void push(Activity activity, NavigationPath targetPath) {
    doPush(activity, targetPath, new JsonObject(), PushOption.createDefault());
  }

  @Override
  public void push(Activity activity, NavigationPath targetPath, JsonObject data) {
    // Null data becomes an empty object, so the rest of the chain never sees null.
    JsonObject pushData = data == null ? new JsonObject() : data;
    doPush(activity, targetPath, pushData, PushOption.createDefault());
  }

  @Override
  public void push(Activity activity, NavigationPath targetPath, JsonObject data, PushOption pushOption) {
    JsonObject pushData = data == null ? new JsonObject() : data;
    doPush(activity, targetPath, pushData, pushOption);
  }

  @Override
  public void jump(Activity activity, NavigationPath targetPath) {
    jump(activity, targetPath, new JsonObject());
  }

  @Override
  public void jump(Activity activity, NavigationPath targetPath, JsonObject data) {
    jump(activity, targetPath, data, JumpOption.createDefault());
  }

  @Override
  public void jump(
      Activity activity, NavigationPath targetPath, JsonObject data, JumpOption jumpOption) {
    final JsonObject jumpData = data == null ? new JsonObject() : data;

    // Without a configured home activity, jump only shows a toast.
    if (mHomeActivity == null) {
      notAvailable(activity);
      return;
    }

    // When already on the home screen, it handles the jump in place. Otherwise the home activity
    // is started with FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing
    // home instance in the task.
    if (mHomeActivity.isAssignableFrom(activity.getClass())) {
      mHomeActivity.cast(activity).handleJump(targetPath, jumpData, jumpOption);
    } else {
      activity.startActivity(
          new NavigationIntent.NavigationIntentBuilder(activity, mHomeActivity)
              .setPath(targetPath)
              .setData(jumpData)
              .setJumpOption(true, jumpOption)
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
              .build()
              .toIntent());
    }
  }

  @Override
  public void pop(Activity activity) {
    // The popping screen's name is sent with the result so the receiver can tell which screen
    // returned.
    doPop(activity, new JsonObject(), PopOption.createDefault(), nameFromActivity(activity));
  }

  @Override
  public void pop(Activity activity, JsonObject resultData) {
    JsonObject data = resultData == null ? new JsonObject() : resultData;
    doPop(activity, data, PopOption.createDefault(), nameFromActivity(activity));
  }

  @Override
  public void pop(Activity activity, JsonObject resultData, PopOption resultOption) {
    JsonObject data = resultData == null ? new JsonObject() : resultData;
    doPop(activity, data, resultOption, nameFromActivity(activity));
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // Chained codes are checked first so that they continue the pop or push in this activity
    // instead of being delivered as ordinary results. With null data, a chained step stops here.
    if (resultCode == RESULT_POP_THEN_POP) {
      if (data != null) {
        NavigationIntent resultIntent = new NavigationIntent(data);
        doPop(
            activity,
            resultIntent.getData(),
            resultIntent.getPopOption(),
            resultIntent.getName());
      }
    } else if (resultCode == RESULT_POP_THEN_PUSH) {
      if (data != null) {
        NavigationIntent resultIntent = new NavigationIntent(data);
        JsonObject pushData = resultIntent.getData();
        doPush(activity, resultIntent.getPath(), pushData, resultIntent.getPushOption());
      }
    } else if (activity instanceof NavigableActivity) {
      NavigableActivity navigableActivity = (NavigableActivity) activity;
      if (data == null) {
        navigableActivity.onNavigationResult(resultCode, "", new JsonObject());
      } else {
        NavigationIntent resultIntent = new NavigationIntent(data);
        JsonObject resultData = resultIntent.getData();
        navigableActivity.onNavigationResult(resultCode, resultIntent.getName(), resultData);
      }
    } else if (activity instanceof IReactHostActivity) {
      AbsPluginActivity pluginActivity = ((IReactHostActivity) activity).getPluginActivity();
      if (pluginActivity instanceof NavigableActivity) {
        NavigableActivity navigableActivity = (NavigableActivity) pluginActivity;
        if (data == null) {
          navigableActivity.onNavigationResult(resultCode, "", new JsonObject());
        } else {
          NavigationIntent resultIntent = new NavigationIntent(data);
          JsonObject resultData = resultIntent.getData();
          navigableActivity.onNavigationResult(resultCode, resultIntent.getName(), resultData);
        }
      }
    }
  }

  private void notAvailable(Context context) {
    Toast.makeText(context, "Feature not available", Toast.LENGTH_SHORT).show();
  }

  /**
   * Navigable screens report their screen name, and others fall back to the simple class name.
   */
  private String nameFromActivity(Activity activity) {
    return (activity instanceof NavigableActivity)
        ? ((NavigableActivity) activity).getScreenName()
        : activity.getClass().getSimpleName();
  }

  private void doPop(Activity activity, JsonObject data, PopOption popOption, String fromName) {
    // The option's result code acts as the count of screens still to pop. Example: starting at 3,
    // this screen stores 2 and finishes with RESULT_POP_THEN_POP. The caller's onActivityResult
    // calls doPop with 2, stores 1 and passes it on. The next caller sees 1 and finishes with
    // RESULT_OK carrying the data, so three screens close.
    if (popOption.getResultCode() > 1) {
      popOption.setResultCode(popOption.getResultCode() - 1);
      doPopThenPop(activity, data, popOption, fromName);
    } else {
      activity.setResult(
          Activity.RESULT_OK,
          new NavigationIntent.NavigationIntentBuilder()
              .setData(data)
              .setName(fromName)
              .build()
              .toIntent());
      activity.finish();
      // The exit animation is applied after finish, using the option's pop count.
      mAnimator.applyExitAnimation(activity, popOption.getPopCount());
    }
  }

  private void doPush(
      Activity activity, NavigationPath targetPath, JsonObject data, PushOption pushOption) {
    // The exit value selects the mode: zero or less opens the target on top, and exactly 1 opens
    // it and finishes this screen. Above 1, this screen finishes with a pending push for the
    // caller, and the pop count is set to one less.
    if (pushOption.getExitAnim() <= 0) {
      doNavigate(
          activity,
          targetPath,
          data,
          false,
          mAnimator.isAnimated(pushOption.getEnterAnim()));
      mAnimator.applyEnterAnimation(activity, pushOption.getEnterAnim());
    } else if (pushOption.getExitAnim() == 1) {
      doNavigate(
          activity,
          targetPath,
          data,
          true,
          mAnimator.isAnimated(pushOption.getEnterAnim()));
      activity.finish();
      mAnimator.applyEnterAnimation(activity, pushOption.getEnterAnim());
    } else if (pushOption.getExitAnim() > 1) {
      pushOption.setPopCount(pushOption.getExitAnim() - 1);
      doPopThenPush(activity, targetPath, data, pushOption);
    }
  }

  private void doPopThenPop(Activity activity, JsonObject data, PopOption popOption, String fromName) {
    activity.setResult(
        RESULT_POP_THEN_POP,
        new NavigationIntent.NavigationIntentBuilder()
            .setData(data)
            .setPopOption(popOption)
            .setName(fromName)
            .build()
            .toIntent());
    activity.finish();
    // Zero transitions mean the intermediate screens close without a visible animation as the
    // chain runs.
    activity.overridePendingTransition(0, 0);
  }

  private void doPopThenPush(
      Activity activity, NavigationPath targetPath, JsonObject data, PushOption pushOption) {
    // The path, data and push option travel in the result so the caller's onActivityResult can
    // replay doPush.
    activity.setResult(
        RESULT_POP_THEN_PUSH,
        new NavigationIntent.NavigationIntentBuilder()
            .setPushOption(pushOption)
            .setPath(targetPath)
            .setData(data)
            .build()
            .toIntent());
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }

  private void doNavigate(
      Activity activity,
      NavigationPath targetPath,
      JsonObject data,
      boolean finishCurrent,
      boolean withAnimation) {
    Intent intent = null;
    // An explicit activity class wins over a path, and a path is resolved only when a registry was
    // given.
    if (targetPath.hasActivity()) {
      intent = IntentUtils.createIntent(activity, targetPath.getActivityClass(), data);
    } else if (mRouterRegistry != null && targetPath.hasPath()){
      DeepLink appRoutingInfo = new DeepLink(targetPath.getPath());
      Route appRoute = mRouterRegistry.findRoute(appRoutingInfo);
      // A hijacked route takes over navigation itself, so no Intent is started here. In both
      // branches the deep link's own params are merged with the passed data first.
      if (appRoute != null && appRoute.isHijacked()) {
        data = IntentUtils.mergeJson(appRoutingInfo.getParams(), data);
        appRoute.doHijackedNavigation(
            activity, appRoutingInfo, data, withAnimation, finishCurrent);
        return;
      } else {
        if (appRoute != null) {
          data = IntentUtils.mergeJson(appRoutingInfo.getParams(), data);
          if (!appRoute.isHijacked()) {
            intent = appRoute.getLaunchIntent(activity, appRoutingInfo, data, withAnimation);
          }
        }
      }
    }
    // No class, no registry, no matching route, or a route that returned a null Intent all end in
    // the toast.
    if (intent == null) {
      notAvailable(activity);
      return;
    }
    IntentUtils.startIntent(activity, intent, finishCurrent);
  }

  // The SDK navigator was written before navigation callbacks and interceptors: it keeps none.
  @Override
  public void addNavigationDataCallback(app.navigation.NavigationObserver callback) {
  }

  @Override
  public void removeNavigationDataCallback(app.navigation.NavigationObserver callback) {
  }

  @Override
  public void setEnableNavigationCallback(boolean enable) {
  }

  @Override
  public void addInterceptor(app.navigation.NavigationStarter navigationStarter) {
  }

  @Override
  public void addPreInterceptor(app.navigation.NavigationInterceptor preNavigationInterceptor) {
  }
}
