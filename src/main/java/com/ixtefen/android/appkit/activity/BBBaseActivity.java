/*
 * Base activity that hosts a content view, shows a progress dialog and an in-place loading
 * spinner, and routes activity results to callbacks registered by request code. onCreate requests
 * window features, takes UI state from savedInstanceState or else from a bundle extra of the
 * launching intent, then calls _onUIBuild and restoreStateAfterUIBuild in that order. A content
 * view implementing BBIViewEventSupport is held weakly and receives onViewInit when set,
 * onShowView and onHideView on resume and pause while _isValidRequest allows, and onDestroy.
 * Resume and pause also set and clear this activity in BBCurrentActivityManager.
 */
package com.ixtefen.android.appkit.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.android.appkit.R;
import com.ixtefen.android.appkit.logging.BBAppLogger;
import com.ixtefen.android.appkit.logging.DebugInfo;
import com.ixtefen.android.appkit.manager.BBCurrentActivityManager;
import com.ixtefen.android.appkit.tools.BBLeakFixing;
import com.ixtefen.android.appkit.tools.BBObjectRunnable;
import com.ixtefen.android.appkit.tools.ui.BBProgressDialogSupport;
import com.dalveren.luban.LuBanActivity;

import java.lang.ref.WeakReference;

public abstract class BBBaseActivity extends LuBanActivity {

    /**
     * SYSTEM_DEFAULT_INTENT_BUNDLE names the bundle extra that onCreate falls back to for UI state
     * when there is no saved instance state.
     */
    public static String SYSTEM_DEFAULT_INTENT_INSTANCE = "__sys__intent";
    public static String SYSTEM_DEFAULT_INTENT_BUNDLE = "__sys";
    private WeakReference<BBIViewEventSupport> m_contentView;
    /**
     * Created lazily by the first _displayOp from getOpWindow and discarded by _hideOp, so each
     * display after a hide asks getOpWindow again.
     */
    private BBProgressDialogSupport mOpWindow;
    private View m_opContentView;
    private ImageView loadingAnimationView;
    private Animation loadingAnimation;
    private boolean activityVisible;

    /**
     * 类似于通知栈的callback方式，用来接受activity的返回
     */
    private SparseArray<BBObjectRunnable> m_onActivityResultList;

    public BBBaseActivity() {
        super(0);
    }

    public void _displayOp(String message, boolean isCancelable) {
        // setContext binds the dialog helper to this activity once, when it is first obtained.
        if (mOpWindow == null) {
            mOpWindow = getOpWindow();
            mOpWindow.setContext(this);
        }

        mOpWindow.show(message, isCancelable);
    }

    public void _displayOp(String message, BBProgressDialogSupport.BBIProgressDialogCancel cancelHandler) {
        if (mOpWindow == null) {
            mOpWindow = getOpWindow();
            mOpWindow.setContext(this);
        }

        mOpWindow.cancelShow(message, cancelHandler);
    }

    /**
     * Returns 0 when the extra is absent; otherwise the value's string form is parsed, so an
     * Integer 12 and the string "12" both yield 12, and a non-numeric value throws
     * NumberFormatException.
     */
    public int _getIntParamFromIntent(String paramName) {
        Object obj = _getParamFromIntent(paramName);
        if (obj == null) {
            return 0;
        }

        return Integer.parseInt(obj.toString());
    }

    public Object _getParamFromIntent(String paramName) {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // An intent with no extras is reported through BBAppLogger.throwException; if that call
        // returns, the result is null.
        if (bundle == null) {
            BBAppLogger.throwException("intent bundle is null");
            return null;
        }

        return bundle.get(paramName);
    }

    public void _hideOp() {
        // Closing also drops the instance; with nothing shown this does nothing.
        if (mOpWindow != null) {
            mOpWindow.close();
            mOpWindow = null;
        }
    }

    public void _startActivity(Class newClass) {
        Intent intent = new Intent(this, newClass);
        startActivity(intent);
    }

    public void clearActivityResultCallbacks() {
        if (m_onActivityResultList != null) {
            m_onActivityResultList.clear();
        }
    }

    @Override
    public void closeOptionsMenu() {
        // No options menu
    }

    @Override
    public void finish() {
        __finish();
    }

