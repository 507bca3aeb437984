/*
 * Copies the layout's child views into MediaPickMediaEditView's fields by id, and clears them
 * again. The constructor looks up each required view through ButterKnife's Utils, which fails when
 * a view is missing or has the wrong type. unbind nulls the same fields and can succeed only once.
 */
package com.dalveren.sz.sysalia.ui.view.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;

import app.resource.IdRes;

public class MediaPickMediaEditView_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the bindings as already cleared.
     */
    public MediaPickMediaEditView target;

    public MediaPickMediaEditView_ViewBinding(MediaPickMediaEditView target, View source) {
        this.target = target;

        // Each lookup passes a field description that ButterKnife uses in its error message when
        // the view is missing or has the wrong type.
        target.mediaContainer = Utils.findRequiredViewAsType(source, IdRes.media_container, "field 'mediaContainer'", FrameLayout.class);
        target.editToolView = Utils.findRequiredViewAsType(source, IdRes.edit_tool_view, "field 'editToolView'", MediaPickEditToolView.class);
        target.mediaBottomBar = Utils.findRequiredViewAsType(source, IdRes.media_bottom_bar, "field 'mediaBottomBar'", MediaPickEditBottomBarView.class);
        target.progressLayout = Utils.findRequiredView(source, IdRes.progress_layout, "field 'progressLayout'");
        target.progressWheel = Utils.findRequiredViewAsType(source, IdRes.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.rlParent = Utils.findRequiredViewAsType(source, IdRes.rl_parent, "field 'rlParent'", RelativeLayout.class);

        target.llMusic = Utils.findRequiredViewAsType(source, IdRes.ll_music, "field 'llMusic'", LinearLayout.class);
        target.ivMusic = Utils.findRequiredViewAsType(source, IdRes.iv_music, "field 'ivMusic'", ImageView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, IdRes.tv_music, "field 'tvMusic'", RobotoTextView.class);
        target.llMusicContainer = Utils.findRequiredViewAsType(source, IdRes.ll_music_container, "field 'llMusicContainer'", LinearLayout.class);
    }

    /**
     * Clears target first, so a second unbind throws IllegalStateException, then nulls each of the
     * ten view fields that the constructor set.
     */
    @Override
    public void unbind() {
        MediaPickMediaEditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediaContainer = null;
        target.editToolView = null;
        target.mediaBottomBar = null;
        target.progressLayout = null;
        target.progressWheel = null;

        target.rlParent = null;
        target.llMusic = null;
        target.ivMusic = null;
        target.tvMusic = null;
        target.llMusicContainer = null;
    }
}
