/*
 * Builds the audio plan for an edited video as one CompositeTrack spanning 0 to the clip total. It
 * picks the track type from the clip's own audio volume and the optional background music. When
 * both are audible, the two are mixed in a SourceTrack. When only one is audible, or neither, a
 * single BufferTrack is used. Without music, full or louder volume uses a ProgressiveTrack, and
 * lower volume uses a BufferTrack.
 */
package app.media.util2;

import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.concurrent.TimeUnit;

import media.AudioConfig;
import audio.AudioSource;
import app.media3.BufferTrack;
import app.media3.CompositeTrack;
import app.media3.ProgressiveTrack;
import app.media3.SourceTrack;

public class AudioTrackBuilder {

    public static CompositeTrack buildAudioMix(MediaEditBottomBarEntity entity, String videoPath, long videoLength, long mVideoClipTotal) {
        CompositeTrack compositeTrack = new CompositeTrack(0, mVideoClipTotal);
        // Volumes are fractions scaled to whole percents and truncated, so 0.505 becomes 50.
        int videoAudioVolume = (int) (entity.getVolume() * 100);

        if (entity.getMusicInfo() != null) {
            int musicVolume = (int) (entity.getMusicInfo().volume * 100);

            // Mixing only happens when both volumes are above zero. Otherwise the else branch
            // below keeps just one source.
            if (videoAudioVolume > 0 && musicVolume > 0) {
                // The video's own audio is read from videoLength to videoLength + mVideoClipTotal,
                // while the output timeline runs from 0 to mVideoClipTotal.
                SourceTrack sourceTrack = new SourceTrack(0, mVideoClipTotal, videoLength, videoLength + mVideoClipTotal);
                sourceTrack.setPathAndVolume(videoPath, videoAudioVolume);

                long clipStart = 0;
                long clipEnd = 0;
                // The music window comes from the trim selection when there is one. For example, a
                // start of 3000 and a duration of 15000 gives 3000..18000 ms. Without a selection,
                // the window covers the clip total from 0.
                if (entity.getMusicInfo().trimAudioParams != null) {
                    clipStart = entity.getMusicInfo().trimAudioParams.getSelectionStart();
                    clipEnd = clipStart + entity.getMusicInfo().trimAudioParams.getTrimDuration();
                } else {
                    clipStart = 0;
                    clipEnd = mVideoClipTotal;
                }
                // The builder takes microseconds, so 3000..18000 ms becomes 3,000,000..18,000,000
                // µs.
                AudioConfig audioConfig = new AudioConfig.AudioConfigBuilder().
                        setOutputPath(entity.getMusicInfo().musicPath).
                        setStartTime(TimeUnit.MILLISECONDS.toMicros(clipStart)).
                        setVolume(musicVolume).
                        setEndTime(TimeUnit.MILLISECONDS.toMicros(clipEnd)).build();
                sourceTrack.setSource(audioConfig);
                compositeTrack.addTrack(sourceTrack);
            } else {
                AudioSource audioSource;
                String audioPath = videoPath;
                int volume = videoAudioVolume;
                // A muted video audio falls to the music, even if the music volume is also zero.
                // In that case the music is used at volume 0.
                if (videoAudioVolume <= 0) {
                    long clipStart = 0;
                    long clipEnd = 0;
                    if (entity.getMusicInfo().trimAudioParams != null) {
                        clipStart = entity.getMusicInfo().trimAudioParams.getSelectionStart();
                        clipEnd = clipStart + entity.getMusicInfo().trimAudioParams.getTrimDuration();
                    } else {
                        clipStart = 0;
                        clipEnd = mVideoClipTotal;
                    }
                    audioSource = new BufferTrack(0, mVideoClipTotal, clipStart, clipEnd);
                    audioPath = entity.getMusicInfo().musicPath;
                    volume = musicVolume;
                } else {
                    audioSource = new BufferTrack(0, mVideoClipTotal, videoLength, videoLength + mVideoClipTotal);
                }
                audioSource.setPathAndVolume(audioPath, volume);
                compositeTrack.addTrack(audioSource);
            }
        } else {
            // Any volume of 100 or more takes the ProgressiveTrack path. That path only sets the
            // path, so no volume is applied there.
            if (videoAudioVolume < 100) {
                AudioSource bufferTrack = new BufferTrack(0, mVideoClipTotal, videoLength, videoLength + mVideoClipTotal);
                bufferTrack.setPathAndVolume(videoPath, videoAudioVolume);
                compositeTrack.addTrack(bufferTrack);
            } else {
                AudioSource progTrack = new ProgressiveTrack(0L, mVideoClipTotal, videoLength, videoLength + mVideoClipTotal);
                progTrack.setPath(videoPath);
                compositeTrack.addTrack(progTrack);
            }
        }

        return compositeTrack;
    }
}
