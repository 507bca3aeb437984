/*
 * Builds a vertical screen view with an action bar on top and an optional inflated layout below
 * it, and lets that view act on its hosting activity: progress dialogs, finishing, navigation,
 * system services and result callbacks. The activity is held weakly, so each such call first
 * checks it is still alive and does nothing when it is gone. When BBBaseActivity.setContentView
 * receives this view it calls onViewInit, which installs notifications; onDestroy later frees
 * them, drops the bar and content view, and clears the activity reference.
 */
package com.ixtefen.android.appkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.android.appkit.logging.BBAppLogger;
import com.ixtefen.android.appkit.tools.BBActionBar;
import com.ixtefen.android.appkit.tools.BBDipPixelConvert;
import com.ixtefen.android.appkit.tools.BBObjectRunnable;
import com.ixtefen.android.appkit.tools.ui.BBProgressDialogSupport;

import java.lang.ref.WeakReference;

public abstract class BBBaseActionView extends BBBaseView implements IBBActionViewProtocol {

    public static final int ACTION_BAR_HEIGHT_DP = 50;
    public BBActionBar m_actionBar;
    /**
     * Weak so this view does not keep a destroyed activity alive; onDestroy also clears it
     * explicitly.
     */
    public WeakReference<Activity> m_context;
    public View m_contentView;

    public BBBaseActionView(Context context) {
        super(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        m_context = new WeakReference<Activity>((Activity) context);

        // These steps run inside the constructor, so subclass overrides of initActionBar and
        // _getContentViewId execute before the subclass's own field initializers have run.
        initActionBar(context);
        setOrientation(LinearLayout.VERTICAL);

        // The bar gets a fixed height of ACTION_BAR_HEIGHT_DP, converted to pixels for the screen.
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, BBDipPixelConvert.getInstance().convertDip2Px(ACTION_BAR_HEIGHT_DP));
        addView(m_actionBar, p);

        // Added after the bar, so in the vertical layout the content sits below it.
        View contentView = _createContentView(context);
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            m_contentView = contentView;
        }
    }

    /**
     * An id of 0 means the subclass has no layout; null is returned and the constructor adds
     * nothing. Inflating with a null root discards the layout root's own params, which the
     * constructor replaces with MATCH_PARENT on both axes.
     */
    public View _createContentView(Context context) {
        int contentViewId = _getContentViewId();
        if (contentViewId != 0) {
            return LayoutInflater.from(context).inflate(contentViewId, null);
        }
        return null;
    }

    public abstract int _getContentViewId();

    /**
     * show progress dialog
     *
     * @param message non cancelable with op message
     */
    public void _displayOp(String message, boolean isCancelable) {
        // Forwards only while the activity is alive and is a BBBaseActivity; a missing activity is
        // logged, while another activity type is ignored silently.
        Activity activity = m_context.get();
        if (activity == null) {
            BBAppLogger.e("Not attach activity.");
            return;
        }

        if (!(activity instanceof BBBaseActivity)) {
            return;
        }

        ((BBBaseActivity) activity)._displayOp(message, isCancelable);
    }

    /**
     * show progress dialog
     *
     * @param message       non cancelable with op message
     * @param cancelHandler progress dialog even handler
     */
    public void _displayOp(String message, BBProgressDialogSupport.BBIProgressDialogCancel cancelHandler) {
        Activity activity = m_context.get();
        if (activity == null) {
            BBAppLogger.e("Not attach activity.");
            return;
        }

        if (!(activity instanceof BBBaseActivity)) {
            return;
        }

        ((BBBaseActivity) activity)._displayOp(message, cancelHandler);
    }

    /**
     * hide progress dialog.
     */
    public void _hideOp() {
        Activity activity = m_context.get();
        if (activity == null) {
            BBAppLogger.e("Not attach activity.");
            return;
        }

        if (!(activity instanceof BBBaseActivity)) {
            return;
        }

        ((BBBaseActivity) activity)._hideOp();
    }

    @Override
    public void finishActivity() {
        Activity activity = m_context.get();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public Object getContextService(String serviceId) {
        Context context = m_context.get();
        if (context == null) {
            return null;
        }
        return context.getSystemService(serviceId);
    }

    @Override
    public void navigateTo(Class newClass, Bundle bundle) {
        Activity activity = m_context.get();
        if (activity == null) {
            return;
        }

        // Explicit intent to the given class; extras are copied only when a bundle is passed, so
        // startActivity, which passes null, sends none.
        Intent intent = new Intent(activity, newClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return m_context.get();
    }

    @Override
    public LayoutInflater getInflater() {
        return LayoutInflater.from(m_context.get());
    }

    @Override
    public void onDestroy() {
        // Notifications are freed first, mirroring onViewInit which installed them; once the
        // reference is cleared, the activity-forwarding methods return early.
        onFreeBBNotification();

        m_actionBar = null;
        m_contentView = null;

        m_context.clear();
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        onInstallBBNotification();
    }

    @Override
    public void registerActivityForResultCallback(int command, BBObjectRunnable runnable) {
        // Cast without an instanceof check, so unlike the progress methods this requires the host
        // to be a BBBaseActivity; it returns silently once the activity is gone.
        BBBaseActivity activity = (BBBaseActivity) m_context.get();
        if (activity == null) {
            return;
        }

        activity.registerActivityForResultCallback(command, runnable);
    }

    @Override
    public void startActivity(Class newClass) {
        navigateTo(newClass, null);
    }

    /**
     * Empty hooks for subclasses: the install hook runs from onViewInit and the free hook from
     * onDestroy.
     */
    public void onInstallBBNotification() {

    }

    public void onFreeBBNotification() {

    }

    public void initActionBar(Context context) {
        m_actionBar = new BBActionBar(context);
    }

    public void setCaption(String caption) {
        // Guarded because onDestroy nulls the bar; _addActionButton has no such guard and must be
        // called before destruction.
        if (m_actionBar != null) {
            m_actionBar.setTitle(caption);
        }
    }

    public void _addActionButton(BBActionBar.IItemAction action) {
        m_actionBar.addAction(action);
    }
}
