/*
 * Gives every tab passed to addTab a single-line TextView, centered both ways, that holds the tab
 * text and the tab_text_color state list, and only then lets TabLayout add the tab.
 */
package com.dalveren.sz.sysalia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.resource.ColorRes;

public class SSZTabLayout extends TabLayout {

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        TextView view = new TextView(getContext());
        view.setText(tab.getText());
        view.setSingleLine();
        view.setTextColor(getResources().getColorStateList(ColorRes.tab_text_color));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Copies the initial selection onto the new view so its color state list matches from the
        // start.
        view.setSelected(setSelected);
        tab.setCustomView(view);
        super.addTab(tab, position, setSelected);
    }

    public SSZTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
