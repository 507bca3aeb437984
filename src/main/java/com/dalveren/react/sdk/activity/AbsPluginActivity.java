/*
 * A plain object, not an Activity itself, that mirrors the Activity callback and helper methods so
 * a subclass can override them as if it were one. Each method forwards to the method on the
 * attached ProxyActivity whose name is the same one prefixed with "super", and returns whatever
 * that call returns. A subclass such as BaseReactActivity overrides a callback, adds its own work,
 * and calls super to reach this forwarding. setProxyActivity must run before any other method,
 * because every forwarder dereferences the stored proxy without a null check and would throw
 * NullPointerException.
 */
package com.dalveren.react.sdk.activity;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses get default behaviour by calling super on any of these methods; the call then goes to
 * the proxy's super-prefixed counterpart instead of to an Activity superclass.
 */
public abstract class AbsPluginActivity {
    /**
     * The single host this object forwards to; null until setProxyActivity is called, and every
     * forwarder depends on it being set.
     */
    private ProxyActivity proxyActivity;

    /**
     * Forwards context attachment to the proxy, so the proxy, not this object, owns the base
     * context.
     */
    public void attachBaseContext(Context context) {
        getProxyActivity().superAttachBaseContext(context);
    }

    public int checkPermission(String permission, int pid, int uid) {
        return getProxyActivity().superCheckPermission(permission, pid, uid);
    }

    public int checkSelfPermission(String permission) {
        return getProxyActivity().superCheckSelfPermission(permission);
    }

    /**
     * Finishing is done by the proxy; BaseReactActivity finishes through the proxy directly when
     * its runtime setup or bundle load fails.
     */
    public void finish() {
        getProxyActivity().superFinish();
    }

    /**
     * Returns the stored proxy as is; it can be null before setProxyActivity, and each forwarder
     * dereferences it through this getter.
     */
    public ProxyActivity getProxyActivity() {
        return proxyActivity;
    }

    public void onActionModeFinished(ActionMode mode) {
        getProxyActivity().superOnActionModeFinished(mode);
    }

    public void onActionModeStarted(ActionMode mode) {
        getProxyActivity().superOnActionModeStarted(mode);
    }

    public void onActivityReenter(int resultCode, Intent data) {
        getProxyActivity().superOnActivityReenter(resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getProxyActivity().superOnActivityResult(requestCode, resultCode, data);
    }

    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        getProxyActivity().superOnApplyThemeResource(theme, resid, first);
    }

    public void onAttachedToWindow() {
        getProxyActivity().superOnAttachedToWindow();
    }

