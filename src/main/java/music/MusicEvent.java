package music;

import com.dalveren.sz.sysalia.data.MusicInfo;

/**
 * Bus event about the background music: type 1 means this music (null: none) was chosen.
 */
public class MusicEvent {

    public final MusicInfo music;
    public final int type;

    public MusicEvent(MusicInfo music, int type) {
        this.music = music;
        this.type = type;
    }
}
