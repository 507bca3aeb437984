package music;

import com.dalveren.sz.sysalia.data.MusicInfo;

/**
 * Bus event with the music picked in the music panel; type 2 means it is the edited media's new
 * background music (null: none).
 */
public class MusicResultEvent {

    public final MusicInfo musicInfo;
    public final int type;

    public MusicResultEvent(MusicInfo musicInfo, int type) {
        this.musicInfo = musicInfo;
        this.type = type;
    }
}
