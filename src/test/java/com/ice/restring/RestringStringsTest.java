package com.ice.restring;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import foody.vn.deliverynow.R;

@RunWith(RobolectricTestRunner.class)
public class RestringStringsTest {

    @Test
    public void serverStringsReplaceTheAppStringsOfTheCurrentLanguageOnly() {
        Context app = RuntimeEnvironment.getApplication();
        Locale[] current = {new Locale("vi")};
        Restring.f(app, () -> current[0]);

        Restring.h("vi", Collections.singletonMap("app_name", "Giao\\nNgay \\\"Now\\\""));

        assertEquals("Giao\nNgay \"Now\"", Restring.a().b(R.string.app_name));
        current[0] = Locale.ENGLISH;
        assertEquals("Food Delivery", Restring.a().b(R.string.app_name));
    }
}
