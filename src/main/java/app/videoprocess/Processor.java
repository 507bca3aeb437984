package app.videoprocess;

/**
 * A running video process (transcode or preview) as its message handler drives it: restart after
 * an encoder switch, cancel, stop the steps, close the output and release the threads.
 */
public interface Processor {

    void restart();

    void cancel();

    /**
     * Finishes the output file; false when it could not be written.
     */
    boolean close();

    void release();

    void stop();
}
