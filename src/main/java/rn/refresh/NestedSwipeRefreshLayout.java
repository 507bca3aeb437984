/*
 * A swipe-to-refresh container for React Native that defers its indicator offset and refreshing
 * state until its first layout, applying them directly after that. During a touch, once horizontal
 * movement passes the touch slop it stops intercepting, so horizontal gestures are left alone.
 * When it does intercept, it reports a native gesture start to React and asks its parent not to
 * intercept. Requests to stop intercepting are passed up to the parent instead of being handled by
 * the base class.
 */
package rn.refresh;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.ReactContext;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.NativeGestureUtil;

/**
 * 一个嵌套的下拉刷新子容器View
 */
public class NestedSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * These fields keep the latest requested offset and refreshing state until layoutDone lets
     * them be applied.
     */
    public boolean layoutDone = false;
    public boolean refreshRequested = false;
    public float progressOffset = 0;

    public int touchSlop; // 触摸偏移阈值
    public float downX; // 按下时的横坐标
    public boolean isSwiping; // 是否正在进行滑动操作

    public NestedSwipeRefreshLayout(ReactContext context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 这里进行一个滑动方向的拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // shouldInterceptTouch always runs first so it sees every event and keeps downX and
        // isSwiping current; the base check runs only when it allows interception.
        if (shouldInterceptTouch(ev) && super.onInterceptTouchEvent(ev)) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            // 告诉父容器不要拦截该事件，事件会直接分发到当前处理事件的子View
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only once, on the first layout, replaying the stored values through the setters,
        // which now apply them because layoutDone is true.
        if (!layoutDone) {
            layoutDone = true;
            setProgressViewOffset(progressOffset);
            setRefreshing(refreshRequested);
        }
    }

    // 将不拦截事件的请求转发给父容器
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // The base class's own handling is skipped, and the request only travels up the view tree.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
    }

    // 设置刷新指示器弹出的偏移位置
    public void setProgressViewOffset(float progressOffset) {
        this.progressOffset = progressOffset;
        if (layoutDone) {
            final int diameter = getProgressCircleDiameter();
            // With offset 0 dp, density 2 and a diameter of 80 px, from is -80 and to is 128 - 80
            // = 48, so the circle starts just above the top.
            final int from = Math.round(PixelUtil.toPixelFromDIP(progressOffset)) - diameter;
            final int to = Math.round(PixelUtil.toPixelFromDIP(progressOffset + 64.0F) - diameter);

            setProgressViewOffset(false, from, to);
        }
    }

    // 设置刷新状态，如果布局已经完成，可以写入正确的数据
    @Override
    public void setRefreshing(boolean refreshing) {
        refreshRequested = refreshing;
        if (layoutDone) {
            super.setRefreshing(refreshing);
        }
    }

    // 水平方向swipe的同时，取消向上父容器分发事件的拦截
    public final boolean shouldInterceptTouch(MotionEvent ev) {
        // Only down and move events are examined. Once a move passes the slop, for example 20 px
        // against a slop of 16, every later move in that gesture returns false until the next
        // down.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                isSwiping = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(ev.getX() - downX);

                if (isSwiping || xDiff > touchSlop) {
                    // 如果移动距离超过了触发阈值，认为是在进行swipe操作，不进行下拉刷新
                    isSwiping = true;
                    return false;
                }
        }
        return true;
    }

}
