/*
 * Routes the app's logging interface to a static logging facade. The constructor configures that
 * facade with a console output built with the hiddenDebug flag and a file output whose files come
 * from LogFileStrategy. Every logging method passes its arguments straight to the facade and
 * catches any Throwable, printing its stack trace, so a failing output does not propagate to the
 * caller. forTag wraps the facade's tagged printer in a DelegatingLogger.
 */
package logging;

import android.content.Context;

import app.errorlog.LogSink;
import app.errorlog.Logger2;

import logcore.ConsoleFormat;
import logcore.FileFormat;
import logcore.LogFacade;

import logoutput.ConsoleOutput;
import logoutput.FileOutput;

public class ConfiguredLogger implements Logger2 {

    public ConfiguredLogger(Context context, boolean hiddenDebug) {
        // Console lines are tagged and the thread display is turned off; depth and offset go to
        // the format builder unchanged.
        ConsoleFormat logConfiguration = ConsoleFormat.builder().showThread(false).depth(0).offset(7).tag("SZ")
                .build();
        // The facade is static, so each new instance adds both outputs again to the same shared
        // facade.
        LogFacade.addOutput(new ConsoleOutput(hiddenDebug, logConfiguration));
        FileFormat fileConfiguration = FileFormat.builder().tag("SZ").strategy(new LogFileStrategy(context)).build();
        LogFacade.addOutput(new FileOutput(Boolean.TRUE, fileConfiguration));
    }

    @Override
    public void debug(String message, Object... args) {
        try {
            LogFacade.debug(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        try {
            LogFacade.error(throwable, message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(String message, Object... args) {
        try {
            LogFacade.info(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public LogSink forTag(String tag) {
        // Unlike the other methods, this call has no try/catch, so a failure inside LogFacade.tag
        // reaches the caller.
        return new DelegatingLogger(LogFacade.tag(tag));
    }

    @Override
    public void warn(String message, Object... args) {
        try {
            LogFacade.warn(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verbose(String message, Object... args) {
        try {
            LogFacade.verbose(message, args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dump(Object obj) {
        try {
            LogFacade.dump(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
