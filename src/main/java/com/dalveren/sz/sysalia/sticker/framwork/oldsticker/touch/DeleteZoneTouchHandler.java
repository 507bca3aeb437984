/*
 * Drives a drop-to-delete target for a dragged view. onTouch sends each touch phase to a handler.
 * Those handlers show the target and switch its ring and icon between active and idle drawables.
 * They shrink the dragged view when the finger enters the target and expand it back when it
 * leaves. On release inside the target they pass the view to the listener. parentView is the
 * target container, and its first child is the icon. onTouchMove and the animation callbacks share
 * deleteArmed, the saved scale and both AnimatorSets.
 */
package com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.resources2.DrawableResources;
import com.ixtefen.android.appkit.tools.BBAppResource;
import util.GlobalFlags;

/**
 * Handles touch events for the delete zone (drop-to-delete) feature of
 * the sticker view.
 */
public class DeleteZoneTouchHandler {

    public final View parentView;
    /**
     * Scratch rectangle: the constructor fills it with parent-relative bounds, and isTouchInside
     * overwrites it with screen bounds on every call.
     */
    public final Rect hitRect;
    /**
     * Receives parentView's screen position on every isTouchInside call.
     */
    public int[] locationOnScreen = new int[2];

    /**
     * Replaced on each animateShrink; before the first shrink this empty set only answers
     * isRunning and cancel.
     */
    public AnimatorSet shrinkAnimator = new AnimatorSet();
    public AnimatorSet expandAnimator = new AnimatorSet();

    /**
     * Scale the dragged view expands back to. setSavedScale sets it, and the shrink animation's
     * start callback overwrites it.
     */
    public float savedScaleX;
    public float savedScaleY;
    /**
     * Set when a shrink or expand animation starts and cleared by a shrink cancel or by
     * onTouchMove seeing the finger outside; while set, a new shrink cannot begin.
     */
    public boolean deleteArmed;

    public DeleteZoneListener listener;

    /**
     * Callback interface for delete zone state changes.
     */
    public interface DeleteZoneListener {
        /**
         * Called with false when a shrink starts and with true when an expand starts.
         */
        void onDeleteHighlightChanged(boolean highlighted);
        void onDeleteVisibilityChanged(boolean visible);
        void onItemDeleted(View stickerView);
    }

    public DeleteZoneTouchHandler(View parentView) {
        this.parentView = parentView;
        this.hitRect = new Rect(parentView.getLeft(), parentView.getTop(),
                parentView.getRight(), parentView.getBottom());
    }

