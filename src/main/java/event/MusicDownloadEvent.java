package event;

import com.dalveren.sz.sysalia.data.MusicInfo;

/** EventBus event posted when a music track has been downloaded and its file is ready. */
public class MusicDownloadEvent {

    public final MusicInfo musicInfo;

    public MusicDownloadEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
