package com.dalveren.android.log.impl;

import static org.junit.Assert.assertEquals;

import app.config.AppConfig;
import app.logging2.LogCollector;
import com.dalveren.android.log.service.data.LogCollectMsg;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class LogManagerTest {

    @Test
    public void eachLevelReachesTheCollectorAtTheSameLevel() {
        final List<String> calls = new ArrayList<>();
        LogManager.INSTANCE.setImpl(new LogCollector() {
            private void add(String level, String tag, Function0<String> msg) {
                calls.add(level + ":" + tag + ":" + msg.invoke());
            }

            @Override public void reportLog(LogCollectMsg logInfo) { }
            @Override public void logVerbose(String tag, Function0<String> msg) { add("V", tag, msg); }
            @Override public void logDebug(String tag, Function0<String> msg) { add("D", tag, msg); }
            @Override public void logInfo(String tag, Function0<String> msg) { add("I", tag, msg); }
            @Override public void logWarn(String tag, Function0<String> msg) { add("W", tag, msg); }
            @Override public void logError(String tag, Function0<String> msg) { add("E", tag, msg); }
            @Override public void setUploadUrl(String url) { }
            @Override public void configure(AppConfig config) { }
        });
        LogManager.verbose("t", () -> "v");
        LogManager.debug("t", () -> "d");
        LogManager.info("t", () -> "i");
        LogManager.warn("t", () -> "w");
        LogManager.error("t", () -> "e");
        assertEquals("[V:t:v, D:t:d, I:t:i, W:t:w, E:t:e]", calls.toString());
    }
}
