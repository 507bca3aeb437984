package com.dalveren.shpssdk.oaid.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.identifier.fetch.BaseSupplier;
import com.dalveren.shpssdk.oaid.provider.IdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidHelperTest {

    @Test
    public void unknownMakerAnswersNotSupportedWithoutBinding() {
        RiskTokenManager2.getInstance().initContext(RuntimeEnvironment.getApplication());

        final List<Object> answers = new ArrayList<>();
        OaidHelper.requestOaid(new IdCallback() {
            @Override
            public void onSuccess(String oaid) {
                answers.add("success:" + oaid);
            }

            @Override
            public void onError(boolean isSupported, String errMsg) {
                answers.add(isSupported);
                answers.add(errMsg);
            }
        });

        assertFalse(OaidHelper.isSupported());
        assertEquals(2, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0));
        assertNull(answers.get(1));
    }

    @Test(timeout = 30000)
    public void bindThatNeverConnectsAnswersAnError() {
        final List<Object> answers = new ArrayList<>();
        new BaseSupplier(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public Intent createBindIntent() {
                return new Intent().setClassName("com.example.ids", "com.example.ids.IdService");
            }
        }.getOaid(new IdCallback() {
            @Override
            public void onSuccess(String oaid) {
                answers.add("success:" + oaid);
            }

            @Override
            public void onError(boolean isSupported, String errMsg) {
                answers.add(isSupported);
                answers.add(errMsg);
            }
        });

        assertEquals(Boolean.TRUE, answers.get(0));
        assertTrue(String.valueOf(answers.get(1)).contains("TimeoutException"));
    }
}
