/*
 * All methods here are native, and the class loads its two native libraries on first use. The
 * methods fall into three groups: software video encoding, automatic gain control (AGC) on audio,
 * and AAC audio encoding. Each group works on a long handle returned by its init or open call.
 * That handle is passed as nID to every later call and is released by the matching close call.
 */
package com.dalveren.sz.videoutils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * brief JNI interface
 */
public class SSZEncoderUtils
{
	static {
		// The libraries load once, when the class initializes, before any native method can run.
		// If a library is missing, class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("ffmpegsz");
		System.loadLibrary("sszenc");
	}

	//brief X264  encoding interface
	//int       :                  >0 encode success, and return data length ; <=0 encode error
	public static native void setEncoderConfig(long nID, int nThreadCount, int width, int height, int fps, int bitrate,int fast,int level, String profile);
	public static native void setEncoderResetParam(long nID, int width, int height, int fps);
	public static native void setEncoderResetBitrate(long nID, int bitrate);
	/**
	 * Returns the handle that every video call below takes as nID.
	 */
	public static native long initJniVideoContext();
	public static native long initJniVideoContext(int maxNumber);
	/**
	 * Static synchronized locks the class object. This call and softEncodeDirectBuffer therefore
	 * never run at the same time, even on different handles.
	 */
	public static native synchronized int softEncode(long nID, MediaCodec.BufferInfo bufferinfo, ByteBuffer bbOUT, byte[] bbIN, int len, long pktTimeInterval, int first, int frameNumber, int dataFormat, int frameFlags, boolean isRequestIDR, int skipFrameRates);
    /**
     * Same as softEncode, but the input frame arrives as a ByteBuffer instead of a byte array.
     */
    public static native synchronized int softEncodeDirectBuffer(long nID, MediaCodec.BufferInfo bufferinfo, ByteBuffer bbOUT, ByteBuffer bbIN, int len, long pktTimeInterval, int first, int frameNumber, int dataFormat, int frameFlags, boolean isRequestIDR, int skipFrameRates);
	/**
	 * Frees the handle from initJniVideoContext; do not use nID after this call.
	 */
	public static native void closeJniVideoContext(long nID);

	public static native boolean openSoftEncoder(long nID);
	public static native int delayedSoftEncode(long nID, MediaCodec.BufferInfo bufferinfo, ByteBuffer bbOUT);
	public static native void closeSoftEncoder(long nID);
	public static native void delayedCloseSoftEncoder(long nID);
	public static native boolean delayedFrames(long nID);

	/**
	 * AGC
	 */
	public static native long openAgc(int aacFrameSize, int sampleRate, int bitwidth, int channel);
	/**
	 * Releases the handle returned by openAgc.
	 */
	public static native void closeAgc(long nID);
	public static native int setAgcConfig(long nID, int compression_gain_db, int limit_mode, int target_level_dbfs);
	public static native int processAgc(long nID, ByteBuffer bbIN, int sampleRate, int isEnd);
	/**
	 * AAC
	 */
	public static native long aacOpen(int sample_rate, int channel_num, int bit_rate);
	/**
	 * Releases the handle returned by aacOpen.
	 */
	public static native void aacClose(long nID);
	public static native int aacSoftEncode(long nID, MediaCodec.BufferInfo bufferinfo, ByteBuffer outData, byte[] pcmData, int dataLen, int first, long pts);
	public static native int aacSoftEncodeDirectBuffer(long nID, MediaCodec.BufferInfo bufferinfo, ByteBuffer outData, ByteBuffer pcmData, int dataLen, int first, long pts);
}
