package app.videoprocess;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The transcode's MP4 muxer: Mp4Muxer writes the media data first and appends the moov box when
 * it finishes; makeFaststart then moves the moov box in front of the media data (shifting the
 * chunk offsets by its size) so the file can be played while it is still downloading.
 */
public class FaststartMuxer extends Mp4Muxer {

    /**
     * When set, the moov box stays at the end and makeFaststart leaves the file as written.
     */
    public final boolean moovAtEnd;
    public boolean finished;

    /**
     * With dropFrames unset, the frames still queued when the muxer finishes are written
     * (requestDrain); otherwise they are dropped.
     */
    public FaststartMuxer(boolean moovAtEnd, boolean dropFrames, String path, boolean videoEnabled, boolean audioEnabled) {
        super(path, videoEnabled, audioEnabled);
        this.moovAtEnd = moovAtEnd;
        if (!dropFrames) {
            requestDrain();
        }
    }

    /**
     * Stops writing and deletes the partial output.
     */
    public void abort() {
        cancel();
    }

    /**
     * Stops the writer and completes the file (mdat size, moov box at the end).
     */
    public boolean finish() {
        finished = stopMovie();
        return finished;
    }

    /**
     * Rewrites the finished file as ftyp, moov, mdat. Returns false when the file was not finished
     * or has no moov box.
     */
    public boolean makeFaststart() throws IOException {
        if (!finished) {
            return false;
        }
        if (moovAtEnd) {
            return true;
        }
        File src = new File(outputPath);
        File tmp = new File(outputPath + ".faststart");
        RandomAccessFile in = new RandomAccessFile(src, "r");
        try {
            FileChannel inChannel = in.getChannel();
            long length = inChannel.size();
            long moovStart = -1, moovSize = 0, firstMediaBox = -1;
            long pos = 0;
            ByteBuffer header = ByteBuffer.allocate(16);
            while (pos + 8 <= length) {
                header.clear();
                inChannel.read(header, pos);
                header.flip();
                long size = header.getInt() & 0xffffffffL;
                String type = typeOf(header.getInt());
                if (size == 1) {
                    size = header.getLong();
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < 8) {
                    return false;
                }
                if ("moov".equals(type)) {
                    moovStart = pos;
                    moovSize = size;
                } else if (firstMediaBox < 0 && !"ftyp".equals(type)) {
                    firstMediaBox = pos;
                }
                pos += size;
            }
            if (moovStart < 0) {
                return false;
            }
            // Already in front of the media data.
            if (firstMediaBox < 0 || moovStart < firstMediaBox) {
                return true;
            }
            ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
            inChannel.read(moov, moovStart);
            moov.flip();
            shiftChunkOffsets(moov, 0, (int) moovSize, moovSize);

            RandomAccessFile out = new RandomAccessFile(tmp, "rw");
            try {
                FileChannel outChannel = out.getChannel();
                outChannel.truncate(0);
                long written = 0;
                written += inChannel.transferTo(0, firstMediaBox, outChannel);
                moov.rewind();
                while (moov.hasRemaining()) {
                    written += outChannel.write(moov);
                }
                long copied = firstMediaBox;
                while (copied < moovStart) {
                    copied += inChannel.transferTo(copied, moovStart - copied, outChannel);
                }
                copied = moovStart + moovSize;
                while (copied < length) {
                    copied += inChannel.transferTo(copied, length - copied, outChannel);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return src.delete() && tmp.renameTo(src);
    }

    /**
     * Walks the boxes in [start, end) of buf and adds delta to every stco/co64 entry, descending
     * into the containers that lead to the sample tables.
     */
    public static void shiftChunkOffsets(ByteBuffer buf, int start, int end, long delta) {
        int pos = start;
        while (pos + 8 <= end) {
            long size = buf.getInt(pos) & 0xffffffffL;
            String type = typeOf(buf.getInt(pos + 4));
            int headerSize = 8;
            if (size == 1) {
                size = buf.getLong(pos + 8);
                headerSize = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < headerSize || pos + size > end) {
                return;
            }
            if ("moov".equals(type) || "trak".equals(type) || "mdia".equals(type)
                    || "minf".equals(type) || "stbl".equals(type)) {
                shiftChunkOffsets(buf, pos + headerSize, (int) (pos + size), delta);
            } else if ("stco".equals(type)) {
                // version/flags (4), entry count (4), then 32-bit offsets
                int count = buf.getInt(pos + headerSize + 4);
                int entry = pos + headerSize + 8;
                for (int i = 0; i < count; i++, entry += 4) {
                    long offset = (buf.getInt(entry) & 0xffffffffL) + delta;
                    buf.putInt(entry, (int) offset);
                }
            } else if ("co64".equals(type)) {
                int count = buf.getInt(pos + headerSize + 4);
                int entry = pos + headerSize + 8;
                for (int i = 0; i < count; i++, entry += 8) {
                    buf.putLong(entry, buf.getLong(entry) + delta);
                }
            }
            pos += size;
        }
    }

    public static String typeOf(int fourcc) {
        return new String(new char[]{(char) ((fourcc >>> 24) & 0xff), (char) ((fourcc >>> 16) & 0xff),
                (char) ((fourcc >>> 8) & 0xff), (char) (fourcc & 0xff)});
    }
}
