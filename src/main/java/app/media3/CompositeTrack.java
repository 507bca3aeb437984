/*
 * Fans one AudioSource out to a list of child sources. read asks the children in insertion order
 * and returns the first non-negative position, while setConfig, release and configure are passed
 * to every child.
 */
package app.media3;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import media.AudioConfig;
import audio.AudioSource;

import java.util.ArrayList;
import java.util.List;

public class CompositeTrack extends AudioSource {

    public List<AudioSource> tracks = new ArrayList<>();
    /**
     * The loops are bounded by trackCount, which only addTrack updates. A track added straight to
     * the public list is skipped until the next addTrack call.
     */
    public int trackCount = 0;

    public CompositeTrack(long presentAt, long duration) {
        super(presentAt, duration);
    }

    public void addTrack(AudioSource track) {
        tracks.add(track);
        trackCount = tracks.size();
    }

    @Override
    public long read(long nowInTime) {

        for (int i=0; i<trackCount;i++) {
            AudioSource at = tracks.get(i);
            long position = at.read(nowInTime);
            // Once one child answers, later children are not read for this time. With no children,
            // or when every child returns -1, the result is -1.
            if(position >= 0)
                return position;
        }
        return -1;
    }

    @Override
    public boolean setConfig(AudioConfig config) {
        for (int i=0; i<trackCount;i++) {
            AudioSource at = tracks.get(i);
            at.setConfig(config);

        }
        // Reports true whatever each child returned.
        return true;
    }

    @Override
    public void release() {
        for (int i=0; i<trackCount;i++) {
            AudioSource at = tracks.get(i);
            at.release();

        }
    }

    @Override
    public void configure(ProcessHandler editor, FaststartMuxer muxer) {
        for (int i=0; i<trackCount;i++) {
            AudioSource at = tracks.get(i);
            at.configure(editor, muxer);
        }
    }
}
