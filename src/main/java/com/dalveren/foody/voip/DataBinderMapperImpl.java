/*
 * Creates data-binding objects for layouts by looking each layout id up in a SparseIntArray that
 * maps it to a local index. It then checks the root view's tag before building
 * ActivityCallBindingImpl. collectDependencies also returns the base-adapters mapper, so the data
 * binding library consults that mapper as well.
 */
package com.dalveren.foody.voip;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import call.ui.ActivityCallBindingImpl;
import app.call.res.LayoutIds;

//@formatter:off
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout ids and values are local indices starting at 1. SparseIntArray.get returns 0
     * for a key that was never put, which is why callers test for a value above 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(LayoutIds.activity_call, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> binderMappers = new ArrayList<>(1);
        binderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return binderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not registered in the static block yields 0, so the method skips straight to
        // returning null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Layouts inflated for data binding carry a tag on the root view, so a missing tag
            // throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the "layout/activity_call_0" tag is accepted for this layout; any other
                    // tag throws IllegalArgumentException.
                    if ("layout/activity_call_0".equals(tag)) {
                        return new ActivityCallBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For a null or empty array the method returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. No case here builds a binding, so even a
            // registered layout with a tag ends in null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
//@formatter:on
