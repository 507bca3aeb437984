/*
 * Tracks how many pages are open in the current process and lets that process end itself. The
 * count starts at zero, changes only through increasePageNumber and decreasePageNumber, and
 * isAllActivityExit is true exactly when it is zero.
 */
package com.dalveren.react.sdk.processmanager;

import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.util.task.TaskManager;

public class SingleProcessCounter {
    private static final String TAG = "SingleProcessCounter";
    private int pageNumber;
    private volatile static SingleProcessCounter instance;
    public static SingleProcessCounter get() {
        if(instance == null) {
            synchronized (SingleProcessCounter.class) {
                if(instance == null) {
                    instance = new SingleProcessCounter();
                }
            }
        }
        return instance ;
    }

    public void killSelf() {
        ReactLog.i(TAG,"killSelf");
        // The kill and exit run later on the UI thread, so killSelf returns to its caller first.
        TaskManager.postOnUIThread(()-> {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        });
    }

    private SingleProcessCounter(){
    }

    public void decreasePageNumber() {
        pageNumber -- ;
    }


    public void increasePageNumber() {
        pageNumber ++ ;
    }

    public boolean isAllActivityExit() {
        return pageNumber == 0 ;
    }
}
