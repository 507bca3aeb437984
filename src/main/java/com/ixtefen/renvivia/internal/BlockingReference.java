/*
 * A one-shot handoff of a value to a thread blocked in get.
 */
package com.ixtefen.renvivia.internal;

import java.util.concurrent.ArrayBlockingQueue;

public class BlockingReference<T> {
    private ArrayBlockingQueue<T> queue;

    public BlockingReference() {
        // Capacity one: get blocks until a value is set, and offer drops any second set while the
        // first is unread.
        queue =  new ArrayBlockingQueue<>(1);
    }
    
    public T get() throws InterruptedException {
        return queue.take();
    }
    
    public void set(T value){
        queue.offer(value);
    }
}
