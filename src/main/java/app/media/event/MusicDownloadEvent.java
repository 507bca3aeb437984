package app.media.event;

import com.dalveren.sz.sysalia.data.MusicInfo;

/**
 * Posted on the event bus when a music track chosen in the library has been downloaded; its
 * musicPath points at the local file.
 */
public class MusicDownloadEvent {
    public final MusicInfo musicInfo;

    public MusicDownloadEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
