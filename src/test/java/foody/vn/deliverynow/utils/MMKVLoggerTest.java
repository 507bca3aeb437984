package foody.vn.deliverynow.utils;

import static org.junit.Assert.assertEquals;

import app.config.AppConfig;
import app.logging2.LogCollector;
import com.dalveren.android.log.impl.LogManager;
import com.dalveren.android.log.service.data.LogCollectMsg;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import org.junit.Test;

public class MMKVLoggerTest {

    /** Records "level tag message" for each call. */
    private static class Recorder implements LogCollector {
        final List<String> lines = new ArrayList<>();

        private void add(String level, String tag, Function0<String> msg) {
            lines.add(level + " " + tag + " " + msg.invoke());
        }

        @Override public void reportLog(LogCollectMsg logInfo) { }
        @Override public void logVerbose(String tag, Function0<String> msg) { add("V", tag, msg); }
        @Override public void logDebug(String tag, Function0<String> msg) { add("D", tag, msg); }
        @Override public void logInfo(String tag, Function0<String> msg) { add("I", tag, msg); }
        @Override public void logWarn(String tag, Function0<String> msg) { add("W", tag, msg); }
        @Override public void logError(String tag, Function0<String> msg) { add("E", tag, msg); }
        @Override public void setUploadUrl(String url) { }
        @Override public void configure(AppConfig config) { }
    }

    @Test
    public void mmkvLogsReachTheCollectorAtTheirOwnLevel() {
        Recorder recorder = new Recorder();
        LogManager.INSTANCE.setImpl(recorder);
        MMKVLogger logger = new MMKVLogger();

        logger.mmkvLog(MMKVLogLevel.LevelDebug, "a.cpp", 12, "f", "m");
        logger.mmkvLog(MMKVLogLevel.LevelInfo, "a.cpp", 13, "g", "n");
        logger.mmkvLog(MMKVLogLevel.LevelWarning, "b.cpp", 1, "h", "o");
        logger.mmkvLog(MMKVLogLevel.LevelError, "b.cpp", 2, "i", "p");

        assertEquals(List.of(
                "D MMKVLogger <a.cpp:12::f> m",
                "I MMKVLogger <a.cpp:13::g> n",
                "W MMKVLogger <b.cpp:1::h> o",
                "E MMKVLogger <b.cpp:2::i> p"), recorder.lines);
    }
}