    public void setListener(DeleteZoneListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the scale values that the expand animation restores the view to.
     */
    public void setSavedScale(float scaleX, float scaleY) {
        this.savedScaleX = scaleX;
        this.savedScaleY = scaleY;
    }

    /**
     * Dispatch touch event to the appropriate handler based on action.
     */
    public void onTouch(View view, MotionEvent event, boolean anyScaleGesture) {
        // The masked action is the low bits of getAction, so the AND equals the masked action and
        // pointer-index bits never reach the switch.
        int action = event.getAction() & event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Extra pointers re-run the down and up handling only when the caller reports a
                // scale gesture; otherwise they are ignored.
                if (anyScaleGesture) {
                    onTouchDown(view, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(view, event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(view, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (anyScaleGesture) {
                    onTouchUp(view, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onCancelTouch(view, event);
                break;
        }
    }

    /** Shows the delete zone and highlights its icon when the touch is inside it. */
    public final void onTouchDown(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Unlike move and up, no pointer-count check is made here, so a down inside the target
        // starts with the active drawables.
        boolean insideDeleteZone = isTouchInside(parentView, x, y);
        // parentView must be a ViewGroup whose first child is an ImageView, or this cast throws.
        ImageView deleteIcon = (ImageView) ((ViewGroup) parentView).getChildAt(0);
        parentView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onDeleteVisibilityChanged(true);
        }
        if (deleteIcon != null) {
            deleteIcon.setBackground(BBAppResource.drawable(
                    insideDeleteZone ? DrawableResources.media_sticker_bg_photo_editor_delete_ring_active
                            : DrawableResources.media_sticker_bg_photo_editor_delete_ring));
            deleteIcon.setImageDrawable(BBAppResource.drawable(
                    insideDeleteZone ? DrawableResources.media_sticker_ic_photo_editor_delete_active
                            : DrawableResources.media_sticker_ic_photo_editor_delete));
            // A down inside the target starts the icon at 1.5, which is the end scale of the
            // shrink animation.
            deleteIcon.setScaleX(insideDeleteZone ? 1.5f : 1.0f);
            deleteIcon.setScaleY(insideDeleteZone ? 1.5f : 1.0f);
        }
    }

    /** Move handler — shrinks the view while the touch is inside the delete zone and restores it outside. */
    public final void onTouchMove(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // A touch with more than one pointer counts as outside, so pinch-scaling never arms
        // deletion.
        boolean insideDeleteZone = isTouchInside(parentView, x, y)
                && event.getPointerCount() == 1;
        ImageView deleteIcon = (ImageView) ((ViewGroup) parentView).getChildAt(0);
        if (deleteIcon == null) return;
        deleteIcon.setBackground(BBAppResource.drawable(
                insideDeleteZone ? DrawableResources.media_sticker_bg_photo_editor_delete_ring_active
                        : DrawableResources.media_sticker_bg_photo_editor_delete_ring));
        deleteIcon.setImageDrawable(BBAppResource.drawable(
                insideDeleteZone ? DrawableResources.media_sticker_ic_photo_editor_delete_active
                        : DrawableResources.media_sticker_ic_photo_editor_delete));

        // Drag outside delete zone — reverse armed state
        if (!insideDeleteZone && deleteArmed) {
            // If the shrink is still running, its cancel callback restores the saved scale, so the
            // exit branch below sees no shrunk view. If it has already finished, the view stays at
            // 0. The same call then expands it, for example from 0 back to a saved 1.0.
            shrinkAnimator.cancel();
            deleteArmed = false;
            // Any icon scale above 1 is set back to 1.
            if (deleteIcon.getScaleX() > 1.0f || deleteIcon.getScaleY() > 1.0f) {
                // 已经被放大也置回1原始值
                deleteIcon.setScaleX(1.0f);
                deleteIcon.setScaleY(1.0f);
            }
        }

        // Enter delete zone — begin shrinking view + highlight
        if (insideDeleteZone && !shrinkAnimator.isRunning() && !deleteArmed) {
            // The shrink's start callback saves the view's current scale as the target of the
            // later expand.
            animateShrink(view, deleteIcon);
            if (this.listener != null) {
                this.listener.onDeleteHighlightChanged(false);
            }
        }
        // Exit delete zone — expand view back
        else if (!insideDeleteZone && view != null
                && view.getScaleX() < savedScaleX
                && !expandAnimator.isRunning() && !deleteArmed) {
            // Runs only when the view is smaller than the saved scale and nothing is armed.
            // Example: saved 1.0 and view at 0 after a finished shrink gives an expand from 0 to
            // 1.0 over 300 ms.
            animateExpand(view, deleteIcon, savedScaleX, savedScaleY);
            if (this.listener != null) {
                this.listener.onDeleteHighlightChanged(true);
            }
        }
    }

    /** UP handler — deletes the item if the finger is lifted inside the delete zone, then hides the zone. */
    public final void onTouchUp(View view, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean insideDeleteZone = isTouchInside(parentView, x, y)
                && event.getPointerCount() == 1;
        // View.setForeground exists from API 23, so older devices skip clearing the icon's
        // foreground.
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewGroup) parentView).getChildAt(0).setForeground(null);
        }
        // Deletion needs the touch inside the target, a single pointer and a listener. Otherwise
        // the view is left alone and only the target is hidden.
        if (insideDeleteZone && this.listener != null) {
            listener.onItemDeleted(view);
            if (GlobalFlags.enabled) {
                Toast.makeText(view.getContext(), "Delete view", Toast.LENGTH_SHORT).show();
            }
        }
        // The target is hidden on every up, whether or not anything was deleted.
        parentView.setVisibility(View.GONE);
        if (this.listener != null) {
            this.listener.onDeleteVisibilityChanged(false);
        }
    }

    /** CANCEL handler — hides the delete zone without deleting the item. */
    public final void onCancelTouch(View view, MotionEvent event) {
        // Unlike up, cancel leaves the view's scale and deleteArmed unchanged.
        this.parentView.setVisibility(View.GONE);
        if (this.listener != null) {
            this.listener.onDeleteVisibilityChanged(false);
        }
    }

    /**
     * Shrinks the dragged view to zero while growing the icon from 1.0 to 1.5 over 300 ms. Each
     * call uses a fresh AnimatorSet with its own listener.
     */
    public final void animateShrink(final View view, final View deleteIcon) {
        // The shrink starts from the view's current scale, so a view that is only partly expanded
        // shrinks from where it is.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                new float[]{view.getScaleX(), 0.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                new float[]{view.getScaleY(), 0.0f});
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X,
                new float[]{1.0f, 1.5f});
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y,
                new float[]{1.0f, 1.5f});
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        iconScaleX.setRepeatMode(ValueAnimator.RESTART);
        iconScaleY.setRepeatMode(ValueAnimator.RESTART);
        // Each call builds a new set, so it carries only this call's listener.
        shrinkAnimator = new AnimatorSet();
        shrinkAnimator.playTogether(scaleX, scaleY, iconScaleX, iconScaleY);
        shrinkAnimator.setDuration(300L);
        shrinkAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The scale is read when the animation starts, before it changes the view, so it
                // holds the pre-shrink size.
                savedScaleX = view.getScaleX();
                savedScaleY = view.getScaleY();
                deleteArmed = true;
            }
            @Override
            public void onAnimationEnd(Animator animator) {}
            @Override
            public void onAnimationCancel(Animator animator) {
                // Puts the view back to its pre-shrink scale and lets a later entry start a new
                // shrink.
                deleteArmed = false;
                view.setScaleX(savedScaleX);
                view.setScaleY(savedScaleY);
            }
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        shrinkAnimator.start();
    }

    /**
     * Always grows the view from 0 to the target scale and the icon from 1.5 to 1.0, whatever the
     * current scales. Its start callback sets deleteArmed, and a cancel jumps straight to the
     * target scale.
     */
    public final void animateExpand(final View view, final View deleteIcon,
                               final float targetScaleX, final float targetScaleY) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                new float[]{0.0f, targetScaleX});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                new float[]{0.0f, targetScaleY});
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_X,
                new float[]{1.5f, 1.0f});
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(deleteIcon, View.SCALE_Y,
                new float[]{1.5f, 1.0f});
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        iconScaleX.setRepeatMode(ValueAnimator.RESTART);
        iconScaleY.setRepeatMode(ValueAnimator.RESTART);
        expandAnimator = new AnimatorSet();
        expandAnimator.playTogether(scaleX, scaleY, iconScaleX, iconScaleY);
        expandAnimator.setDuration(300L);
        expandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                deleteArmed = true;
            }
            @Override
            public void onAnimationEnd(Animator animator) {}
            @Override
            public void onAnimationCancel(Animator animator) {
                view.setScaleX(targetScaleX);
                view.setScaleY(targetScaleY);
            }
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        expandAnimator.start();
    }

    /**
     * getDrawingRect gives local bounds, and adding the screen location puts them in raw screen
     * coordinates. Example: a 200x200 target at screen (100, 1800) contains x 100 to 299 and y
     * 1800 to 1999, because Rect.contains excludes the right and bottom edges.
     */
    public final boolean isTouchInside(View view, int x, int y) {
        view.getDrawingRect(this.hitRect);
        view.getLocationOnScreen(this.locationOnScreen);
        hitRect.offset(this.locationOnScreen[0], this.locationOnScreen[1]);
        return this.hitRect.contains(x, y);
    }
}
