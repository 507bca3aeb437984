package foody.vn.deliverynow.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import foody.vn.deliverynow.chat.data.PhotoData;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void startOpensTheImageScreenWithThePhoto() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoData photo = new PhotoData("https://img.example/a.jpg", 2, "https://img.example/a_tn.jpg", 2);
        ImageActivity.Companion.start(chat, photo);

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutPhotoTheScreenCloses() {
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
