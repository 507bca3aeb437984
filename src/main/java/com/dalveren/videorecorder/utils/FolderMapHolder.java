package com.dalveren.videorecorder.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * "Faststart" for MP4 files: moves the moov box in front of the media data so that playback can
 * start before the whole file is read, shifting the chunk offsets (stco/co64) by the moov size.
 */
public final class FolderMapHolder {

    private FolderMapHolder() {
    }

    private static int type(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static final int MOOV = type("moov");
    private static final int MDAT = type("mdat");
    private static final int FTYP = type("ftyp");
    private static final int STCO = type("stco");
    private static final int CO64 = type("co64");

    /**
     * Returns 0 when the file was rewritten to {@code out}, 1 when the moov box already comes
     * before the media data (nothing to do), -1 when the file is not a readable MP4.
     */
    public static int convert(File in, File out) throws IOException {
        try (FileInputStream fis = new FileInputStream(in)) {
            FileChannel ch = fis.getChannel();
            long size = ch.size();
            long pos = 0;
            long moovPos = -1;
            long moovSize = 0;
            long mdatPos = -1;
            long ftypEnd = 0;
            ByteBuffer header = ByteBuffer.allocate(16);
            while (pos + 8 <= size) {
                header.clear();
                header.limit(8);
                ch.read(header, pos);
                header.flip();
                long boxSize = header.getInt() & 0xffffffffL;
                int boxType = header.getInt();
                if (boxSize == 1) {
                    header.clear();
                    header.limit(8);
                    ch.read(header, pos + 8);
                    header.flip();
                    boxSize = header.getLong();
                } else if (boxSize == 0) {
                    boxSize = size - pos;
                }
                if (boxSize < 8) {
                    return -1;
                }
                if (boxType == FTYP) {
                    ftypEnd = pos + boxSize;
                } else if (boxType == MOOV) {
                    moovPos = pos;
                    moovSize = boxSize;
                } else if (boxType == MDAT && mdatPos < 0) {
                    mdatPos = pos;
                }
                pos += boxSize;
            }
            if (moovPos < 0 || mdatPos < 0 || moovSize > Integer.MAX_VALUE) {
                return -1;
            }
            if (moovPos < mdatPos) {
                return 1;
            }
            ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
            ch.read(moov, moovPos);
            moov.flip();
            shiftOffsets(moov, 8, (int) moovSize, moovSize);
            moov.rewind();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                FileChannel dst = fos.getChannel();
                ch.transferTo(0, ftypEnd, dst);
                dst.write(moov);
                ch.transferTo(ftypEnd, moovPos - ftypEnd, dst);
                ch.transferTo(moovPos + moovSize, size - moovPos - moovSize, dst);
            }
            return 0;
        }
    }

    /** Walks the boxes of [start, end) of the moov copy and adds {@code shift} to every chunk offset. */
    private static void shiftOffsets(ByteBuffer buf, int start, int end, long shift) {
        int pos = start;
        while (pos + 8 <= end) {
            int boxSize = buf.getInt(pos);
            int boxType = buf.getInt(pos + 4);
            if (boxSize < 8 || pos + boxSize > end) {
                return;
            }
            if (boxType == STCO) {
                int count = buf.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 4;
                    buf.putInt(at, (int) ((buf.getInt(at) & 0xffffffffL) + shift));
                }
            } else if (boxType == CO64) {
                int count = buf.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 8;
                    buf.putLong(at, buf.getLong(at) + shift);
                }
            } else if (isContainer(boxType)) {
                shiftOffsets(buf, pos + 8, pos + boxSize, shift);
            }
            pos += boxSize;
        }
    }

    private static boolean isContainer(int boxType) {
        return boxType == type("trak") || boxType == type("mdia") || boxType == type("minf")
                || boxType == type("stbl");
    }
}