    public void hideProgress(View contentView) {
        // Acts only while a spinner exists; the field is reset afterwards so showProgress can add
        // a new one.
        if (loadingAnimationView != null) {
            loadingAnimation.cancel();
            loadingAnimationView.clearAnimation();
            if (loadingAnimationView.getParent() != null) {
                ((FrameLayout) contentView.getParent()).removeView(loadingAnimationView);
            }
            loadingAnimationView = null;
        }
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    public boolean isProgressShown() {
        return loadingAnimationView != null;
    }

    @Override
    public void onActivityResult(int command, int resultCode, Intent data) {
        BBAppLogger.i("onActivityResult:requestCode=%d data:%s", command, data);
        if (m_onActivityResultList != null) {
            BBObjectRunnable runnable = m_onActivityResultList.get(command);
            if (runnable != null) {
                runnable.run(resultCode, data);
            }
        }

        super.onActivityResult(command, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BBAppLogger.i("onConfigurationChanged:%s", newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android rejects window feature requests once content has been added, so this comes
        // before _onUIBuild.
        super.onCreate(savedInstanceState);
        requestWindowFeatures();
        activityVisible = true;
        Bundle stateBundle = savedInstanceState;
        // firstly, we should try to get UI state from saved instance.
        if (stateBundle == null) {
            // A saved instance state takes precedence; otherwise a caller can pass initial UI
            // state in the launching intent.
            stateBundle = _getSavedStateBundleFromIntent();
        }

        _onUIBuild(stateBundle);

        if (DebugInfo.isDebug) {
            // Add the window so it can be inspected.
            ViewServer.get(this).addWindow(this);
        }
        // Now restore the activity.
        if (stateBundle != null) {
            // Runs only after _onUIBuild, so restore code can assume the UI has been built.
            restoreStateAfterUIBuild(stateBundle);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No options menu
        return true;
    }

    @Override
    public void onDestroy() {
        m_opContentView = null;
        if (m_onActivityResultList != null) {
            m_onActivityResultList.clear();
        }
        _onFreeBBNotification();
        // The content view's onDestroy runs before drawables are unbound and before the superclass
        // onDestroy; the weak reference is then dropped.
        if (m_contentView != null) {
            BBIViewEventSupport listener = m_contentView.get();
            if (listener != null) {
                listener.onDestroy();
            }
            m_contentView = null;
        }

        if (getWindow().getDecorView() != null) {
            BBLeakFixing.unbindDrawables(getWindow().getDecorView());
        }

        super.onDestroy();

        if (DebugInfo.isDebug) {
            ViewServer.get(this).removeWindow(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // No options menu
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // No options menu
        return false;
    }

    @Override
    public void onLowMemory() {
        BBAppLogger.i("onLowMemory:%s", this);
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        if (m_contentView != null && _isValidRequest()) {
            BBIViewEventSupport listener = m_contentView.get();
            if (listener != null) {
                listener.onHideView();
            }
        }

        super.onPause();

        BBCurrentActivityManager.getInstance().setCurrentActivity(null);

        activityVisible = false;

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        BBAppLogger.i("onRestoreInstanceState:%s from:%s", savedInstanceState, this);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered as current before the content view is shown, mirroring onPause, which clears
        // it after hiding.
        BBCurrentActivityManager.getInstance().setCurrentActivity(this);

        if (m_contentView != null && _isValidRequest()) {
            BBIViewEventSupport listener = m_contentView.get();
            if (listener != null) {
                listener.onShowView();
            }
        }

        if (DebugInfo.isDebug) {
            ViewServer.get(this).setFocusedWindow(this);
        }

        activityVisible = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // A dialog shown earlier is closed when the activity stops, and the next display obtains a
        // new one.
        _hideOp();
        super.onStop();
    }

    @Override
    public void openOptionsMenu() {
    }

    /**
     * Returns false and keeps the existing callback when the code is taken, so a second
     * registration of code 5 is rejected until clearActivityResultCallbacks or onDestroy empties
     * the list.
     */
    public boolean registerActivityForResultCallback(int command, BBObjectRunnable callback) {
        if (m_onActivityResultList == null) {
            m_onActivityResultList = new SparseArray<BBObjectRunnable>();
        }

        if (m_onActivityResultList.get(command) != null) {
            BBAppLogger.e("already register the command:%d, %s", command, this.getLocalClassName());
            return false;
        }

        m_onActivityResultList.put(command, callback);
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        // Only views implementing BBIViewEventSupport are tracked, and onViewInit runs before the
        // view is attached; setContentView with a layout id tracks nothing.
        if (view instanceof BBIViewEventSupport) {
            BBIViewEventSupport listener = (BBIViewEventSupport) view;
            m_contentView = new WeakReference<BBIViewEventSupport>(listener);
            listener.onViewInit();
        }

        super.setContentView(view);
    }

    public void showProgress(View contentView) {
        // At most one spinner exists; a second call while one is shown returns unchanged.
        if (loadingAnimationView != null) {
            return;
        }
        loadingAnimationView = new ImageView(this);
        loadingAnimationView.setImageResource(getLoadingIconId());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loadingAnimationView.setLayoutParams(layoutParams);

        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.progress_anim);
            // At 600 ms, each of the six steps lasts 100 ms.
            loadingAnimation.setDuration(600);
            // step the animation in six discrete frames
            loadingAnimation.setInterpolator(new Interpolator() {

                @Override
                public float getInterpolation(float input) {
                    // Input 0.5 gives floor(3)/6 = 0.5 and input 0.99 gives floor(5.94)/6 = 5/6;
                    // only input 1.0 reaches 1.
                    return (float) Math.floor(input * 6) / 6;
                }

            });
        }
        // Centred in the content view's parent only when that parent is a FrameLayout; otherwise
        // the image view stays unattached, while isProgressShown reports true until hideProgress.
        if (contentView != null && contentView.getParent() instanceof FrameLayout) {
            ((FrameLayout) contentView.getParent()).addView(loadingAnimationView);
            loadingAnimationView.setAnimation(loadingAnimation);
            loadingAnimation.start();
        }
    }

    private void __finish() {
        super.finish();
    }

    public Bundle _getSavedStateBundleFromIntent() {
        return getIntent().getBundleExtra(SYSTEM_DEFAULT_INTENT_BUNDLE);
    }

    public boolean _isOpDisplayed() {
        if (mOpWindow != null && mOpWindow.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * Gates forwarding onShowView and onHideView to the content view on resume and pause.
     */
    public abstract boolean _isValidRequest();

    public void _onFreeBBNotification() {

    }

    public void _onInstallBBNotification() {

    }

    /**
     * Receives the chosen state bundle, which is null when neither saved state nor the intent
     * extra exists.
     */
    public void _onUIBuild(Bundle bundle) {

    }

    /**
     * @return return the progress dialog.
     */
    public abstract BBProgressDialogSupport getOpWindow();

    public abstract int getLoadingIconId();

    public void requestWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void restoreStateAfterUIBuild(Bundle savedInstanceState) {

    }
}
