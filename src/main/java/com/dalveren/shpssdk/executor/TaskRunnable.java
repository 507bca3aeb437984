/*
 * Runs one worker on a pool thread and delivers its result, error or cancellation to listeners on
 * the main thread. An atomic state goes from IDLE to STARTED and then to COMPLETED, FAILED or
 * INTERRUPTED, while cancel() can switch IDLE or STARTED to INTERRUPTING and interrupt the running
 * thread. release() ends a task by removing it from the dispatcher's pending queue, cancelling its
 * future and calling the finish listener.
 */
package com.dalveren.shpssdk.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveren.shpssdk.codec.StringCodec;

import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 任务的基本执行体，运行在各类线程池中
 */
class TaskRunnable<T> implements Runnable {

	private static final String TAG = TaskRunnable.class.getSimpleName();
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
	private static final int STATE_IDLE = 0;		// 空闲状态
	private static final int STATE_STARTED = 1;	// 开始状态
	private static final int STATE_INTERRUPTING = 2; // 打断中
	private static final int STATE_INTERRUPTED= 3;	// 已打断
	private static final int STATE_FAILED = 4;		// 失败状态
	private static final int STATE_COMPLETED = 5;	// 完成状态
	
	private Callbacks.Worker2<T> worker;
	private Callbacks.SuccessListener<T> successListener;
	private Callbacks.CancelListener cancelListener;
	private Callbacks.ErrorListener errorListener;
	private Callbacks.FinishListener finishListener;
	
	private ScheduledFuture future;
	/**
	 * Cleared in finally under the same lock that cancel() holds while interrupting, so cancel()
	 * does not interrupt the thread once run() has cleared it.
	 */
	private volatile Thread runningThread;
	private AtomicInteger state = new AtomicInteger(STATE_IDLE);

	/**
	 * When true, run() also proceeds while the state is STARTED, and success leaves the task
	 * unreleased.
	 */
	private boolean interruptible = false;

	public TaskRunnable() {}

	@Override
	public void run() {
		try {
			runningThread = Thread.currentThread();
			// Example: a non-interruptible task runs once, from IDLE; a second call, or a call
			// after cancel() set INTERRUPTING, only releases.
			if(state.compareAndSet(STATE_IDLE, STATE_STARTED) || (interruptible && state.get() == STATE_STARTED)){
				if(worker == null){
					return;
				}
				T result = worker.onDoTask();
				if(interruptible){
					if(state.get() == STATE_STARTED){
						runOnMainThread(() -> notifySuccess(result));
					} else {
						release();//if interrupted
					}
				} else {
					// This fails if cancel() switched the state during onDoTask, so the result is
					// dropped and the task is released instead.
					if (state.compareAndSet(STATE_STARTED, STATE_COMPLETED)) {
						runOnMainThread(() -> notifySuccess(result));
					} else {
						release();//if interrupted
					}
				}
			} else {
				release();//if already Running
			}
		} catch (Throwable e){
			// worker 被打断时按取消处理，其余异常按失败处理
			if (e instanceof InterruptedException) {
				// Each listener is posted whatever the state was; the transitions record
				// INTERRUPTED or FAILED only when the current state matches.
				state.compareAndSet(STATE_INTERRUPTING, STATE_INTERRUPTED);
				runOnMainThread(() -> notifyCancel());
			} else {
				state.compareAndSet(STATE_STARTED, STATE_FAILED); 
				runOnMainThread(() -> notifyError(e));
			}
		} finally {
			synchronized (this) {
				runningThread = null;
			}
		}
	}

	public void setFuture(ScheduledFuture future) {
		this.future = future;
	}	
	
	/**
	 * Called from run() on the pool thread or from the notify methods on the main thread; any
	 * exception, including one from the finish listener, is only logged.
	 */
	public void release(){ 
		try {
			Queue<TaskRunnable> pendingTasks = TaskDispatcher.getInstance().getPendingTasks();
			if(pendingTasks != null){
				pendingTasks.remove(this);
			}
			
			if(future != null){
				future.cancel(true);
			}
			future = null;
			
			if(finishListener != null){
				finishListener.onFinish();
			}
		} catch (Throwable e) {
			Log.e(TAG, StringCodec.decodeXor("111E181F061F1E1812570317051E5712181618021802100504561005051904554D57", "wwvvuwwvu") + e.toString());
		}
	}

	private void notifySuccess(T response){
		if(successListener != null){
			successListener.onSuccess(response);
		}
		if(!interruptible) {
			release();
		}
	}

	private void notifyError(Throwable e){
		if(errorListener != null){
			errorListener.onError(e);
		}
		release();
	}

	private void notifyCancel(){
		if(cancelListener != null){
			cancelListener.onCancel();
		}
		release();
	}

	private static void runOnMainThread(Runnable runnable){
		if(Looper.myLooper() == Looper.getMainLooper()){
			runnable.run();
		}else{
			MAIN_HANDLER.post(runnable);
		}
	}

	public TaskRunnable<T> setSuccessListener(Callbacks.SuccessListener<T> successListener) {
		this.successListener = successListener;
		return this;
	}

	public void setInterruptible(boolean interruptible){
		this.interruptible = interruptible;
	}

	public TaskRunnable<T> setWorker(Callbacks.Worker2<T> worker) {
		this.worker = worker;
		return this;
	}
	
	public boolean cancel(){
		// On success the state is INTERRUPTING; the cancel listener fires only if the worker then
		// throws InterruptedException, and if the worker returns normally, run() just releases the
		// task.
		if (state.compareAndSet(STATE_IDLE, STATE_INTERRUPTING) || 
			state.compareAndSet(STATE_STARTED, STATE_INTERRUPTING)) {
            synchronized (this) {
                if (runningThread != null) {
                    runningThread.interrupt();
                }
            }
            return true;
        }else {
        	Log.e(TAG, StringCodec.decodeXor("141618191A025715161914131B55021F13570316051C", "wwvwuvwvw"));
        }
		return false;
	}

	public TaskRunnable<T> setFinishListener(Callbacks.FinishListener finishListener) {
		this.finishListener = finishListener;
		return this;
	}

	public TaskRunnable<T> setCancelListener(Callbacks.CancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public TaskRunnable<T> setErrorListener(Callbacks.ErrorListener errorListener) {
		this.errorListener = errorListener;
		return this;
	}
}
