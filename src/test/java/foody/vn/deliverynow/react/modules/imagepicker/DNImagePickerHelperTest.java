package foody.vn.deliverynow.react.modules.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.MediaStore;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerData;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.pellavio.gallery.functions.camera.GalleryCameraActivity;
import com.pellavio.gallery.functions.gallery.GalleryActivity.Companion.ExtraIntent;
import com.pellavio.gallery.functions.gallery.PhotoPickerActivity;
import com.pellavio.gallery.model.GalleryOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.AppContextHolder;

/** The image picker's helper, as DNImagePickerModule creates it, opening the gallery and camera screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNImagePickerHelperTest {

    private final List<Object> resolved = new CopyOnWriteArrayList<>();
    private Activity screen;
    private DNImagePickerHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new DNImagePickerHelper(new ReactApplicationContext(app));
    }

    @Test
    public void pickImageOpensThePhotoPickerWithTheMaxCount() {
        helper.pickImage(screen, false, new ImagePickerData(3), resolver());

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        GalleryOptions options = started.intent.getParcelableExtra(ExtraIntent.GalleryOption.name());
        assertEquals(3, options.getMaxCount());
        // The picker screen hands the choice on to the system photo picker.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).create().get();
        android.content.Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, system.getAction());
        assertEquals(3, system.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));

        // A second pick while the first is pending is answered with the failure code.
        helper.pickImage(screen, false, new ImagePickerData(3), resolver());
        assertEquals(1, resolved.size());
        assertTrue(String.valueOf(resolved.get(0)), String.valueOf(resolved.get(0)).contains("\"error\":1"));
    }

    @Test
    public void takePhotoOpensTheCameraAndACancelFails() {
        helper.pickImage(screen, true, new ImagePickerData(1), resolver());

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GalleryCameraActivity.class.getName(), started.intent.getComponent().getClassName());

        helper.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(String.valueOf(resolved.get(0)), String.valueOf(resolved.get(0)).contains("\"error\":1"));
    }

    @Test
    public void aSecondPickWhileTheGalleryIsOpenIsAnsweredAndSoIsTheFirst() {
        helper.pickImage(screen, false, new ImagePickerData(1), resolver());
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        helper.pickImage(screen, false, new ImagePickerData(1), resolver());

        helper.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(2, resolved.size());
    }

    private PromiseResolver<ImagePickerResult> resolver() {
        return new PromiseResolver<>(new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
    }
}
