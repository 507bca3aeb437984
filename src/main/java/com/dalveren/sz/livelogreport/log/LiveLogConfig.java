/*
 * Process-wide singleton that holds logging settings, set through chained setters before first
 * use. initMMClog turns them into one-time setup of MMCLog: it installs an MMCXLog when no
 * implementation is set, applies retention, level and file size, and opens the file appender under
 * the app's files directory. setContext must be called first, because setup throws without a
 * context. Flush and close are forwarded to MMCLog.
 */
package com.dalveren.sz.livelogreport.log;

import android.content.Context;
import android.util.Log;

public class LiveLogConfig {

    private static final String TAG = "LiveLogConfig";
    /**
     * Static, so the once-only setup covers the single instance; it is cleared only after the
     * context check passes, so a call made without a context can be retried.
     */
    private static volatile boolean mNeedInit = true;

    public static final String DEFAULT_LOG_PATH = "com.dalveren.mmcplayer/livelog";
    public static final String DEFAULT_PREFIX_NAME = "mmclivelog";
    /**
     * 10 * 24 * 60 * 60 evaluates to 864000, which is ten days counted in seconds.
     */
    public static final long MAX_LOG_ALIVE_TIME = 10 * 24 * 60 * 60; // 默认保存的时间为10*24小时
    /**
     * 2 * 1024 * 1024 = 2097152, passed to MMCLog.setMaxFileSize during setup.
     */
    public static final long MAX_LOG_ALIVE_FILE_SIZE = 2 * 1024 * 1024; // 最大存储文件大小2M

    private Context mContext;
    private String mPubKey = "";
    private int mCacheDay = 0;
    private String mAbsolutePath = "";
    private boolean mCanWriteLog = true;
    private boolean mIsLoadLib = true;
    private long mMaxAliveDay = MAX_LOG_ALIVE_TIME;
    private final long mMaxFileSize = MAX_LOG_ALIVE_FILE_SIZE;
    // 是否记录在有控制台输出
    private boolean mOpenConsoleLog = true;
    // 在开启控制台就输入的情况下是否输出info向上及的日志信息
    private boolean mOpenLogLevel = false;
    //日志文件存储路径
    private String mLogPath = DEFAULT_LOG_PATH;
    //日志前缀名称
    private String mNamePrefix = DEFAULT_PREFIX_NAME;

    private LiveLogConfig() {
    }

    /**
     * Static helper that returns the files directory plus /slivesdk; setup itself writes under
     * /livelog and /xlivelog instead.
     */
    public static String buildLogPath(Context context) {
        return context.getFilesDir().getPath() + "/slivesdk";
    }

    /**
     * Holder idiom: INSTACE is created when ConfigHolder is first accessed, and JVM class
     * initialization makes that happen once.
     */
    public static class ConfigHolder{
        public static final LiveLogConfig INSTACE = new LiveLogConfig();

        private ConfigHolder() {
        }
    }

    public static LiveLogConfig getInstance() {
        return ConfigHolder.INSTACE;
    }

    public LiveLogConfig setContext(Context context) {
        // Keeps the application context rather than the passed one; a null argument throws
        // NullPointerException here.
        this.mContext = context.getApplicationContext();
        return this;
    }

    public LiveLogConfig setPubKey(String pubKey) {
        this.mPubKey = pubKey;
        return this;
    }

    public String getPubKey() {
        return mPubKey;
    }

    public Context getContext() {
        return mContext;
    }

    public LiveLogConfig setCacheDay(int cacheDay) {
        this.mCacheDay = cacheDay;
        return this;
    }

