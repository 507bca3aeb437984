/*
 * Collects a task's worker, listeners, cache policy, priority, retry count and timing through
 * chained setters; execute() checks the combination and passes everything to the TaskDispatcher
 * singleton's enqueue. When a check fails, the task is dropped without any callback.
 */
package com.dalveren.shpssdk.executor;

import java.util.concurrent.TimeUnit;

/**
 * Builder类，用于解析各类参数，如优先级，缓存策略等
 *
 */
public class TaskBuilder <T> {
	
	private CachePolicy cachePolicy;
	private long timeout = 0;
	private TimeUnit timeUnit;
	private Callbacks.CancelListener cancelListener;
	private Callbacks.SuccessListener<T> successListener;
	private Callbacks.FinishListener finishListener;
	private Callbacks.ErrorListener errorListener;
	private Callbacks.Worker2<T> worker;
	private int priority;
	private long interval = 0;
	/**
	 * Defaults to 5 retries and is passed to enqueue unchanged.
	 */
	private int retryCount = 5;
	
	public TaskBuilder<T> setTimeout(long timeoutMillis){
		this.timeout = timeoutMillis;
		return this;
	}
	
	public TaskBuilder<T> setTimeUnit(TimeUnit timeUnit){
		this.timeUnit = timeUnit;
		return this;
	}
	
	public TaskBuilder<T> setWorker(Callbacks.Worker2<T> worker){
		this.worker = worker;
		return this;
	}
	
	public TaskBuilder<T> setSuccessListener(Callbacks.SuccessListener<T> successListener){
		this.successListener = successListener;
		return this;
	}

	public TaskBuilder<T> setRetryCount(int retryCount){
		this.retryCount = retryCount;
		return this;
	}
	
	public TaskBuilder<T> setErrorListener(Callbacks.ErrorListener errorListener){
		this.errorListener = errorListener;
		return this;
	}
	
	public TaskBuilder<T> setCachePolicy(CachePolicy cachePolicy){
		this.cachePolicy = cachePolicy;
		return this;
	}
	
	public void execute(){
		//如果没有优先级则必须设置缓存策略
		if( (cachePolicy == null) || (worker == null) ){
			// A missing cache policy or worker drops the task.
			return;
		}
		
		// Priority defaults to 0, and a priority of 0 or below is accepted only with a cache
		// policy other than NO_CACHE.
		if(priority <= 0){
			if(cachePolicy == CachePolicy.NO_CACHE){
				return;
			}
		}
		
		//如果设置了定时任务，则必须同时设置时间单位
		if(timeUnit == null){
			// Example: setTimeout(3000) without setTimeUnit gives timeout 3000 and a null unit, so
			// the task is dropped; a null unit passes only when timeout and interval are both 0.
			if(timeout != 0 || interval != 0){
				return;
			}
		}
		
		TaskDispatcher.getInstance().enqueue(cachePolicy, worker, priority, retryCount, timeout, interval, timeUnit, cancelListener, successListener, finishListener, errorListener);
	}

	public TaskBuilder<T> setCancelListener(Callbacks.CancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public TaskBuilder<T> setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public TaskBuilder<T> setFinishListener(Callbacks.FinishListener finishListener) {
		this.finishListener = finishListener;
		return this;
	}

	public TaskBuilder<T> setInterval(long timeMills) {
		this.interval = timeMills;
		return this;
	}
}
