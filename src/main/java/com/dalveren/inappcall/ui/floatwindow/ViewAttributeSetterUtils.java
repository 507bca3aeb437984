/*
 * Static helpers that each find a child view by id through the given ViewAttributeSetter, apply
 * one attribute, and return thiz.getSelf() so calls can be chained. Resource-based color variants
 * resolve the color with ContextColors, using the found view's own Context. The type parameter
 * SubClass is not used by any method.
 */
package com.dalveren.inappcall.ui.floatwindow;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ContextColors;

/**
 * Static helpers for {@link ViewAttributeSetter}: each sets an attribute on the view
 * with the given id and returns the setter.
 */
public final class ViewAttributeSetterUtils<SubClass extends ViewAttributeSetter> {
    public static ViewAttributeSetter setBackgroundTint(ViewAttributeSetter thiz, int id, int color) {
        // ColorStateList.valueOf wraps one color into a state list, so every view state gets the
        // same tint.
        thiz.findViewById(id).setBackgroundTintList(ColorStateList.valueOf(color));
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setBackgroundTintRes(ViewAttributeSetter thiz, int id, int resId) {
        View view = thiz.findViewById(id);
        // The resource id is resolved against the view's Context before being wrapped the same way
        // as in setBackgroundTint.
        view.setBackgroundTintList(ColorStateList.valueOf(ContextColors.getColor(view.getContext(), resId)));
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setOnClickListener(ViewAttributeSetter thiz, int id, View.OnClickListener listener) {
        thiz.findViewById(id).setOnClickListener(listener);
        return thiz.getSelf();
    }

    /**
     * The view with this id must be a TextView or a subclass of it. Otherwise the cast throws
     * ClassCastException, and the same holds for setTextRes, setTextColor, setTextColorRes and
     * setGravity.
     */
    public static ViewAttributeSetter setText(ViewAttributeSetter thiz, int id, CharSequence text) {
        ((TextView) thiz.findViewById(id)).setText(text);
        return thiz.getSelf();
    }

    /**
     * resId is a string resource, which TextView.setText(int) looks up itself.
     */
    public static ViewAttributeSetter setTextRes(ViewAttributeSetter thiz, int id, int resId) {
        ((TextView) thiz.findViewById(id)).setText(resId);
        return thiz.getSelf();
    }


    public static ViewAttributeSetter setTextColor(ViewAttributeSetter thiz, int id, int col) {
        ((TextView) thiz.findViewById(id)).setTextColor(col);
        return thiz.getSelf();
    }

    /**
     * Turns a color resource id into a color int using the TextView's Context, unlike
     * setTextColor, which takes the color value directly.
     */
    public static ViewAttributeSetter setTextColorRes(ViewAttributeSetter thiz, int id, int resId) {
        TextView tv = (TextView) thiz.findViewById(id);
        tv.setTextColor(ContextColors.getColor(tv.getContext(), resId));
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setBackgroundColor(ViewAttributeSetter thiz, int id, int col) {
        thiz.findViewById(id).setBackgroundColor(col);
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setBackgroundResource(ViewAttributeSetter thiz, int id, int resId) {
        thiz.findViewById(id).setBackgroundResource(resId);
        return thiz.getSelf();
    }


    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public static ViewAttributeSetter setVisibility(ViewAttributeSetter thiz, int id, int visibility) {
        thiz.findViewById(id).setVisibility(visibility);
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setGravity(ViewAttributeSetter thiz, int id, int gravity) {
        ((TextView) thiz.findViewById(id)).setGravity(gravity);
        return thiz.getSelf();
    }

    /**
     * The view must be an ImageView, here and in setImageBitmap, or the cast throws
     * ClassCastException.
     */
    public static ViewAttributeSetter setImageResource(ViewAttributeSetter thiz, int id, int resId) {
        ((ImageView) thiz.findViewById(id)).setImageResource(resId);
        return thiz.getSelf();
    }

    public static ViewAttributeSetter setImageBitmap(ViewAttributeSetter thiz, int id, Bitmap bm) {
        ((ImageView) thiz.findViewById(id)).setImageBitmap(bm);
        return thiz.getSelf();
    }
}
