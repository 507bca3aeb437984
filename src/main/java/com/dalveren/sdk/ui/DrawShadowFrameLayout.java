/*
 * Draws a shadow drawable across the full width of the layout, on top of its children, starting
 * shadowTopOffset pixels from the top and reaching dp24 from BBUIValueHelper.COMMON_VALUE below
 * that. The constructor reads the drawable and its visibility from XML attributes. onSizeChanged
 * and setShadowTopOffset both feed updateShadowBounds, which rebuilds the bounds from the stored
 * width and offset. draw paints the children first and then the shadow. SHADOW_ALPHA lets an
 * animator drive shadowAlpha, and each step requests a redraw.
 */
package com.dalveren.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.ixtefen.android.appkit.tools.helper.BBUIValueHelper;

import resources.R;

/**
 * A {@link FrameLayout} that draws a shadow drawable over its content at a configurable top offset.
 */
public class DrawShadowFrameLayout extends FrameLayout {
    public Drawable shadowDrawable;
    /**
     * Set only when shadowDrawable is a NinePatchDrawable; any other drawable type ignores
     * shadowAlpha in draw.
     */
    public NinePatchDrawable shadowNinePatch;
    public boolean shadowVisible;
    /**
     * Fraction of full opacity, multiplied by 255 in draw.
     */
    public float shadowAlpha = 1.0f;
    public int shadowTopOffset;
    public int width;
    public int height;

    public static Property<DrawShadowFrameLayout, Float> SHADOW_ALPHA =
        new Property<DrawShadowFrameLayout, Float>(Float.class, "shadowAlpha") {
            @Override
            public Float get(DrawShadowFrameLayout v) {
                return v.shadowAlpha;
            }

            @Override
            public void set(DrawShadowFrameLayout v, Float value) {
                v.shadowAlpha = value;
                // Drawing reads shadowAlpha only in draw, so without this post an animated change
                // would not show until something else redraws the view.
                ViewCompat.postInvalidateOnAnimation(v);
            }
        };

    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.DrawShadowFrameLayout, 0, 0);

        shadowDrawable = a.getDrawable(R.styleable.DrawShadowFrameLayout_shadowDrawable);
        if (shadowDrawable != null) {
            // Registering the view as callback lets the drawable ask this view to redraw when its
            // state changes.
            shadowDrawable.setCallback(this);
            if (shadowDrawable instanceof NinePatchDrawable) {
                shadowNinePatch = (NinePatchDrawable) shadowDrawable;
            }
        }
        // Defaults to true, so the shadow shows unless the attribute turns it off.
        shadowVisible = a.getBoolean(R.styleable.DrawShadowFrameLayout_shadowVisible, true);
        a.recycle();
        // Lets FrameLayout skip draw when there is nothing to paint; this is decided once, here,
        // from the attribute values.
        setWillNotDraw(!shadowVisible || shadowDrawable == null);
    }


    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void updateShadowBounds() {
        if (shadowDrawable != null) {
            // Example: offset 10 and width 1080 give bounds from (0, 10) to (1080, 10 + dp24);
            // width stays 0 until onSizeChanged has run.
            shadowDrawable.setBounds(
                0,
                shadowTopOffset,
                width,
                shadowTopOffset + BBUIValueHelper.COMMON_VALUE.dp24);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the shadow that follows lands over them.
        super.draw(canvas);
        if (shadowDrawable != null && shadowVisible) {
            if (shadowNinePatch != null) {
                // The cast truncates, so 1.0f gives 255 and 0.5f gives 127.
                shadowNinePatch.getPaint().setAlpha((int) (shadowAlpha * 255f));
            }
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        this.width = width;
        this.height = height;
        // Bounds depend on width, so they are rebuilt on every size change.
        updateShadowBounds();
    }

    public void setShadowTopOffset(int shadowTopOffset) {
        this.shadowTopOffset = shadowTopOffset;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
