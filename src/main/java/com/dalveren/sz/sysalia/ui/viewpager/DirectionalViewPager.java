package com.dalveren.sz.sysalia.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that pages horizontally (orientation 0) or vertically (1), can have swiping turned
 * off, scrolls between pages in a set time, and tells a listener which page is about to be
 * shown before the page-change listener hears of it.
 */
public class DirectionalViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface IDirecViewPagerCall {
        /**
         * page is about to be shown; fromReset is true when code moved the pager, false for a swipe.
         */
        void onPageRequest(int page, boolean fromReset);
    }

    private boolean canScroll = true;
    private int orientation = HORIZONTAL;
    private boolean settingItem;
    private IDirecViewPagerCall pageCall;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == VERTICAL) {
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cancels the horizontal slide and moves the page vertically instead.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
            });
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
        }
    }

    /**
     * Page changes (swipe release or setCurrentItem with scrolling) take this many milliseconds.
     */
    public void setAnimationDuration(final int duration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own scroll time.
        }
    }

    public void setiDirecViewPagerCall(IDirecViewPagerCall call) {
        this.pageCall = call;
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageCall != null) {
                    pageCall.onPageRequest(position, settingItem);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setCurrentItem(int item) {
        settingItem = true;
        try {
            super.setCurrentItem(item);
        } finally {
            settingItem = false;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        settingItem = true;
        try {
            super.setCurrentItem(item, smoothScroll);
        } finally {
            settingItem = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (orientation == VERTICAL) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (orientation == VERTICAL) {
            return super.onTouchEvent(swapXY(ev));
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Maps a vertical drag onto the horizontal axis the ViewPager pages on.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }
}
