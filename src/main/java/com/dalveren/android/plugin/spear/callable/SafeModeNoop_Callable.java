/*
 * Each call() returns a newly constructed SafeModeNoop; this Callable holds no state and caches
 * nothing.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.safemode.SafeModeNoop;

import java.util.concurrent.Callable;

public class SafeModeNoop_Callable implements Callable<SafeModeNoop> {
    @Override
    public SafeModeNoop call() throws Exception {
        return new SafeModeNoop();
    }
}
