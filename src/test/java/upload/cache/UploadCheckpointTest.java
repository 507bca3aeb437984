package upload.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadCheckpointTest {

    /** The server's checkpoint gives offset, context and crc32; one with no crc32 is refused. */
    @Test
    public void parsesACheckpointAndRefusesOneWithoutCrc() throws Exception {
        UploadCheckpoint checkpoint = new UploadCheckpoint();
        UploadCheckpoint.parseInto(checkpoint, "{\"offset\":4194304,\"ctx\":\"c-1\",\"crc32\":99,\"checksum\":\"ab\"}");
        assertEquals(4194304L, checkpoint.offset);
        assertEquals("c-1", checkpoint.context);
        assertEquals(99L, checkpoint.crc32);

        try {
            UploadCheckpoint.parseInto(new UploadCheckpoint(), "{\"offset\":1,\"ctx\":\"c-1\"}");
            fail("a checkpoint without crc32 must be refused");
        } catch (JSONException expected) {
        }
    }
}
