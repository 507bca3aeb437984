/*
 * Wraps an AudioCodecPlayer that is driven by the numbered commands in control rather than by
 * read, which always returns 0. The player is created on demand from the inherited context and
 * uri, and release stops it and drops it.
 */
package app.media3;

import audioplayer.AudioCodecPlayer;
import audio.AudioSource;

public class CodecTrack extends AudioSource {

    public AudioCodecPlayer codec;

    public CodecTrack(long presentAt, long duration) {
        super(presentAt, duration);
    }

    @Override
    public long read(long nowInTime) {
        //no-op
        return 0;
    }

    @Override
    public void release() {
        if(codec != null) {
            codec.stop();
            codec = null;
        }
    }

    @Override
    public void control(int cmd, Object parameter) {

        // Every command, even an unknown one, first creates a player if there is none. So after a
        // stop, the next command runs on a fresh player.
        if(codec == null)
            codec = new AudioCodecPlayer(context, uri, 0l);

        switch (cmd) {
            case 1: { // play
                codec.start();
                break;
            }
            case 2: { // stop
                release();
                break;
            }
            case 3: { // pause
                codec.pause();
                break;
            }

            case 4: { // resume
                codec.requestFeed();
                break;
            }
            case 5: { // seek
                // parameter must be a non-null Long, because null fails when unboxed and any other
                // type fails the cast.
                long where = (Long) parameter;
                codec.seekTo(where);
                break;
            }
            case 6: { // restart from the beginning
                release();
                codec = new AudioCodecPlayer(context, uri, 0l);
                codec.start();
                break;
            }
            case 7: { // volume
                // A non-null parameter must be a Float, because the cast from Object unboxes. A
                // null parameter gives a volume of 0.5.
                float vol = parameter != null ? (float) parameter : 0.5f;
                codec.setVolume(vol);
                break;
            }
        }
    }
}
