/*
 * Buffers a whole input stream in memory so the same bytes can be read several times.
 */
package media.compress;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReusableInputStream {

    public ByteArrayInputStream mByteArrayInputStream;

    /**
     * A null stream or an IOException while reading leaves the buffer null, and getInputStream
     * then returns null.
     */
    public ReusableInputStream(InputStream inputStream) {
        if (inputStream == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int read;
        try {
            while ((read = inputStream.read(buf)) > -1) {
                baos.write(buf, 0, read);
            }
            baos.flush();
            this.mByteArrayInputStream = new ByteArrayInputStream(baos.toByteArray());
        } catch (IOException e) {
            Log.e("IO Exception", String.valueOf(e.getMessage()), e);
        }
    }

    public InputStream getInputStream() {
        if (mByteArrayInputStream == null) {
            return null;
        }
        // reset rewinds to the first byte; the same object is returned each time, so a new call
        // moves the position for every holder.
        mByteArrayInputStream.reset();
        return mByteArrayInputStream;
    }
}
