/*
 * Walks a view tree depth first, detaching drawable callbacks, clearing image drawables and
 * emptying containers, so that views, drawables and adapters stop referring to each other.
 */
package com.ixtefen.android.appkit.tools;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ixtefen.android.appkit.logging.BBAppLogger;

public class BBLeakFixing {
    public static void unbindDrawables(View view) {
        if (view == null) return;

        // Drawable per-view cleaning to break link
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView){
            ImageView iv = (ImageView) view;
            if (iv.getDrawable()!=null){
                Drawable d = iv.getDrawable();
                d.setCallback(null);
                iv.setImageDrawable(null);
            }
        }
        // View recursion into the children
        else if (view instanceof ViewGroup) {
            // Children are handled before the container is emptied below, since after
            // removeAllViews the child count is zero and they would be skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            try {
                // cleaning for expandable list view is special
                if (view instanceof AdapterView) {
                    // AdapterView throws on removeAllViews, so adapter views drop their adapter
                    // instead; an ExpandableListView is left untouched.
                    if (!(view instanceof ExpandableListView))
                        ((AdapterView) view).setAdapter(null);
                } else {
                    ((ViewGroup) view).removeAllViews();
                }
            } catch (Exception e) {
                BBAppLogger.e(e);
            }
        }
    }
}
