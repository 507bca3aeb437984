/*
 * Supplies a fresh InAppCallService on each call(), built with its no-argument constructor and
 * never cached here.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.inappcall.InAppCallService;

import java.util.concurrent.Callable;

public class InAppCallService_Callable implements Callable<InAppCallService> {
    @Override
    public InAppCallService call() throws Exception {
        return new InAppCallService();
    }
}
