package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import audio.AudioSource;
import media.AudioConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioTranscodeStepTest {

    /** A played track that notes the commands it gets. */
    static class PlayedTrack extends AudioSource {
        final List<Object> commands = new ArrayList<>();
        boolean released;

        PlayedTrack() {
            super(1000, 2000);
        }

        @Override
        public long read(long nowInTime) {
            return 0;
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public void control(int cmd, Object parameter) {
            commands.add(parameter == null ? cmd : cmd + ":" + parameter);
        }
    }

    @Test
    public void theStepDrivesItsTrackThroughTheController() {
        PlayedTrack track = new PlayedTrack();
        AudioTranscodeStep step =
                new AudioTranscodeStep(new AudioConfig.AudioConfigBuilder().build(), null, track);

        step.start();
        assertNotNull(track.context);
        assertEquals(TimeUnit.MILLISECONDS.toMicros(3000), track.context.stopTime);
        step.pause();
        step.resume();
        step.seekTo(700L);
        step.release();
        step.stop();

        assertEquals(java.util.Arrays.<Object>asList(1, 3, 4, "5:700", 2), track.commands);
        assertTrue(track.released);
    }

    @Test
    public void afterStopTheStepIgnoresCommands() {
        PlayedTrack track = new PlayedTrack();
        AudioTranscodeStep step =
                new AudioTranscodeStep(new AudioConfig.AudioConfigBuilder().build(), null, track);
        step.pause();
        step.start();
        step.stop();
        step.pause();
        step.seekTo(5L);

        assertEquals(java.util.Arrays.<Object>asList(1, 2), track.commands);
    }
}
