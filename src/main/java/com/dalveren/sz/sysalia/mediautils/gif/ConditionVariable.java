package com.dalveren.sz.sysalia.mediautils.gif;

/**
 * Latch that stays open until closed: once open, every block() returns at once.
 */
class ConditionVariable {
    private volatile boolean mCondition;

    /**
     * Block the calling thread while the condition is false.
     */
    public synchronized void block() throws InterruptedException {
        while (!mCondition) {
            // Loops rather than waits once, so a spurious wakeup or a close() racing the wake-up
            // puts the thread back to waiting.
            wait();
        }
    }

    /**
     * Set the condition to false, so block() waits until it is opened again.
     */
    public synchronized void close() {
        mCondition = false;
    }

    /**
     * Set condition to true, and wake up one waiting thread if it was false before.
     */
    public synchronized void open() {
        boolean oldCondition = mCondition;
        mCondition = true;
        // notify() wakes a single waiter, so with several threads blocked the others keep waiting
        // until they are woken.
        if (!oldCondition) {
            notify();
        }
    }

    /**
     * Open the condition if the argument is true, else close it.
     */
    public synchronized void set(boolean condition) {
        if (condition) {
            open();
        } else {
            close();
        }
    }
}
