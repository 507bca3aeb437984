/*
 * A loading indicator: it inflates a layout with a tip label and three dot images, sets the label
 * text, and makes the dots bob up and down in turn forever. The constructor builds and starts the
 * three animators, which are kept in fields. Window attach restarts them and detach cancels them,
 * so they only run while the view is in a window.
 */
package com.dalveren.sz.sysalia.trim.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.trim.ui.LayoutResources;
import app.trim.ui.StringResources;
import app.trim.ui.ViewIds;

import com.ixtefen.android.appkit.tools.BBAppResource;

public class LoadingView extends LinearLayout {
    /**
     * Pixel keyframes for translationY in one 500 ms cycle: down 3, up to -3, back to 3. The same
     * array is shared by all three dots.
     */
    public static final float[] BOUNCE_OFFSETS = new float[]{3f, -3f, 3f};

    public ImageView dotOne;
    public ImageView dotTwo;
    public ImageView dotThree;
    public ObjectAnimator animOne;
    public ObjectAnimator animTwo;
    public ObjectAnimator animThree;

    public TextView tipText;

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        startAnimations();
    }

    /**
     * Must run before startAnimations, which animates the dot fields this method assigns.
     */
    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.media_sdk_loading_view, this, true);
        tipText = view.findViewById(ViewIds.tv_loading_tip);
        dotOne = view.findViewById(ViewIds.iv_loading_one);
        dotTwo = view.findViewById(ViewIds.iv_loading_two);
        dotThree = view.findViewById(ViewIds.iv_loading_three);
        tipText.setText(BBAppResource.string(StringResources.media_sdk_loading));
    }

    /**
     * Dot two starts 200 ms after dot one and dot three 400 ms after, so within each 500 ms cycle
     * the bounce moves across the dots like a wave.
     */
    public final void startAnimations() {
        animOne = ObjectAnimator.ofFloat(dotOne, "translationY", BOUNCE_OFFSETS);
        animOne.setDuration(500);
        animOne.setRepeatCount(ObjectAnimator.INFINITE);
        animOne.start();

        animTwo = ObjectAnimator.ofFloat(dotTwo, "translationY", BOUNCE_OFFSETS);
        animTwo.setDuration(500);
        animTwo.setRepeatCount(ObjectAnimator.INFINITE);
        animTwo.setStartDelay(200);
        animTwo.start();

        animThree = ObjectAnimator.ofFloat(dotThree, "translationY", BOUNCE_OFFSETS);
        animThree.setDuration(500);
        animThree.setRepeatCount(ObjectAnimator.INFINITE);
        animThree.setStartDelay(400);
        animThree.start();
    }

    /**
     * Restarts the animators cancelled on detach, or builds them if none exist yet.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animOne == null) {
            startAnimations();
            return;
        }

        animOne.start();
        animTwo.start();
        animThree.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animOne == null) {
            return;
        }

        animOne.cancel();
        animTwo.cancel();
        animThree.cancel();
    }
}
