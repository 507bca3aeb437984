/*
 * Turns camera preview frames into NV21 ImageFrame objects and passes them to a subclass through
 * deliverFrame. NV21 byte-array frames pass straight through, YUV_420_888 Image frames are first
 * converted into a shared buffer, and frames of any other kind are dropped.
 */
package camera.frame;

import android.graphics.ImageFormat;
import android.media.Image;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import imaging.ImageConverter;

public abstract class FrameConverter implements FrameProcessor {

    public byte[] buffer;

    @Override
    public final void process(Frame frame) {
        // Handle byte[] based frame.
        if (frame.getFormat() == ImageFormat.NV21 && frame.getDataClass() == byte[].class) {
            deliverFrame(new ImageFrame((byte[]) frame.getData(), frame.getSize(), frame.getRotation(), frame.getTime()));
        }
        // Handle Image based frame.
        else if (frame.getFormat() == ImageFormat.YUV_420_888 && frame.getDataClass() == Image.class) {
            // Allocated from the frame's size and reused until the frame size changes.
            int bpp = ImageFormat.getBitsPerPixel(frame.getFormat());
            // For a 640x480 frame at 12 bits per pixel this is ceil(640*480*12/8.0) = 460800
            // bytes.
            int size = (int) Math.ceil(frame.getSize().getWidth() * frame.getSize().getHeight() * bpp / 8.0);
            if (buffer == null || buffer.length != size) {
                buffer = new byte[size];
            }
            ImageConverter.toBytes((Image) frame.getData(), buffer);
            // The next frame reuses this buffer, so a subclass must finish with the data or copy
            // it before the next process call.
            deliverFrame(new ImageFrame(buffer, frame.getSize(), frame.getRotation(), frame.getTime()));
        }
    }

    public abstract void deliverFrame(ImageFrame frame);
}
