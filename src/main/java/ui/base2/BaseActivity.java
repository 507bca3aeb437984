/*
 * Gives activities a fixed lifecycle. onCreate locks the orientation and records the section code,
 * then, unless shouldSkipInit returns true, sets the layout, attaches swipe-back if enabled, calls
 * initWithBundle, initData and initViews in that order, and registers with the event manager.
 * Subclasses adjust this through the should* hooks. Screen tracking pushes the section on create,
 * reports it on resume and pops it on destroy. onResume finishes the activity when no current city
 * is set, and activity results and permission results are forwarded to the top-level fragments.
 */
package ui.base2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.common.LocaleHelper;
import app.screen.ScreenTracker;
import app.swipeback.SwipeBackCallbacks;
import app.swipeback.SwipeBackConfig;
import app.swipeback.helper.SwipeBackHelper;
import event.bus.EventManagerHolder;
import event.bus.FoodyEvent;
import event.bus.FoodyEventListener;
import http.CityManager;

import com.pellavio.common.utils.FrbSourceTrackingManager;
import com.ice.restring.Restring;
import com.r0adkll.slidr.model.SlidrPosition;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements FoodyEventListener, SwipeBackCallbacks {

    /**
     * Becomes false in onPause and true again in onResume.
     */
    public boolean isResumed = true;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract FrbSourceTrackingManager.ScreenNames.SectionName getSectionName();

    public abstract void initWithBundle(Bundle bundle);

    public boolean shouldSkipInit() {
        return false;
    }

    public boolean shouldSkipExitTracking() {
        return false;
    }

    public boolean shouldEnableSwipeBack() {
        return false;
    }

    public boolean shouldLockOrientation() {
        return true;
    }

    /**
     * Only sections with a non-null name are pushed, and getSectionName is called again to read
     * the code.
     */
    public void trackSectionCode() {
        if (getSectionName() != null) {
            ScreenTracker.pushIfChanged(getSectionName().getCode());
        }
    }

    public void trackScreen() {
        if (getSectionName() != null) {
            ScreenTracker.reportScreen(this, getSectionName().getName());
        }

        // Runs even when there is no section name, passing getTrackingArgs, which returns null
        // unless a subclass overrides it.
        ScreenTracker.popToAll(getTrackingArgs());
    }

    public String[] getTrackingArgs() {
        return null;
    }

    public void trackScreenExit() {
        if (!shouldSkipExitTracking()) {
            if (getSectionName() != null) {
                ScreenTracker.popTo(getSectionName().getCode());
            }
        }
    }

    /**
     * Returns the theme's windowIsTranslucent value, which is false when the attribute is unset,
     * and true only if the lookup throws.
     */
    public final boolean isTranslucent() {
        boolean translucent = true;
        try {
            TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            translucent = a.getBoolean(0, false);
        } catch (Exception e) {
            // not found, so true
        }
        return translucent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldLockOrientation()) {
            // On Android 8.0, translucent activities cannot request a fixed orientation, so they
            // are left unspecified there while all other activities are locked to portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        trackSectionCode();

        getLocalClassName();

        // Skipping init also skips registration with the event manager, although onDestroy still
        // unregisters.
        if (shouldSkipInit()) return;

        setContentView(getLayoutId());
        if (shouldEnableSwipeBack()) setSwipeBackEnabled(true);

        // The saved state is null on a first creation, and data is initialised before views so
        // that views can use it.
        initWithBundle(savedInstanceState);
        initData();
        initViews();

        EventManagerHolder.getInstance().register(this);
    }


    public final void setSwipeBackEnabled(boolean enable) {
        // Swipe-back starts from the left edge within 18% of the width and closes the activity
        // past a 25% distance or a 2400 velocity. The black scrim fades from 0.8 to 0 alpha, and
        // this activity receives the slide callbacks.
        SwipeBackConfig swipeBackConfig = new SwipeBackConfig.Builder()
                .position(SlidrPosition.LEFT)
                .sensitivity(1.0f)
                .scrimColor(0xFF000000)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(2400f)
                .distanceThreshold(0.25f)
                .edge(true)
                .edgeSize(0.18f)
                .listener(this)
                .build();

        SwipeBackHelper.attach(this, swipeBackConfig);
    }

    @Override
    public void onSlideStateChanged(int state) {

    }

    @Override
    public void onSlideOffset(float offset) {

    }

    @Override
    public void attachBaseContext(Context base) {
        // Every later resource lookup in the activity goes through the context returned by
        // Restring.i.
        super.attachBaseContext(Restring.i(base));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters even when shouldSkipInit prevented registration, and runs exit tracking
        // after super.onDestroy.
        EventManagerHolder.getInstance().unregister(this);

        trackScreenExit();
    }

    @Override
    public void onLoginChanged() {

    }

    @Override
    public void onLogoutChanged() {

    }

    @Override
    public void onFoodyEvent(FoodyEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home or up button closes the activity, and the event is consumed.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public boolean isUserLoggedIn() {
        // A user counts as logged in exactly when a current city is set.
        return CityManager.getInstance().getCurrentCity() != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        // The screen is tracked before super.onResume runs.
        trackScreen();
        super.onResume();
        isResumed = true;
        // finish does not stop the locale from being applied below.
        if (!isUserLoggedIn()) {
            finish();
        }

        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only fragments of the support manager are covered, not their child fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) return;

        for (Fragment f : fragments) {
            // Null entries in the fragment list are skipped, so every other fragment receives the
            // result.
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) return;

        // Every fragment in the list receives the permission result.
        for (Fragment f : fragments) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