    public int getCacheDay() {
        return mCacheDay;
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public LiveLogConfig setCanWriteLog(boolean canWriteLog) {
        this.mCanWriteLog = canWriteLog;
        return this;
    }

    public boolean canWriteLog() {
        return mCanWriteLog;
    }

    public LiveLogConfig setIsLoadLib(boolean isLoadLib) {
        this.mIsLoadLib = isLoadLib;
        return this;
    }

    // 设置文件保存时间，默认10天
    public LiveLogConfig setMaxAliveDay(long day){
        this.mMaxAliveDay = day;
        return this;
    }

    // 设置log的文件前缀
    public LiveLogConfig setNamePrefix(String mName) {
        // An underscore is appended, so setNamePrefix("abc") stores "abc_"; the default prefix has
        // none.
        this.mNamePrefix = mName+"_";
        return this;
    }

    // 是否记录在有控制台输出,默认记录
    public LiveLogConfig setOpenConsoleLog(boolean mOpenConsoleLog) {
        this.mOpenConsoleLog = mOpenConsoleLog;
        return this;
    }

    // 在开启控制台输出的情况，是否输入info向上及的日志信息
    public LiveLogConfig setOpenLogLevel(int level) {
        // True only when level equals the LEVEL_VERBOSE ordinal; any other level clears the flag,
        // and LiveLog then keeps debug, warn, error and verbose at their own levels.
        mOpenLogLevel = level == LogLevel.LEVEL_VERBOSE.ordinal();
        return this;
    }

    // 在开启控制台输出的情况，是否输入info向上及的日志信息
    public boolean isOpenLogLevel() {
        return mOpenLogLevel;
    }


    // 获取是否记录在有控制台输出
    public boolean getOpenConsoleLog() {
        return mOpenConsoleLog;
    }

    // 设置文件保存路径
    public LiveLogConfig setLogPath(String mLogPath) {
        this.mLogPath = mLogPath;
        return this;
    }

    // 日志前缀
    public String getNamePrefix() {
        return mNamePrefix;
    }

    // 日志保存路径
    public String getLogPath() {
        return mLogPath;
    }

    public void destroy() {
        MMCLog.appenderClose();
    }

    /**
     * 刷新日志
     * @param isSync
     */
    public void appenderFlush(boolean isSync){
        try {
            MMCLog.appenderFlushSync(isSync);
        } catch (Throwable t) {
            MMCLog.e(TAG, "appenderFlush error = " + t.toString(),"");
        }
    }

    /**
     * 初始化日志模块
     */
    public synchronized void initMMClog() throws Throwable {
        if (!mNeedInit) {
            return;
        }
        if (this.mContext == null) {
            throw new Exception("mContext need must be not null");
        }
        mNeedInit = false;

        // Log files go to <filesDir>/livelog and the cache goes to <filesDir>/xlivelog, both under
        // the app's private storage.
        mAbsolutePath = mContext.getFilesDir() + "/livelog";

        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcxlog");
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());
        }

        String logCacheDir =  mContext.getFilesDir() + "/xlivelog";
        String namePrefix = getNamePrefix();
        MMCLog.LogImp logImp = MMCLog.getImpl();
        if (logImp == null) {
            logImp = new MMCXLog();
        }
        MMCLog.setLogImp(logImp);
        // Retention is applied only when mIsLoadLib is true; otherwise setMaxAliveTime is not
        // called.
        if (mIsLoadLib) {
            MMCLog.setMaxAliveTime(mMaxAliveDay);
        }
        // With console output on, the appender opens at verbose level; with it off, the appender
        // opens at info level, so the console flag also sets the level passed to appenderOpen.
        if (mOpenConsoleLog) {
            MMCLog.setLogLevel(LogLevel.LEVEL_VERBOSE.ordinal());
            MMCLog.appenderOpen(LogLevel.LEVEL_VERBOSE.ordinal(), 0, logCacheDir, mAbsolutePath, namePrefix, 0, getPubKey(), "");
        } else {
            MMCLog.setLogLevel(LogLevel.LEVEL_INFO.ordinal());
            MMCLog.appenderOpen(LogLevel.LEVEL_INFO.ordinal(), 0, logCacheDir, mAbsolutePath, namePrefix, 0, getPubKey(), "");
        }
        MMCLog.setConsoleLogOpen(mOpenConsoleLog);
        MMCLog.setMaxFileSize(mMaxFileSize);
    }
}
