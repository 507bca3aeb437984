/*
 * Assigns the five bound view fields of SSZMediaActivity from the inflated view by id and clears
 * them again on unbind. Every lookup is required, so a missing or wrongly typed view fails at bind
 * time with a message naming the field.
 */
package com.dalveren.sz.sysalia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.sysalia.ui.viewpager.DirectionalViewPager;

import app.resource.IdRes;

public class SSZMediaActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    public SSZMediaActivity target;

    public SSZMediaActivity_ViewBinding(SSZMediaActivity target, View source) {
        this.target = target;

        target.scrollViewpager = Utils.findRequiredViewAsType(source, IdRes.scroll_viewpager, "field 'scrollViewpager'", DirectionalViewPager.class);
        target.mediaEditView = Utils.findRequiredViewAsType(source, IdRes.media_sdk_edit_view, "field 'mediaEditView'", MediaPickMediaEditView.class);
        target.mRlFakeUI = Utils.findRequiredViewAsType(source, IdRes.rl_fake_ui, "field 'mRlFakeUI'", RelativeLayout.class);
        target.mFakePostView = Utils.findRequiredViewAsType(source, IdRes.tv_fake_pick_next, "field 'mFakePostView'", RobotoTextView.class);
        target.flRoot = Utils.findRequiredViewAsType(source, IdRes.fl_root, "field 'flRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SSZMediaActivity target = this.target;
        // The target is cleared before the views are nulled, so a second call throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollViewpager = null;
        target.mediaEditView = null;
        target.mRlFakeUI = null;
        target.mFakePostView = null;
        target.flRoot = null;
    }
}
