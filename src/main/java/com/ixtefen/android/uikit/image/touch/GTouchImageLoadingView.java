package com.ixtefen.android.uikit.image.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the image browser: shows a loading state until its image arrives, and tells the
 * pager whether the shown image can still move horizontally.
 */
public class GTouchImageLoadingView extends AppCompatImageView {

    /**
     * When false, very tall or wide images are fitted to the view; when true, they keep their ratio
     * whatever it is.
     */
    public boolean disableRatioLimit;

    private boolean mLoading;

    public GTouchImageLoadingView(Context context) {
        super(context);
    }

    public GTouchImageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        mLoading = true;
        setAlpha(0.5f);
    }

    public void hideProgress() {
        mLoading = false;
        setAlpha(1f);
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Stops waiting for the image: the loading state is dropped.
     */
    public void cancelLoading() {
        hideProgress();
    }

    /**
     * Drops any zoom, so the image goes back to its fitted matrix.
     */
    public void resetZoom() {
        setImageMatrix(null);
    }

    /**
     * The view the image is drawn into: this view itself.
     */
    public GTouchImageLoadingView getActualImageView() {
        return this;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && mLoading) {
            hideProgress();
        }
    }

    /**
     * True when the image is wider than the view and not yet at its edge in the direction of dx
     * (dx &gt; 0 looks left, dx &lt; 0 looks right, as ViewPager.canScroll asks).
     */
    public boolean checkScrollHorizontally(int dx) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return false;
        }
        float[] values = new float[9];
        Matrix matrix = getImageMatrix();
        matrix.getValues(values);
        float scaledWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float left = values[Matrix.MTRANS_X];
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (scaledWidth <= viewWidth) {
            return false;
        }
        if (dx > 0) {
            return left < 0;
        }
        return left + scaledWidth > viewWidth;
    }
}
