package app.video2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.ExoPlaybackException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackErrorsTest {

    /** A remote error reports its own message; no error reports none. */
    @Test
    public void remoteErrorGivesItsMessage() {
        assertEquals("server closed the stream",
                PlaybackErrors.getErrorMessage(new ExoPlaybackException("server closed the stream")));
        assertNull(PlaybackErrors.getErrorMessage(null));
    }
}
