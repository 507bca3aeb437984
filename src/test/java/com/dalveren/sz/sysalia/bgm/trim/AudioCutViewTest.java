package com.dalveren.sz.sysalia.bgm.trim;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioCutViewTest {

    /** With a player mid-track, the selection is still laid out on the track's own length. */
    @Test
    public void selectionKeepsTheTrackLengthWhileAPlayerIsAttached() {
        AudioCutView view = new AudioCutView(RuntimeEnvironment.getApplication(), null);
        view.setAudioPlayController(new BGMVoiceCutView.AudioPlayController() {
            public void onPlay() {}
            public void onPause() {}
            public void onSeek(long time, boolean finish) {}
            public long getCurrentPosition() { return 8000; }
            public void onPathChanged(String newPath) {}
        });

        view.setTrimAudioParams(new TrimAudioParams.Builder().setAudioDuration(20000).setSelectionStart(5000)
                .setWhiteSegmentDetermined(true).setWhiteSegmentLength(10000).setMinTrimLength(3000).build());

        assertEquals(20000, view.getAudioDuration());
        assertEquals(10000, view.getTrimDuration());
    }
}
