/*
 * Binds a templates fragment's views from an inflated layout, by id, into the fragment's fields,
 * and wires the use, retry and back views to the fragment's useTemplates, retry and back methods.
 * The three clickable views are also kept here so unbind can remove their listeners after clearing
 * the fragment's fields.
 */
package com.dalveren.sz.sysalia.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.dalveren.sz.sysalia.widget.GradientProgressBar;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaLoadingView;

import app.resource.IdRes;

public class SSZTemplatesFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; held only so unbind can null the fragment's fields.
     */
    public SSZTemplatesFragment target;

    /**
     * Each clickable view is kept so unbind can detach its click listener.
     */
    public View tvUseView;

    public View tvRetryView;

    public View ivBackView;

    /**
     * Every lookup is required: ButterKnife's Utils throws when an id is missing or of the wrong
     * type, using the quoted description in its message.
     */
    public SSZTemplatesFragment_ViewBinding(SSZTemplatesFragment target, View source) {
        this.target = target;

        target.vpTemplates = Utils.findRequiredViewAsType(source, IdRes.vp_templates, "field 'vpTemplates'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tv_title, "field 'tvTitle'", RobotoTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, IdRes.tv_desc, "field 'tvDesc'", RobotoTextView.class);
        View view;
        // Found as a plain View first so the same instance can be cast into the field, kept for
        // unbind and given a click listener.
        view = Utils.findRequiredView(source, IdRes.tv_use, "field 'tvUse' and method 'useTemplates'");
        target.tvUse = Utils.castView(view, IdRes.tv_use, "field 'tvUse'", RobotoTextView.class);
        tvUseView = view;
        // ButterKnife's debouncing listener drops clicks arriving in quick succession, so a double
        // tap does not run useTemplates twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useTemplates();
            }
        });
        target.cvContainer = Utils.findRequiredViewAsType(source, IdRes.ct_vp_container, "field 'cvContainer'", ConstraintLayout.class);
        target.gtProgress = Utils.findRequiredViewAsType(source, IdRes.gt_progress, "field 'gtProgress'", GradientProgressBar.class);
        target.vErrorNetwork = Utils.findRequiredView(source, IdRes.v_error_network, "field 'vErrorNetwork'");
        target.tvTipNetworkError = Utils.findRequiredViewAsType(source, IdRes.tv_tip_network_error, "field 'tvTipNetworkError'", RobotoTextView.class);
        target.tvTipNetworkCheck = Utils.findRequiredViewAsType(source, IdRes.tv_tip_network_check, "field 'tvTipNetworkCheck'", RobotoTextView.class);
        // Same pattern as the use view, routing clicks to retry.
        view = Utils.findRequiredView(source, IdRes.tv_retry, "field 'tvRetry' and method 'retry'");
        target.tvRetry = Utils.castView(view, IdRes.tv_retry, "field 'tvRetry'", RobotoTextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, IdRes.loading_view, "field 'loadingView'", SSZMediaLoadingView.class);
        target.clContainer = Utils.findRequiredViewAsType(source, IdRes.cl_container, "field 'clContainer'", ConstraintLayout.class);
        // Same pattern again, routing clicks to back.
        view = Utils.findRequiredView(source, IdRes.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, IdRes.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied to a local and the field cleared before the views are nulled; a second
        // call would find target null, so unbind runs at most once.
        SSZTemplatesFragment target = this.target;
        this.target = null;

        target.vpTemplates = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvUse = null;
        target.cvContainer = null;
        target.gtProgress = null;
        target.vErrorNetwork = null;
        target.tvTipNetworkError = null;
        target.tvTipNetworkCheck = null;
        target.tvRetry = null;
        target.loadingView = null;
        target.clContainer = null;
        target.ivBack = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        tvUseView.setOnClickListener(null);
        tvUseView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
