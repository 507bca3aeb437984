/*
 * Builds a new SafeModeImpl on every call() through its no-argument constructor, so repeated calls
 * yield distinct instances.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.safemode.SafeModeImpl;

import java.util.concurrent.Callable;

public class SafeModeImpl_Callable implements Callable<SafeModeImpl> {
    @Override
    public SafeModeImpl call() throws Exception {
        return new SafeModeImpl();
    }
}
