/*
 * Re-encodes the audio track of a media file on its own thread. setUp opens a MediaExtractor on
 * the config's output path, picks the audio track, records its format details with the
 * ProcessHandler and seeks to the configured start time. It then starts an FFmpeg-based decoder
 * set to the output sample rate and channel count, and an AudioEncoder built on the shared muxer.
 * run calls setUp, then feedDecoder, which pushes each remaining compressed sample into that
 * decoder, and reports done, cancel or error to the handler. release ends run on every path,
 * because run's catch does not rethrow.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import app.audio.worker.AudioEncoder;
import app.audio.worker.BaseMediaThread;
import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import com.dalveren.videorecorder.utils.MediaUtils;
import media.AudioConfig;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioFfmpegWorker extends BaseMediaThread implements
    SZFfmpegAudio.ISZFfmpegAuidoCallback {

  private static final String TAG = "AudioReencodeWorker";
  private static final boolean VERBOSE = false;           // lots of logging
  /**
   * outputProgress reports only on every tenth call, which limits how often progress messages are
   * sent.
   */
  private static final int STEP = 10;

  private final AudioConfig mConfig;

  private final ProcessHandler handler;
  //audio
  public MediaExtractor audioExtractor; //输入
  public int audioExtractorIndex;
  /**
   * Reused for every sample read; it is allocated in setUp, so feedDecoder needs a successful
   * setUp first.
   */
  private ByteBuffer buffer;
  public SZFfmpegAudio audioDecoder;
  private AudioEncoder audioEncoder; // read bytes from decoder, then encoder
  public boolean audioExtractorDone = false; //输入是否结束
  public int inputChannelCount = -1;
  public int outputChannelCount = -1;
  /**
   * setUp sets this to 2 and replaces it only when the track states a PCM encoding.
   */
  public int inputByteNumber = -1;
  public int outputByteNumer = -1;
  public int inputRate;   //采样率
  public int outRate;
  private final FaststartMuxer muxer; //封装合
  /**
   * Passed unchanged to the AudioEncoder; it is zero when the three-argument constructor is used.
   */
  private long mAudioStartAddMicros;
  private int audioExtractedFrameCount = 0;
  private int audioDecodedFrameCount = 0;

  private long startEncodeTime = 0;
  /**
   * Milliseconds spent reading and queuing samples, summed in feedDecoder and handed to the
   * handler in run.
   */
  private long zEncodeTime = 0;
  private int loopCount = 0;

  public AudioFfmpegWorker(AudioConfig config, final FaststartMuxer muxer,
      final ProcessHandler handler) {
    super("AudioReencodeWorker");
    mConfig = config;
    this.handler = handler;
    this.muxer = muxer;
    this.mAudioStartAddMicros = 0L;
  }

  public AudioFfmpegWorker(AudioConfig config, final FaststartMuxer muxer,
      final ProcessHandler handler, final long startAddMicros) {
    super("AudioReencodeWorker");
    mConfig = config;
    this.handler = handler;
    this.muxer = muxer;
    this.mAudioStartAddMicros = startAddMicros;
  }

  /**
   * Feed input data to the decoder.
   */
  private void feedDecoder() {
    // When setUp found no audio track it sets this flag before returning true, so the loop never
    // runs.
    while (!audioExtractorDone) {
      startEncodeTime = SystemClock.elapsedRealtime();
      // Each read overwrites the buffer from offset 0; a negative size means no sample, and
      // nothing is queued.
      int size = audioExtractor.readSampleData(buffer, 0);
      long presentationTimeUs = audioExtractor.getSampleTime();
      if (size >= 0) {
        audioDecoder.queueInputBuffer(buffer, 0, size, presentationTimeUs,
            audioExtractor.getSampleFlags());
        // Only successful reads add to the timer.
        zEncodeTime += (SystemClock.elapsedRealtime() - startEncodeTime);
      }
      // advance returning false marks the end of input; the counter still counts that final pass.
      audioExtractorDone = !audioExtractor.advance();
      audioExtractedFrameCount++;
    }
  }


  /**
   * 更新进度
   */
  private void outputProgress() {
    loopCount++;
    if (loopCount % STEP == 0) {
      long presentationTimeUs = audioEncoder.getPresentationTimeUs();
      // Progress is the encoder time past the start, over the configured span, as a percentage;
      // for example startTime 0, ptsOffset 10,000,000 and a presentation time of 2,500,000 give
      // 25.
      int progress = (int) ((presentationTimeUs - mConfig.startTime) * 1f
          / (mConfig.ptsOffset) * 100);
      if (handler != null) {
        handler.sendProgress(progress);
      }
    }
  }

  /**
   * Each resource is nulled after release, so a second call skips it; a single try covers all
   * three, so an exception in an earlier step skips the later ones.
   */
  private void release() {
    try {
      if (audioExtractor != null) {
        audioExtractor.release();
        audioExtractor = null;
      }

      if (audioDecoder != null) {
        audioDecoder.stop();
        audioDecoder.release();
        audioDecoder = null;
      }

      if (audioEncoder != null) {
        audioEncoder.stopEncoder();
        audioEncoder = null;
      }

    } catch (Exception e) {
      new StringBuilder(512).append("AudioCopyWorker release error!")
          .append(e.getMessage()).toString();
    }
  }

  @Override
  public void onAudioOutputFormatChange(int rate, int channelCount) {
  }

  @Override
  public void onAudioFrame(long outPTS, int byteRead, long inPTS, int bufferIndex) {
  }

  @Override
  public void run() {
    try {
      // A false setUp reports an error text and never feeds the decoder; a true one includes the
      // no-audio-track case, which reports done.
      if (setUp()) {
        feedDecoder();
        handler.putInteger(23, 0);
        handler.putLong(25, zEncodeTime);
        // The feed loop does not check interruption, so cancel versus done is decided only after
        // all input is fed.
        if (isInterrupted()) {
          if (handler != null) {
            handler.sendCancel();
          }
        } else {
          if (handler != null) {
            handler.sendVideoDone();
          }
        }
      } else {
        if (handler != null) {
          handler.sendErrorText(
              "AudioReencodeWorker setup faile, the audioreencoder has not audio or filepath is error");
        }
      }
    } catch (Exception e) {
      new StringBuilder(256).append("AudioReencodeWorker run with Exception:")
          .append(Log.getStackTraceString(e)).toString();
      if (handler != null) {
        handler.putInteger(14, 2007);
        handler.putString(13, "AudioReencodeWorker run with Exception:" + Log.getStackTraceString(e));
        handler.sendError(e);
      }
    }
    release();
  }

  /**
   * Returns false on a null track format, on no encoder for the configured MIME type, or on any
   * exception; only the exception path calls sendError itself.
   */
  @Override
  public boolean setUp() {
    try {
      //init audioDecoder, audioEncoder
      audioExtractor = createExtractor(mConfig.outputPath);
      //------------------get extractor
      audioExtractorIndex = MediaUtils.selectAudioTrack(audioExtractor);
      if (audioExtractorIndex < 0) {
        audioExtractorDone = true;
        return true;
      }

      MediaFormat mediaFormat = audioExtractor.getTrackFormat(audioExtractorIndex);

      if (mediaFormat == null) {
        handler.putInteger(14, 2002);
        handler.putString(13, "mediaFormat = null");
        return false;
      }
      // The input channel count is stored with the handler under key 13.
      this.inputChannelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      handler.putInteger(13, this.inputChannelCount);

      // Bitrate and MIME type are optional extras; a failure reading them is printed and setup
      // continues.
      try {
        if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
          int bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
          handler.putInteger(12, bitrate);
        }
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        handler.putString(12, mimeType);
      } catch (Exception e) {
        e.printStackTrace();
      }

      inputByteNumber = 2;
      if (mediaFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
        inputByteNumber = MediaUtils.toChannelCount(mediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING));
      }
      inputRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

      //-----------------seek to start time------------
      audioExtractor.seekTo(mConfig.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

      // 12 is the stereo channel configuration
      outputChannelCount = mConfig.profile == 12 ? 2 : 1;
      // Output samples are two bytes; profile 12 selects two output channels, and any other
      // profile selects one.
      this.outputByteNumer = 2;

      // --------------------set audio format------------------
      MediaFormat format = MediaFormat.createAudioFormat(mConfig.mimeType, mConfig.sampleRate,
          outputChannelCount);
      format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.bitrate);
      if (mConfig.mimeType.equals("audio/mp4a-latm")) {
        format.setInteger(MediaFormat.KEY_PROFILE, mConfig.channelCount);
      }

      this.outRate = mConfig.sampleRate;
      // No encoder for the configured MIME type ends setup without calling sendError.
      if (MediaUtils.findEncoderForType(mConfig.mimeType) == null) {
        return false;
      }

      // 65536 bytes is used when the track gives no maximum input size.
      int maxInputSize = 65536;
      if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
        maxInputSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
      }

      buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
      //----------------------------audioDecoder init------------
      audioDecoder = new SZFfmpegAudio(outRate, outputChannelCount);
      audioDecoder.setCallback(this);
      // The codec-specific data in csd-0, when present, is given to the decoder before it starts.
      ByteBuffer data = mediaFormat.getByteBuffer("csd-0");
      if (data != null) {
        audioDecoder.setInitialData(data);
      }
      audioDecoder.start();
      //----------------------------- audioEncoder init-----------------------------
      audioEncoder = new AudioEncoder(mConfig, muxer, mAudioStartAddMicros);
      audioEncoder.start();

      handler.setVideoDecodeType(SSZAVProcessType.TYPE_FFMPEG);
      handler.setAudioDecodeType(audioEncoder.getProcessType());

    } catch (Exception e) {
      // Error code 2004 and the stack trace go to the handler, which also receives the exception.
      new StringBuilder(256).append("AudioReencodeWorker setUp with Exception:")
          .append(Log.getStackTraceString(e)).toString();
      if (handler != null) {
        handler.putInteger(14, 2004);
        handler.putString(13, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(e));
        handler.sendError(e);
      }
      return false;
    }
    return true;
  }

}
