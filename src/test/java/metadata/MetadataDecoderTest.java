package metadata;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MetadataDecoderTest {

    private static final class Recording extends MetadataDecoder {
        final Metadata result = new Metadata();
        ByteBuffer seen;

        @Override
        public Metadata decodeMetadata(MetadataDecoderInput inputBuffer, ByteBuffer buffer) {
            seen = buffer;
            return result;
        }
    }

    /** The input's data goes to decodeMetadata, whose result decode returns. */
    @Test
    public void decodeHandsTheDataToTheSubclass() {
        Recording decoder = new Recording();
        MetadataDecoderInput input = new MetadataDecoderInput();
        input.c = ByteBuffer.wrap(new byte[] {1, 2, 3});

        assertSame(decoder.result, decoder.decode(input));
        assertSame(input.c, decoder.seen);
    }

    /** Data that doesn't start at position 0 of its array, or no data, is refused. */
    @Test
    public void dataNotAtTheArrayStartIsRefused() {
        Recording decoder = new Recording();
        MetadataDecoderInput input = new MetadataDecoderInput();
        input.c = ByteBuffer.wrap(new byte[] {1, 2, 3});
        input.c.position(1);

        assertThrows(IllegalArgumentException.class, () -> decoder.decode(input));
        input.c = null;
        assertThrows(NullPointerException.class, () -> decoder.decode(input));
    }
}