    /**
     * BaseReactActivity reaches this through invokeDefaultOnBackPressed, so the proxy's back
     * handling is the fallback when no React instance handles the press.
     */
    public void onBackPressed() {
        getProxyActivity().superOnBackPressed();
    }

    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        getProxyActivity().superOnChildTitleChanged(childActivity, title);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        getProxyActivity().superOnConfigurationChanged(newConfig);
    }

    public void onContentChanged() {
        getProxyActivity().superOnContentChanged();
    }

    /**
     * Boolean callbacks like this one return the proxy's answer unchanged, so the proxy decides
     * whether the event counts as handled.
     */
    public boolean onContextItemSelected(MenuItem item) {
        return getProxyActivity().superOnContextItemSelected(item);
    }

    public void onContextMenuClosed(Menu menu) {
        getProxyActivity().superOnContextMenuClosed(menu);
    }

    /**
     * Subclasses call this first in their own onCreate so the proxy completes its creation before
     * they read its intent or set content.
     */
    public void onCreate(Bundle savedInstanceState) {
        getProxyActivity().superOnCreate(savedInstanceState);
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getProxyActivity().superOnCreateContextMenu(menu, v, menuInfo);
    }

    public CharSequence onCreateDescription() {
        return getProxyActivity().superOnCreateDescription();
    }

    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        getProxyActivity().superOnCreateNavigateUpTaskStack(builder);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return getProxyActivity().superOnCreateOptionsMenu(menu);
    }

    public View onCreatePanelView(int featureId) {
        return getProxyActivity().superOnCreatePanelView(featureId);
    }

    public void onDestroy() {
        getProxyActivity().superOnDestroy();
    }

    public void onDetachedFromWindow() {
        getProxyActivity().superOnDetachedFromWindow();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return getProxyActivity().superOnGenericMotionEvent(event);
    }

    /**
     * Key callbacks pass through the key code and event untouched, and the proxy's return value
     * decides whether the key is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getProxyActivity().superOnKeyDown(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return getProxyActivity().superOnKeyLongPress(keyCode, event);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return getProxyActivity().superOnKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return getProxyActivity().superOnKeyShortcut(keyCode, event);
    }

    /**
     * BaseReactActivity falls through to this for every key except MENU when a React instance
     * manager exists.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return getProxyActivity().superOnKeyUp(keyCode, event);
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return getProxyActivity().superOnMenuOpened(featureId, menu);
    }

    public boolean onNavigateUp() {
        return getProxyActivity().superOnNavigateUp();
    }

    public boolean onNavigateUpFromChild(Activity child) {
        return getProxyActivity().superOnNavigateUpFromChild(child);
    }

    /**
     * BaseReactActivity calls this only when it has no React instance manager to give the new
     * intent to.
     */
    public void onNewIntent(Intent intent) {
        getProxyActivity().superOnNewIntent(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return getProxyActivity().superOnOptionsItemSelected(item);
    }

    public void onPause() {
        getProxyActivity().superOnPause();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        getProxyActivity().superOnPostCreate(savedInstanceState);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return getProxyActivity().superOnPrepareOptionsMenu(menu);
    }

    public Uri onProvideReferrer() {
        return getProxyActivity().superOnProvideReferrer();
    }

    /**
     * Passes all three arrays on unchanged; BaseReactActivity overrides it without calling super
     * and routes results to its permission helper instead.
     */
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        getProxyActivity().superOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        getProxyActivity().superOnRestart();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        getProxyActivity().superOnRestoreInstanceState(savedInstanceState);
    }

    public void onResume() {
        getProxyActivity().superOnResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        getProxyActivity().superOnSaveInstanceState(outState);
    }

    public boolean onSearchRequested() {
        return getProxyActivity().superOnSearchRequested();
    }

    public boolean onSearchRequested(SearchEvent searchEvent) {
        return getProxyActivity().superOnSearchRequested(searchEvent);
    }

    public void onStart() {
        getProxyActivity().superOnStart();
    }

    public void onStop() {
        getProxyActivity().superOnStop();
    }

    public void onTitleChanged(CharSequence title, int color) {
        getProxyActivity().superOnTitleChanged(title, color);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return getProxyActivity().superOnTouchEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent event) {
        return getProxyActivity().superOnTrackballEvent(event);
    }

    public void onUserLeaveHint() {
        getProxyActivity().superOnUserLeaveHint();
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return getProxyActivity().superOnWindowStartingActionMode(callback);
    }

    /**
     * The three setContentView overloads map one to one onto the proxy's overloads, covering a
     * view, a layout resource id, and a view with layout params.
     */
    public void setContentView(View view) {
        getProxyActivity().superSetContentView(view);
    }

    public void setContentView(int layoutResID) {
        getProxyActivity().superSetContentView(layoutResID);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getProxyActivity().superSetContentView(view, layoutParams);
    }

    /**
     * Stores the proxy that all forwarding uses; calling it again replaces the target for every
     * later callback.
     */
    public void setProxyActivity(ProxyActivity proxyActivity) {
        this.proxyActivity = proxyActivity;
    }

    /**
     * Returns the proxy's answer for the given permission name unchanged.
     */
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return getProxyActivity().superShouldShowRequestPermissionRationale(permission);
    }
}
