package prirorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.data.TemplateResponse;
import com.dalveren.sz.sysalia.ui.fragment.SSZTemplatesFragment;
import com.dalveren.sz.sysalia.widget.template.SSZExoPlayerWrapperView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.ixtefen.android.appkit.tools.ApplicationInterface;

import app.media.util.PlayerPool;
import audio.AudioPlayerHelper;
import app.resource.IdRes;
import app.resource.StringResourceIds;

@RunWith(RobolectricTestRunner.class)
// FpsTaskTest's sandbox (an unrelated part): the media SDK's registry is set up once a sandbox, and the screen tests
// of the app's sandbox set it up, while this page is tested offline, with the SDK not set up
@Config(application = android.app.Application.class, instrumentedPackages = {"com.dalveren.apm.fps"})
public class PriroRioFragmentTest {

    @Before
    public void setUp() {
        // the app's start sets the application that the media SDK reads its strings through
        ApplicationInterface.application = RuntimeEnvironment.getApplication();
    }

    private static TemplateResponse.TemplatesModel template() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("t-1");
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeString("https://example.com/t-1.mp4");
        parcel.writeString("https://example.com/t-1.jpg");
        parcel.writeString("Template one");
        parcel.writeString(null);
        parcel.writeInt(-1);
        parcel.writeInt(0);
        parcel.writeLong(0);
        parcel.writeLong(0);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        TemplateResponse.TemplatesModel model = TemplateResponse.TemplatesModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return model;
    }

    /**
     * The template page shows its preview player; with no network (the media SDK is not set up, so
     * nothing is connected) resuming shows the network error and taps on the player are held back.
     */
    @Test
    public void templatePageOfflineShowsTheErrorAndBlocksThePlayer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PriroRioFragment fragment = PriroRioFragment.newInstance(template());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.playerView);
        assertEquals("Template one", fragment.templateModel.getName());
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(IdRes.toast_message);
        assertEquals(activity.getString(StringResourceIds.media_sdk_toast_network_error), toastText.getText().toString());
        assertTrue(fragment.playerView.videoPlayCallback.isClickBlocked());
        // offline, the resume flag stays set so a later resume tries again
        assertTrue(fragment.shouldResume);
    }

    /** Starting the preview clears the resume flag; stopping it sets the flag again. */
    @Test
    public void playingClearsAndStoppingSetsTheResumeFlag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PriroRioFragment fragment = PriroRioFragment.newInstance(template());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        fragment.playerView.togglePlayPause();
        assertFalse(fragment.shouldResume);

        fragment.stopPlayback();
        assertTrue(fragment.shouldResume);
    }

    /** A pause while the preview still loads keeps the player, so the next tap plays it again. */
    @Test
    public void pauseBeforeTheFirstFrameStillLetsPlaybackRestart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the templates page creates the shared player
        PlayerPool.getInstance().createPrimaryPlayer(activity, SSZTemplatesFragment.TAG);
        try {
            PriroRioFragment fragment = PriroRioFragment.newInstance(template());
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            SSZExoPlayerWrapperView view = fragment.playerView;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(view.videoPath), new ShadowMediaPlayer.MediaInfo(10000, 0));

            view.togglePlayPause();
            ShadowLooper.idleMainLooper();
            // playing, no frame shown yet
            assertTrue(view.player.isPlaying());
            view.togglePlayPause();
            view.togglePlayPause();
            ShadowLooper.idleMainLooper();

            assertTrue(view.player != null && view.player.isPlaying());
        } finally {
            PlayerPool.getInstance().releasePlayer(SSZTemplatesFragment.TAG);
        }
    }

    /** Creating the shared player again under its id releases the player it replaces. */
    @Test
    public void recreatingThePlayerReleasesTheOldOne() {
        PlayerPool.getInstance().createPrimaryPlayer(RuntimeEnvironment.getApplication(), SSZTemplatesFragment.TAG);
        AudioPlayerHelper old = PlayerPool.getInstance().getPlayer(SSZTemplatesFragment.TAG);
        old.startPlay("https://example.com/t-1.mp4", 2);
        PlayerPool.getInstance().createPrimaryPlayer(RuntimeEnvironment.getApplication(), SSZTemplatesFragment.TAG);
        PlayerPool.getInstance().releasePlayer(SSZTemplatesFragment.TAG);
        assertNull(old.mediaPlayer);
    }
}
