/*
 * Declares the callback types a task is built from: a worker returning a result of type T, and
 * listeners for success, finish, cancellation and errors.
 */
package com.dalveren.shpssdk.executor;

/**
 * 设置各类回调监听器：工作任务，成功任务回调，耗时任务取消回调，错误任务回调监听器等
 *
 * @param <T> 任务结果的类型
 */
public class Callbacks<T> {
	
	public interface Worker2<T> {

		public T onDoTask();

	}
	
	public interface SuccessListener<T> {

		public void onSuccess(T response);

	}
	
	public interface FinishListener {

		public void onFinish();

	}
	
	public interface CancelListener {

		public void onCancel();

	}
	
	public interface ErrorListener {

		public void onError(Throwable e);

	}
}
