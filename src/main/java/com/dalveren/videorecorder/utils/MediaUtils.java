/*
 * Static helpers for the recorder's media code: track selection by MIME prefix, lookup and
 * configuration of codecs from the device codec list, file replacement after
 * FolderMapHolder.convert, and reading the current GL framebuffer into a Bitmap. The track
 * selectors also call selectTrack on the track they find, so they change the extractor's state as
 * well as returning an index. The encoder lookups take the first match in MediaCodecList order.
 * makeFaststart is the only helper that touches the report singleton: on an exception it stores an
 * error code and message in its map.
 */
package com.dalveren.videorecorder.utils;

import app.videoprocess.PacketExtractor;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralIntegerKey;
import com.dalveren.videorecorder.report.keys.SSZVideoRecorderGeneralStringKey;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class MediaUtils {

    /**
     * Scans tracks in order and selects the first whose MIME starts with audio/, returning its
     * index or -1; unlike the video scans, it does not catch an exception thrown while reading a
     * track format.
     */
    public static int selectAudioTrack(MediaExtractor eac) {

        for (int i = 0; i < eac.getTrackCount(); i++) {
            MediaFormat trackFormat = eac.getTrackFormat(i);

            if (isAudioFormat(trackFormat)) {
                eac.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as selectAudioTrack, done through PacketExtractor's track count, format and
     * selection calls.
     */
    public static int selectAudioTrackWrapped(PacketExtractor packetExtractorWrapper) {

        for (int i = 0; i < packetExtractorWrapper.getTrackCount(); i++) {
            MediaFormat trackFormat = packetExtractorWrapper.getTrackFormat(i);

            if (isAudioFormat(trackFormat)) {
                packetExtractorWrapper.selectTrack(i);
                return i;
            }
        }
        return -1;
    }


    public static int selectVideoTrackWrapped(PacketExtractor packetExtractorWrapper) {
        for (int i = 0; i < packetExtractorWrapper.getTrackCount(); i++) {
            // A track whose format cannot be read is logged and skipped, so the scan goes on to
            // later tracks.
            try {
                if (isVideoFormat(packetExtractorWrapper.getTrackFormat(i))) {
                    packetExtractorWrapper.selectTrack(i);
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }

    public static int selectVideoTrack(MediaExtractor eac) {

        for (int i = 0; i < eac.getTrackCount(); i++) {
            try {
                if (isVideoFormat(eac.getTrackFormat(i))) {
                    eac.selectTrack(i);
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;

    }

    public static boolean isVideoFormat(MediaFormat format) {
        return getMimeType(format).startsWith("video/");
    }

    public static boolean isAudioFormat(MediaFormat format) {
        return getMimeType(format).startsWith("audio/");
    }

    public static String getMimeType(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

    /**
     * Maps encoder constants to channel counts: HE_AAC gives 4, AAC gives 1 and any other value
     * gives 2; placing the default case between the others does not change which case matches.
     */
    public static int toChannelCount(int audioChannel) {
        switch (audioChannel) {
            case MediaRecorder.AudioEncoder.HE_AAC:
                return 4;
            default:
                return 2;
            case MediaRecorder.AudioEncoder.AAC:
                //配置为单声道
                return 1;
        }
    }

    /**
     * Only video/avc and video/hevc are recognised; any other MIME falls back to h264, and a null
     * MIME throws NullPointerException.
     */
    public static String mimeToCodecName(final String mime) {
        if (mime.equals("video/avc"))
            return "h264";
        if (mime.equals("video/hevc"))
            return "hevc";
        return "h264";
    }


    public static MediaCodec createConfiguredCodec(final MediaFormat format,
                                                   final Surface surface) {

        if (format == null)
            return null;

        int width = format.getInteger("width");
        int height = format.getInteger("height");

        // Odd dimensions are rounded down to even, so 1081 becomes 1080, and are written back into
        // the caller's format, which the capability check and configure then use.
        if (width % 2 != 0) {
            width = width - 1;
        }
        if (height % 2 != 0) {
            height = height - 1;
        }
        format.setInteger("width", width);
        format.setInteger("height", height);

        MediaCodec codec = null;

        String mimeType = format.getString(MediaFormat.KEY_MIME);

        // Walks the regular codecs in list order and returns the first decoder that claims the
        // format, can be created and accepts configure with the given surface; returns null when
        // none qualify.
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo candidateInfo : codecInfos) {

            if (candidateInfo.isEncoder())
                continue;

            // check whether the format is supported
            try {
                // getCapabilitiesForType throws IllegalArgumentException for a MIME the codec
                // lacks, which counts as unsupported.
                if (!candidateInfo.getCapabilitiesForType(mimeType).isFormatSupported(format)) {
                    continue;
                }
            } catch (IllegalArgumentException e) {
                // type is not supported
                continue;
            }

            // okay, try configure it
            try {
                codec = MediaCodec.createByCodecName(candidateInfo.getName());
            } catch (IOException | MediaCodec.CodecException e) {
                continue;
            }
            // A codec that fails configure is released before the loop moves on, so only the
            // returned codec stays allocated.
            try {
                codec.configure(format, surface, null, /* flags */0);
                return codec;
            } catch (IllegalArgumentException | IllegalStateException e) {
                // invalid configuration
                codec.release();
            }
        }

        return null;
    }

    public static boolean isExistingFile(String filePath) {
        try {
            File f = new File(filePath);
            // isFile already implies that the path exists; any exception, such as one from a null
            // path, gives false.
            if (f.isFile() && f.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean supportsColorFormat(MediaCodecInfo info, String mime,
                                              int colorFormat) {
        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
        // Linear scan of the color formats listed for the MIME; the caller must pass a MIME the
        // codec supports, or getCapabilitiesForType throws.
        for (int i = 0; i < caps.colorFormats.length; i++) {
            if (caps.colorFormats[i] == colorFormat) {
                return true;
            }
        }
        return false;
    }


    public static boolean makeFaststart(String oldP) {

        try {
            File oldFile = new File(oldP);
            String newPath = null;
            // Builds a sibling path by inserting faststart before the last dot, so /v/a.mp4 gives
            // /v/afaststart.mp4; with no dot, or a dot at index 0, the suffix is added at the end.
            int point = oldP.lastIndexOf('.');
            if (point > 0) {
                String pre = oldP.substring(0, point) + "faststart";
                String las = oldP.substring(point);
                newPath = pre + las;
            } else {
                newPath = oldP + "faststart";
            }
            File newFile = new File(newPath);

            int result = FolderMapHolder.convert(oldFile, newFile);

            // On 0, the original is deleted and the new file is renamed over it; the delete and
            // rename results are not checked, so success is judged by whether a file exists at the
            // old path afterwards.
            if (result == 0) {//success
                oldFile.delete();
                newFile.renameTo(oldFile);
                return isExistingFile(oldP);
            } else if (result == 1) {// no need
                if (newFile.exists())
                    newFile.delete();
                return true;
            } else {// error
                if (newFile.exists())
                    newFile.delete();
                return false;
            }
        } catch (Exception e) {
            String msg = "makeFaststart with exception:" + Log.getStackTraceString(e);
            // getInstance(null) keeps any stored context and creates the singleton if needed;
            // because key 13 appends, repeated failures build up into one message joined by |.
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(SSZVideoRecorderGeneralIntegerKey.result_code, 2013);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(SSZVideoRecorderGeneralStringKey.msg, msg);
        }
        return false;
    }


    public static Bitmap readPixelsToBitmap(int x, int y, int w, int h) {
        int bitmapSource[] = new int[w * h];
        // Needs a current GL context on this thread; reads w*h RGBA pixels, 4 bytes each, from the
        // bound framebuffer with its lower-left corner at x, y.
        ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4);
        // Little-endian ints make the bytes R, G, B, A read as 0xAABBGGRR, so R=0x11, G=0x22,
        // B=0x33, A=0xFF gives 0xFF332211; swapping the low and third bytes below yields
        // 0xFF112233, the ARGB int that Bitmap expects.
        buf.order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        ((Buffer) buf).rewind();
        IntBuffer intBuffer = buf.asIntBuffer();
        intBuffer.get(bitmapSource);
        // flip vertically and swap red/blue channels of both pixels
        for (int i = 0; i < w; i++) {
            // Row j swaps with row h-1-j because GL rows start at the bottom and Bitmap rows start
            // at the top; each pixel in the pair has its red and blue swapped on the way.
            for (int j = 0; j < h / 2; j++) {
                int texturePixel = bitmapSource[(h - j - 1) * w + i];
                int topPixel = bitmapSource[j * w + i];
                int blue = (texturePixel >> 16) & 0xff;
                int red = (texturePixel << 16) & 0x00ff0000;
                int pixel = (texturePixel & 0xff00ff00) | red | blue;
                bitmapSource[(h - j - 1) * w + i] = (topPixel & 0xff00ff00)
                        | ((topPixel << 16) & 0x00ff0000)
                        | ((topPixel >> 16) & 0xff);
                bitmapSource[j * w + i] = pixel;
            }
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
    }


    /**
     * Returns the first encoder in MediaCodecList order that lists the MIME, compared
     * case-insensitively, or null; no capability beyond the type is checked.
     */
    public static MediaCodecInfo findEncoderForType(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();

            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    public static MediaCodecInfo findEncoderForTypeAndColorFormat(String mimeType, int colorFormat) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();

            for (int j = 0; j < types.length; j++) {
                // Also requires the codec's capabilities for the caller's MIME string to list the
                // color format; the first encoder that passes both checks wins.
                if (types[j].equalsIgnoreCase(mimeType)
                        && supportsColorFormat(codecInfo, mimeType, colorFormat)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }
}
