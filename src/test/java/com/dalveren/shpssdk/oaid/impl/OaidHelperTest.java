package com.dalveren.shpssdk.oaid.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalveren.shpssdk.device.RiskTokenManager2;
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
}
