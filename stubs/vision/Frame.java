// Stand-in for Google Mobile Vision's Frame (minified vision.Frame), which no registry serves: an image buffer with its size, id, time and rotation.
package vision;

import java.nio.ByteBuffer;

public class Frame {
    private final ByteBuffer imageData;
    private final FrameInfo frameInfo;

    private Frame(ByteBuffer imageData, FrameInfo frameInfo) {
        this.imageData = imageData;
        this.frameInfo = frameInfo;
    }

    public ByteBuffer getImageData() {
        return imageData;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    /** Size, id, timestamp, rotation (in quarter turns) and image format of a frame. */
    public static class FrameInfo {
        private final int width;
        private final int height;
        private final int id;
        private final long timestamp;
        private final int rotation;
        private final int format;

        public FrameInfo(int width, int height, int id, long timestamp, int rotation, int format) {
            this.width = width;
            this.height = height;
            this.id = id;
            this.timestamp = timestamp;
            this.rotation = rotation;
            this.format = format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }
    }

    public static class Builder {
        private ByteBuffer imageData;
        private int width;
        private int height;
        private int format;
        private int id;
        private long timestamp;
        private int rotation;

        public Builder setImage(ByteBuffer data, int width, int height, int format) {
            this.imageData = data;
            this.width = width;
            this.height = height;
            this.format = format;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Frame build() {
            return new Frame(imageData, new FrameInfo(width, height, id, timestamp, rotation, format));
        }
    }
}
