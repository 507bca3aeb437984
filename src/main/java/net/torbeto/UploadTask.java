/*
 * Tracks one OkHttp call so other threads can cancel it or check its state; the fields are
 * volatile so each thread sees the latest values.
 */
package net.torbeto;

import okhttp3.Call;

/**
 * 请求表柄。用于取消或检查状态
 *
 */
public class UploadTask {
    public volatile Call call;
    public volatile boolean cancelled;
    public volatile boolean completed;
    /**
     * 取消对应的http请求，并标记为已取消。
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        // The flag is set even when no call is attached yet, so a cancel made before setCall still
        // shows in isCancelled.
        cancelled = true;
    }
    public boolean isCancelled() {
        // Also reports a cancel made directly on the Call, not only one made through cancel().
        boolean callCancelled = (call != null && call.isCanceled());
        return cancelled || callCancelled;
    }
    public boolean isCompleted() {
        return completed;
    }
    /**
     * 设置取消时要中止的http请求
     */
    public void setCall(Call call) {
        this.call = call;
    }
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
    /**
     * 表示请求不在执行中，可能已成功完成，或者已被取消.
     */
    public boolean isDone() {
        return isCancelled() || isCompleted();
    }
}
