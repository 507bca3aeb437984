/*
 * Assigns apps to a fixed pool of numbered worker processes or to per-app dedicated processes, and
 * picks the proxy Activity class for each one. The singleton builds maxProcess ProcessRecord slots
 * at construction. getProcessByAppName first checks for a dedicated process named by the config,
 * then for a slot already holding the app, then claims a free slot, starts it over RPC and
 * recycles earlier slots. Slot i runs in the process named miniapp when i is 0 and miniappN
 * otherwise, and that same name is sent through IRemoteProcessService and ISingleProcessService.
 * All shared state lives in processRecords and specifiedProcessMap.
 */
package com.dalveren.react.sdk.processmanager;

import app.rpc.provider.RpcServiceManager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ProxyActivity;
import com.dalveren.react.sdk.activity.TransparentProxyActivity;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.util.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessManagerService {

    private static final String TAG = "ProcessManagerService";
    /** 进程管理器是单例 **/
    private volatile static ProcessManagerService instance;

    /**
     * Configured dedicated-process name that means the app's main process, where the plain proxy
     * Activity classes are used.
     */
    public static final String MAIN_PROCESS = "main_process";
    /**
     * Base name of pooled worker processes and of their proxy Activity package segment; slot 0
     * uses it bare and slot N appends N.
     */
    public static final String PREFIX_PROCESS = "miniapp";
    public static final String ACTIVITY_PACKAGE_NAME = "com.dalveren.activity";
    public static final String ACTIVITY_PRE_NAME = "ProxyActivity";
    public static final String TRANSPARENT_ACTIVITY_PRE_NAME = "TransparentProxyActivity";

    /** App进程记录 **/
    private final List<ProcessRecord> processRecords = new ArrayList<>();
    /** 指定独立进程的App进程记录 **/
    private final Map<AppRecord, ProcessRecord> specifiedProcessMap = new HashMap<>();

    /**
     * APP进程管理器，初始化进程信息
     */
    private ProcessManagerService() {
        // Creates one slot per configured maximum with ids 0 to maxProcess-1, so a slot's id
        // equals its list index, which getProcessById and tryRecycleProcess rely on; a zero or
        // negative maximum leaves the pool empty and every pooled request gets null.
        int maxProcess = ReactSDK.INSTANCE.getProcessConfig().getMaxProcess();
        for (int i = 0; i < maxProcess; i++) {
            ProcessRecord pcRecord = ProcessRecord.build().setId(i);
            processRecords.add(pcRecord);
        }
    }

    /**
     * 找到一个可分配的进程。
     * 优先返回已启动的空闲进程，否则返回第一个空闲进程。
     *
     * @return 进程记录
     */
    private ProcessRecord findAvailableProcessRecord() {
        // Keeps the first idle slot as a fallback while looking for an idle slot whose process is
        // already started; with slot 0 in use, slot 1 idle and not started and slot 2 idle and
        // started, slot 2 is returned, and without slot 2 it is slot 1. Null means no slot is
        // idle.
        ProcessRecord backupRecord = null;
        for (ProcessRecord processRecord : processRecords) {
            if (processRecord.isUsing()) {
                continue;
            }
            if (backupRecord == null) {
                backupRecord = processRecord;
            }
            // 已启动的空闲进程优先分配
            if (processRecord.isStarted()) {
                return processRecord;
            }
        }
        return backupRecord;
    }

    /**
     * 查找APP进程是否已经存在
     *
     * @param appName App实例
     * @return 进程记录
     */
    private ProcessRecord findExitProcess(AppRecord appName) {
        // Matches by AppRecord.equals against each slot's app; idle slots have a null app and
        // never match, and dedicated-process records are not in this list.
        for (ProcessRecord record : processRecords) {
            if (record == null) {
                continue;
            }
            if (appName.equals(record.getApp())) {
                return record;
            }
        }
        return null;
    }


    /**
     * 如果进程没有启动，则进行启动
     */
    private void forkProcessIfNeed(ProcessRecord pcRecord) {
        ReactLog.i(TAG, "forkProcessIfNeed");
        // Null or already started slots are left alone, so repeated calls send initProcess only
        // once per start.
        if (pcRecord == null || pcRecord.isStarted()) {
            return;
        }
        int processId = pcRecord.getId();
        // Id 0 maps to miniapp and id 3 to miniapp3.
        String processName = processId != 0 ? PREFIX_PROCESS + processId : PREFIX_PROCESS;

        RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(),
                IRemoteProcessService.class).initProcess(processName);
        // The slot is marked started only after the remote call returns; if that call throws, the
        // state stays NOT_START.
        pcRecord.setState(ProcessRecord.STARTED);
    }

    /**
     * Counts only pooled slots that hold an app; dedicated-process records are not included.
     */
    private int getCurrentRunningAppCount() {
        int count = 0;
        for (ProcessRecord processRecord : processRecords) {
            if (processRecord.isUsing()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取进程管理器单例
     *
     * @return 进程管理器实例
     */
    public static ProcessManagerService getInstance() {
        // Double-checked locking; the volatile field makes the fully built pool visible to other
        // threads once it is published.
        if (instance == null) {
            synchronized (ProcessManagerService.class) {
                if (instance == null) {
                    instance = new ProcessManagerService();
                }
            }
        }
        return instance;
    }

    /**
     * 根据进程id获取映射的ProxyActivity Class
     *
     * @param pcRecord 进程记录
     * @param isTransParent 是否透明 activity
     * @return ProxyActivity Class
     */
    public static Class<? extends Activity> getProxyActivity(ProcessRecord pcRecord, boolean isTransParent) {
        if (pcRecord == null) {
            return null;
        }

        // A dedicated process named main_process uses ProxyActivity or TransparentProxyActivity
        // directly rather than a generated class.
        if(pcRecord.isSpecifiedProcess()) {
            if(MAIN_PROCESS.equals(pcRecord.getProcessName())) {
                return isTransParent ? TransparentProxyActivity.class : ProxyActivity.class ;
            }
        }

        try {
            // For pooled slot 2 this builds com.dalveren.activity.miniapp.ProxyActivityMiniapp2,
            // for slot 0 com.dalveren.activity.miniapp.ProxyActivityMiniapp, and for a dedicated
            // process named web com.dalveren.activity.web.ProxyActivityWeb, since dedicated
            // records never get an id suffix.
            String processName = pcRecord.isSpecifiedProcess() ? pcRecord.getProcessName() : PREFIX_PROCESS ;
            String processId = !pcRecord.isSpecifiedProcess() && pcRecord.getId() != 0 ?
                    String.valueOf(pcRecord.getId()) : "";
            String activityPre = isTransParent ? TRANSPARENT_ACTIVITY_PRE_NAME : ACTIVITY_PRE_NAME;
            // Builds a class name such as com.dalveren.activity.miniapp2.ProxyActivityMiniapp2. A
            // missing class is caught below and yields null.
            return (Class<? extends Activity>) Class.forName(ACTIVITY_PACKAGE_NAME + "."
                    + processName + "." + activityPre + toUpperCaseFirstOne(processName) + processId);
        } catch (Exception e) {
            ReactLog.e(TAG, "getProxyActivity : " + e.getMessage(), e);
            return null;
        }
    }

    private ProcessRecord getSpecifiedProcess(AppRecord appRecord) {
        // A cached record is returned first, so the config is consulted only until it names a
        // process for this app; an empty answer is not cached and is asked again on the next call.
        ProcessRecord processRecord = specifiedProcessMap.get(appRecord);
        if (processRecord != null) {
            return processRecord;
        }

        String processName = ReactSDK.INSTANCE.getProcessConfig().specifyProcess(appRecord);
        ReactLog.i(TAG, "getSpecifiedProcess: processName = " + processName);
        if (!TextUtils.isEmpty(processName)) {
            // The dedicated record keeps id -1, is marked started at once without any RPC, and
            // lives only in specifiedProcessMap, so the pool logic never counts, recycles or
            // resets it.
            processRecord = new ProcessRecord();
            processRecord.setApp(appRecord);
            processRecord.setProcessName(processName);
            processRecord.setState(ProcessRecord.STARTED);
            specifiedProcessMap.put(appRecord, processRecord);
            return processRecord;
        }
        return null;
    }

    public static boolean isMainProcess() {
        String currentProcessName = ProcessUtil.getProcessName();
        // True when the current process name equals the package name, the default name of an
        // Android app's main process.
        return ReactSDK.INSTANCE.getContext().getPackageName().equals(currentProcessName);
    }

    /**
     * 判断是否miniapp进程
     *
     * @return boolean
     */
    public static boolean isMiniAppProcess() {
        String processName = ProcessUtil.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            ReactLog.d(TAG, "get process name fail !!!");
            return false;
        }

        // The process counts as a mini-app process if the config lists main_process and this is
        // the main process, or lists this process's suffix; otherwise any name containing miniapp
        // counts.
        List<String> processNames = ReactSDK.INSTANCE.getProcessConfig().allSpecifyProcess();
        if(processNames != null && processNames.size() > 0) {
            if(isMainProcess() && processNames.contains(MAIN_PROCESS)) {
                return true;
            }

            // Strips the package prefix so that com.example:web becomes web before it is compared
            // with the configured names.
            String replaceStr = ReactSDK.INSTANCE.getContext().getPackageName() + ":" ;
            if(processNames.contains(processName.replace(replaceStr ,""))) {
                return true;
            }
        }
        return processName.contains(PREFIX_PROCESS);
    }

    /**
     * 启动一个分配进程
     * @param appRecord App实例
     */
    private ProcessRecord startProcessIfNeedLocked(AppRecord appRecord) {
        ReactLog.i(TAG, "startProcessIfNeedLocked");
        // When no slot is idle, every slot is force-checked and recycled if all its pages have
        // exited, and the search is retried once.
        ProcessRecord pcRecord = findAvailableProcessRecord();
        if (pcRecord == null) {
            tryRecycleProcess(null, true);
            pcRecord = findAvailableProcessRecord();
        }
        // Still finding no slot means every slot holds an app with open pages; dev mode shows a
        // toast and the caller gets null.
        if (pcRecord == null) {
            if(ReactSDK.INSTANCE.getDebugConfig().isDevMode()) {
                Toast.makeText(ReactSDK.INSTANCE.getContext(), "only can support " +
                        ReactSDK.INSTANCE.getProcessConfig().getMaxProcess() + " miniapp", Toast.LENGTH_SHORT).show();
            }
            ReactLog.d(TAG, "There is no assignable process");
            return null;
        }
        // The slot is started before the app is assigned; passing pcRecord to the recycle pass
        // stops it at this slot's id, so only lower slots are considered.
        forkProcessIfNeed(pcRecord);
        pcRecord.setApp(appRecord);
        tryRecycleProcess(pcRecord, false);
        return pcRecord;
    }


    /**
     *  字符串首字母大写
     * @param str 字符串
     * @return 首字母大写字符串
     */
    private static String toUpperCaseFirstOne(String str) {
        // Returns null for empty input; getProxyActivity always passes a non-empty name.
        if(TextUtils.isEmpty(str)){
            return null;
        }
        if(Character.isUpperCase(str.charAt(0)))
            return str;
        else
            return (new StringBuilder()).append(Character.toUpperCase(str.charAt(0))).append(str.substring(1)).toString();
    }

    /**
     * 回收进程，判断当前所有缓存的App进程，
     * 当运行中的App数量超过回收阈值，进行按顺序回收。
     * 从进程索引0进行回收判断，如果该进程没有任何ACTIVITY运行，则回收。
     *
     * @param processRecord 额外不进行回收判断的进程记录，即尝试回收指定进程之前的进程。
     * @param force 是否强制回收，为true时不受回收数量限制。
     */
    private void tryRecycleProcess(ProcessRecord processRecord, boolean force) {
        // With 5 slots in use and a threshold of 3, two slots must be recycled; a count at or
        // below the threshold returns at once unless force is set.
        int maxProcess = ReactSDK.INSTANCE.getProcessConfig().getMaxProcess();
        int currentRunningAppCount = getCurrentRunningAppCount();
        int needRecycleProcessCount = currentRunningAppCount -
                ReactSDK.INSTANCE.getProcessConfig().getRecyclingThreshold();
        ReactLog.i(TAG,"tryRecycleProcess: maxProcess = " + maxProcess
                + " currentRunningAppCount = " + currentRunningAppCount
                + " needRecycleProcessCount = " + needRecycleProcessCount);
        for (int i = 0; i < maxProcess; i++) {
            if(needRecycleProcessCount <= 0  && !force) {
                return;
            }

            // Stops at the excluded slot so only the slots before it are examined; with a null
            // record every index up to maxProcess is checked.
            if(processRecord != null && processRecord.getId() == i) {
                break;
            }

            String processName = i != 0 ? PREFIX_PROCESS + i : PREFIX_PROCESS;

            boolean isAllExit = RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(),
                    ISingleProcessService.class).isAllActivityExit(processName);
            ReactLog.i(TAG,"tryRecycleProcess: isAllExit = " + isAllExit);
            if (isAllExit) {
                // The local slot is cleared before its process is told to kill itself, and each
                // recycled slot lowers the remaining count so a non-forced pass stops once enough
                // are freed.
                ProcessRecord pcRecord = processRecords.get(i);
                resetProcessRecord(pcRecord);
                RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(),
                        ISingleProcessService.class).killSelf(processName);
                needRecycleProcessCount--;
            }
        }
    }

    /**
     * 根据App名称获取APP进程
     *
     * @param appRecord 当前运行APP实例
     * @return 进程记录 APP进程记录
     */
    public ProcessRecord getProcessByAppName(AppRecord appRecord) {
        ReactLog.i(TAG, "getProcessByAppName");
        // Null or invalid apps get no process.
        if(appRecord == null || !appRecord.isValid()){
            return null;
        }
        // A dedicated process configured for the app always takes priority over the pool.
        ProcessRecord processRecord = getSpecifiedProcess(appRecord);
        if (processRecord != null) {
            return processRecord;
        }

        processRecord = findExitProcess(appRecord);
        //进程没有的话，去启动
        if (processRecord == null) {
            // May be null when no slot can be freed; preloading is still considered in that case.
            processRecord = startProcessIfNeedLocked(appRecord);
            int runningCount = getCurrentRunningAppCount();
            // While fewer apps run than the recycling threshold and preloading is enabled, one
            // more idle slot is started ahead of time.
            if(runningCount < ReactSDK.INSTANCE.getProcessConfig().getRecyclingThreshold() &&
                    ReactSDK.INSTANCE.getProcessConfig().isEnablePreloadProcess()) {
                preloadOneProcess();
            }
        }
        return processRecord;
    }

    public ProcessRecord getProcessById(int index) {
        // Bounds use the configured maximum, which matches the list size built in the constructor.
        if (index >= 0 && index < ReactSDK.INSTANCE.getProcessConfig().getMaxProcess()) {
            return processRecords.get(index);
        }
        return null;
    }

    public String getRunningProcessNameByAppName(AppRecord appRecord) {
        // Dedicated records are checked first; for a pooled slot the result is that record's
        // processName field.
        ProcessRecord processRecord = specifiedProcessMap.get(appRecord);
        if (processRecord != null) {
            return processRecord.getProcessName();
        }

        ProcessRecord pcRecord = findExitProcess(appRecord);
        if (pcRecord != null) {
            return pcRecord.getProcessName();
        }
        return null;
    }

    /**
     * 预加载一个进程
     */
    public void preloadOneProcess() {
        ReactLog.i(TAG, "preloadOneProcess");

        // Starts the lowest idle slot that is not yet preloaded and then stops, so each call
        // preloads at most one slot; because the slot is then marked started,
        // findAvailableProcessRecord prefers it over unstarted ones.
        for (int i = 0; i < processRecords.size(); i++) {
            ProcessRecord pcRecord = processRecords.get(i);
            if (pcRecord == null || pcRecord.isUsing() || pcRecord.isPreLoad()) {
                continue;
            }

            String processName = i != 0 ? PREFIX_PROCESS + i : PREFIX_PROCESS;
            RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(),
                    IRemoteProcessService.class).initProcess(processName);
            pcRecord.setPreLoad(true);
            pcRecord.setState(ProcessRecord.STARTED);
            break;
        }
    }

    /**
     * reset keeps id and processName, so a recycled pooled slot stays at its index.
     */
    private void resetProcessRecord(ProcessRecord processRecord) {
        processRecord.reset();
    }
}
