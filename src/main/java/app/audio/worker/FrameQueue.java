/*
 * Passes direct byte buffers between a producer and a consumer through two bounded queues of
 * three. A buffer goes from free, to filled with a timestamp, and back to free through recycle.
 * allocate must run before takeFree, or takeFree blocks until a buffer is recycled. A separate
 * volatile state with a lock lets one thread wait up to one second for another to set state 1.
 */
package app.audio.worker;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class FrameQueue {

    public final Object lock = new Object();

    public LinkedBlockingQueue<TimedBuffer> filledQueue;
    public LinkedBlockingQueue<ByteBuffer> freeQueue;
    public volatile boolean stopped = false;

    public int tag = 0x30323449;
    public volatile int state = 0;

    public FrameQueue() {
        this.filledQueue = new LinkedBlockingQueue(3);
        this.freeQueue = new LinkedBlockingQueue(3);
    }

    public void allocate(int frameSize){
        for (int q = 0; q < 3; q++) {
            // add throws IllegalStateException when the free queue is already full, so calling
            // allocate a second time before anything is taken fails.
            freeQueue.add(ByteBuffer.allocateDirect(frameSize));
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void stop() {
        this.stopped = true;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return this.tag;
    }

    public void setState(int state) {
        this.state = state;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * 状态不为 1 时最多等待 1 秒
     *
     * @return 状态是否为 1
     */
    public boolean waitForState() {
        if (this.state == 1) {
            return true;
        }
        synchronized (this.lock) {
            try {
                // Wakes on setState or after one second, whichever comes first; an interrupt
                // leaves the thread's interrupt flag set.
                this.lock.wait(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        return this.state == 1;
    }

    public TimedBuffer pollFilled() {
        return (TimedBuffer) this.filledQueue.poll();
    }

    public void offerFilled(ByteBuffer buffer, long time) {
        try {
            // Blocks while three filled buffers are waiting. On interrupt, the buffer goes back to the free queue.
            filledQueue.put(new TimedBuffer(buffer, time));
        } catch (InterruptedException e) {
            freeQueue.offer(buffer);
            Thread.currentThread().interrupt();
        }
    }

    // 清空两个队列
    public void clear() {
        // Buffers held in either queue are dropped, so takeFree blocks until allocate or recycle
        // supplies new ones.
        this.filledQueue.clear();
        this.freeQueue.clear();
    }

    public ByteBuffer takeFree() {
        try {
            return freeQueue.take();
        } catch (InterruptedException e) {
            // On interrupt this returns null, so callers must check for it.
            e.printStackTrace();
        }

        return null;
    }

    public void recycle(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        ((Buffer) buffer).position(0);
        try {
            freeQueue.put(buffer);
        } catch (InterruptedException e) {
            freeQueue.offer(buffer);
            Thread.currentThread().interrupt();
        }
    }



}
