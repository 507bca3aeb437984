/*
 * Creates a new FoodCronetServiceImpl via its no-argument constructor each time call() runs;
 * nothing is cached between calls.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.quic.FoodCronetServiceImpl;

import java.util.concurrent.Callable;

public class FoodCronetServiceImpl_Callable implements Callable<FoodCronetServiceImpl> {
    @Override
    public FoodCronetServiceImpl call() throws Exception {
        return new FoodCronetServiceImpl();
    }
}
