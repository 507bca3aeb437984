/*
 * Holds the settings for one scrollable view's coordination with a header: the header view and its
 * height, a fixed height, snap and quick-return flags, an attached flag and a listener. The values
 * are gathered in the nested Builder and copied once by the private constructor, and the class has
 * no setters, so an instance is fixed after build(). ScrollCoordinatorUtil.hookUpScroll passes an
 * instance to IScrollCoordinator.hookupScroll when it first wires up a view.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import android.view.View;

import com.dalveren.react.sdk.view.scrollcoordinator.ScrollCoordinatorListener;

/**
 * There are only getters, so changing a setting means building a new instance. The header View and
 * the listener are stored by reference, so they are shared with whoever supplied them.
 */
public class ScrollCoordinatorData {
    private boolean isAttached;
    private View headerView;
    private int headerHeight;
    private int fixedHeight;
    private boolean snapMode;
    private boolean quickReturn;
    private ScrollCoordinatorListener listener;

    private ScrollCoordinatorData(Builder builder) {
        this.headerView = builder.headerView;
        this.headerHeight = builder.headerHeight;
        this.fixedHeight = builder.fixedHeight;
        this.snapMode = builder.snapMode;
        this.quickReturn = builder.quickReturn;
        this.isAttached = builder.isAttached;
        this.listener = builder.listener;
    }

    public int getFixedHeight() {
        return fixedHeight;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public View getHeaderView() {
        return headerView;
    }

    public ScrollCoordinatorListener getListener() {
        return listener;
    }

    public boolean isAttached() {
        return isAttached;
    }

    public boolean isQuickReturn() {
        return quickReturn;
    }

    public boolean isSnapMode() {
        return snapMode;
    }

    /**
     * Any setter that is never called leaves its field at the Java default (false, 0 or null), and
     * build() carries that default into the result. Each setter returns the same builder, so calls
     * can be chained in any order and a repeated call keeps the last value.
     */
    public static final class Builder {
        private boolean isAttached;
        private View headerView;
        private int headerHeight;
        private int fixedHeight;
        private boolean snapMode;
        private boolean quickReturn;
        private ScrollCoordinatorListener listener;

        public ScrollCoordinatorData build() {
            // Every build() call makes a new instance from the builder's current values, so the
            // builder can be reused and later changes do not reach instances already built.
            return new ScrollCoordinatorData(this);
        }

        public Builder fixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public Builder headerHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public Builder headerView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder isAttached(boolean isAttached) {
            this.isAttached = isAttached;
            return this;
        }

        public Builder listener(ScrollCoordinatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder quickReturn(boolean quickReturn) {
            this.quickReturn = quickReturn;
            return this;
        }

        public Builder snapMode(boolean snapMode) {
            this.snapMode = snapMode;
            return this;
        }
    }
}
