/*
 * Android activity shell that creates a plugin object and hands it nearly every framework
 * callback, plus setContentView, finish and the permission checks. The plugin is built in
 * attachBaseContext from the class the SDK's react interface reports, or from BaseReactActivity
 * when that class is null, and receives a back-reference to this proxy. Each override only
 * forwards. Each matching superXxx method runs the FragmentActivity implementation, and it is the
 * plugin's only route to default framework behavior. onCreate and onDestroy also raise and lower a
 * per-process page counter.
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

import androidx.fragment.app.FragmentActivity;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.processmanager.SingleProcessCounter;

/**
 * ProxyActivity 将对应Android事件透传给AbsPluginActivity（默认为BaseReactActivity），不用在ProxyActivity写其他逻辑。
 */
public class ProxyActivity extends FragmentActivity implements IReactHostActivity {

    /**
     * Delegate for every forwarded call, set once in initPluginActivity. If construction there
     * threw, it stays null and every forwarding method dereferences null.
     */
    private AbsPluginActivity mPluginActivity;

    /**
     * Builds the plugin reflectively, so the chosen class needs an accessible no-arg constructor.
     * Any Throwable is printed and swallowed rather than aborting the activity. setProxyActivity
     * runs right after construction, so the plugin holds this proxy before any lifecycle callback
     * reaches it.
     */
    private void initPluginActivity() {
        Class activityClass = ReactSDK.INSTANCE.getReactInterface().getReactActivity();
        if (activityClass != null)
            try {
                // A class that is not an AbsPluginActivity fails this cast with
                // ClassCastException, which the catch below absorbs, leaving the field null.
                mPluginActivity = (AbsPluginActivity) activityClass.newInstance();
                mPluginActivity.setProxyActivity(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        else
            try {
                // Fallback used only when the react interface supplies no class.
                mPluginActivity = BaseReactActivity.class.newInstance();
                mPluginActivity.setProxyActivity(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before super.attachBaseContext, so the plugin exists before any other callback. At
        // this point the proxy has no base context yet, so plugin construction cannot rely on
        // resources or system services reached through it.
        initPluginActivity();
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The proxy does not call super.onCreate here. The framework requires it, so the plugin
        // must call superOnCreate within this callback. The counter is raised only after the
        // plugin returns, so an exception from the plugin skips the increment.
        mPluginActivity.onCreate(savedInstanceState);
        SingleProcessCounter.get().increasePageNumber();
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate: the plugin must call superOnDestroy, and the decrement follows it. The
        // pair keeps the counter equal to the number of created but not yet destroyed proxy pages
        // in this process.
        mPluginActivity.onDestroy();
        SingleProcessCounter.get().decreasePageNumber();
    }

    @Override
    public boolean onSearchRequested() {
        // The plugin's boolean is returned unchanged. Framework search UI starts only if the
        // plugin calls superOnSearchRequested.
        return mPluginActivity.onSearchRequested();
    }

    @Override
    public void setContentView(View view) {
        // All three setContentView overloads go to the plugin. Content reaches the window only
        // through the matching superSetContentView.
        mPluginActivity.setContentView(view);
    }

    /**
     * A plugin that wants default behavior must call the superXxx variant, never the proxy's
     * overriding method. For example, calling proxy.onSearchRequested() from the plugin's own
     * onSearchRequested would forward straight back to the plugin and recurse without end.
     */
    public boolean superOnSearchRequested() {
        return super.onSearchRequested();
    }

    public void superSetContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return mPluginActivity.onSearchRequested(searchEvent);
    }

    @Override
    public void setContentView(int i) {
        mPluginActivity.setContentView(i);
    }

    public boolean superOnSearchRequested(SearchEvent searchEvent) {
        return super.onSearchRequested(searchEvent);
    }

    public void superSetContentView(int i) {
        super.setContentView(i);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        mPluginActivity.setContentView(view, layoutParams);
    }

    public void superSetContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        // Permission answers come from the plugin, so it can override what the framework would
        // report for this activity.
        return mPluginActivity.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return mPluginActivity.checkSelfPermission(permission);
    }

    @Override
    public void finish() {
        // Only asks the plugin. The activity actually finishes only when the plugin calls
        // superFinish.
        mPluginActivity.finish();
    }

    @Override
    public AbsPluginActivity getPluginActivity() {
        // Exposes the delegate through IReactHostActivity. It returns null when plugin
        // construction failed.
        return mPluginActivity;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        mPluginActivity.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        mPluginActivity.onActionModeStarted(mode);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        mPluginActivity.onActivityReenter(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skipping superOnActivityResult bypasses FragmentActivity's own result handling.
        mPluginActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        mPluginActivity.onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void onAttachedToWindow() {
        mPluginActivity.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // Default back navigation happens only if the plugin calls superOnBackPressed.
        mPluginActivity.onBackPressed();
    }

    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        mPluginActivity.onChildTitleChanged(childActivity, title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The framework checks that super.onConfigurationChanged ran, so the plugin must call
        // superOnConfigurationChanged.
        mPluginActivity.onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        mPluginActivity.onContentChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return mPluginActivity.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        mPluginActivity.onContextMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mPluginActivity.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public CharSequence onCreateDescription() {
        return mPluginActivity.onCreateDescription();
    }

    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        mPluginActivity.onCreateNavigateUpTaskStack(builder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mPluginActivity.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return mPluginActivity.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        mPluginActivity.onDetachedFromWindow();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // For every boolean-returning input callback, the plugin's value is what the framework
        // sees as consumed or not consumed.
        return mPluginActivity.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mPluginActivity.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mPluginActivity.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mPluginActivity.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return mPluginActivity.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mPluginActivity.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return mPluginActivity.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onNavigateUp() {
        return mPluginActivity.onNavigateUp();
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return mPluginActivity.onNavigateUpFromChild(child);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mPluginActivity.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mPluginActivity.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // onPause, onResume, onStart, onStop, onRestart and onPostCreate all have
        // framework-enforced super calls, so the plugin must reach the matching superXxx during
        // the same callback.
        mPluginActivity.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        mPluginActivity.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return mPluginActivity.onPrepareOptionsMenu(menu);
    }

    @Override
    public Uri onProvideReferrer() {
        return mPluginActivity.onProvideReferrer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPluginActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        mPluginActivity.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mPluginActivity.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        mPluginActivity.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // View hierarchy and fragment state are saved only by the framework implementation, so the
        // plugin must call superOnSaveInstanceState to keep them across recreation.
        mPluginActivity.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        mPluginActivity.onStart();
    }

    @Override
    public void onStop() {
        mPluginActivity.onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        mPluginActivity.onTitleChanged(title, color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the framework treat the touch as unhandled.
        return mPluginActivity.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return mPluginActivity.onTrackballEvent(event);
    }

    @Override
    public void onUserLeaveHint() {
        mPluginActivity.onUserLeaveHint();
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return mPluginActivity.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mPluginActivity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * This and every superXxx method below go straight to FragmentActivity with no plugin
     * involvement. attachBaseContext itself already calls super directly, so the plugin never sees
     * that callback.
     */
    public void superAttachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    public int superCheckPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    public int superCheckSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    public void superFinish() {
        // The only path that really finishes the activity.
        super.finish();
    }

    public void superOnActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
    }

    public void superOnActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
    }

    public void superOnActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    public void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void superOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    public void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void superOnBackPressed() {
        super.onBackPressed();
    }

    public void superOnChildTitleChanged(Activity childActivity, CharSequence title) {
        super.onChildTitleChanged(childActivity, title);
    }

    public void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void superOnContentChanged() {
        super.onContentChanged();
    }

    public boolean superOnContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    public void superOnContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
    }

    public void superOnCreate(Bundle savedInstanceState) {
        // Must be invoked from inside the plugin's onCreate, before it returns.
        super.onCreate(savedInstanceState);
    }

    public void superOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public CharSequence superOnCreateDescription() {
        return super.onCreateDescription();
    }

    public void superOnCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateNavigateUpTaskStack(builder);
    }

    public boolean superOnCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public View superOnCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    public void superOnDestroy() {
        // Must be invoked from inside the plugin's onDestroy.
        super.onDestroy();
    }

    public void superOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean superOnGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    public boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean superOnKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    public boolean superOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean superOnKeyShortcut(int keyCode, KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    public boolean superOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public boolean superOnMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    public boolean superOnNavigateUp() {
        return super.onNavigateUp();
    }

    public boolean superOnNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    public void superOnNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public boolean superOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void superOnPause() {
        super.onPause();
    }

    public void superOnPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public boolean superOnPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public Uri superOnProvideReferrer() {
        return super.onProvideReferrer();
    }

    public void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void superOnRestart() {
        super.onRestart();
    }

    public void superOnRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void superOnResume() {
        super.onResume();
    }

    public void superOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void superOnStart() {
        super.onStart();
    }

    public void superOnStop() {
        super.onStop();
    }

    public void superOnTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    public boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean superOnTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    public void superOnUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public ActionMode superOnWindowStartingActionMode(ActionMode.Callback callback) {
        return super.onWindowStartingActionMode(callback);
    }

    public boolean superShouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }
}
