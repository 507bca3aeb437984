package com.dalveren.sz.library.livechat.view.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeLiveDataTest {

    @Test
    public void throwingObserverIsContainedAndOthersStillGetTheValue() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SafeLiveData<String> data = new SafeLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observe(owner, value -> {
            throw new IllegalStateException("observer failed");
        });
        data.observe(owner, seen::add);

        data.setValue("a");

        assertEquals(List.of("a"), seen);
    }

    @Test
    public void sameObserverIsRegisteredOnceAndPostedValuesArriveOnTheMainLooper() throws Exception {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SafeLiveData<String> data = new SafeLiveData<>();
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;
        data.observe(owner, observer);
        data.observe(owner, observer);

        Thread worker = new Thread(() -> data.postValue("b"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("b"), seen);
    }

    @Test
    public void removedObserverGetsNoMoreValues() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SafeLiveData<String> data = new SafeLiveData<>();
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;
        data.observe(owner, observer);

        data.removeObserver(observer);
        data.setValue("c");

        assertEquals(List.of(), seen);
    }
}
