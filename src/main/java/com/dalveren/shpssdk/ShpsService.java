package com.dalveren.shpssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the security engine's checks in its own process and answers them through IRiskService.
 */
public class ShpsService extends Service {

    private final IRiskService.RiskServiceStub binder = new IRiskService.RiskServiceStub() {
        @Override
        public ShpsResult getResult(int key) {
            return ShpsSdk.fromCode(key);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
