package com.dalveren.sz.sysalia.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs centred under the camera (photo, video, template). One tab is selected at a
 * time: by a tap, by a horizontal swipe over the row (to the neighbouring tab), or by code when the
 * tabs are set. The listener hears the index and how the selection came about.
 */
public class CenterTabLayout extends LinearLayout {

    public interface OnSelectChangeListener {
        void onSelectChange(int index, boolean isAutoSelect, boolean isByDrag);
    }

    private final List<TextView> tabViews = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private OnSelectChangeListener listener;
    private int selectedIndex = -1;

    public CenterTabLayout(Context context) {
        this(context, null);
    }

    public CenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Swiping left moves to the next tab, right to the previous one.
                int target = velocityX < 0 ? selectedIndex + 1 : selectedIndex - 1;
                if (target >= 0 && target < tabViews.size()) {
                    select(target, false, true);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one tab per title and selects the one equal to selected (the first when none is).
     */
    public void setTabsWithSelected(List<String> titles, String selected) {
        removeAllViews();
        tabViews.clear();
        selectedIndex = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int selection = 0;
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, false, false);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabViews.add(tab);
            if (titles.get(i).equals(selected)) {
                selection = i;
            }
        }
        if (!tabViews.isEmpty()) {
            select(selection, true, false);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void select(int index, boolean isAutoSelect, boolean isByDrag) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : Color.argb(153, 255, 255, 255));
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (listener != null) {
            listener.onSelectChange(index, isAutoSelect, isByDrag);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches every gesture so a swipe that starts on a tab still moves the selection.
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
