package event;

import com.dalveren.sz.sysalia.data.MusicInfo;

/**
 * EventBus event for a music choice in the media SDK. type says what happened: 1 applies the
 * music (a null musicInfo clears it), 2 is a selection in the music library panel.
 */
public class MusicEvent {

    public final MusicInfo musicInfo;
    public final int type;

    public MusicEvent(MusicInfo musicInfo, int type) {
        this.musicInfo = musicInfo;
        this.type = type;
    }
}
