/*
 * Writes H.264 video and AAC or MPEG audio from MediaCodec output into an MP4 file while
 * recording, and appends the index at the end. Encoder threads call addTrack for each enabled
 * stream. Once every enabled format is known, startWriting writes the ftyp box and starts a worker
 * thread. writeSampleData copies each buffer into per-type queues, which the worker drains in
 * timestamp-interleaved order into one growing mdat, and each written frame records its file
 * offset, size and timing in a Track of the shared TrackTable. stopMovie joins the worker, and
 * finishMovie patches the mdat size and writes a moov box built from those records; cancel deletes
 * the partial file instead.
 */
package app.videoprocess;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.boxes.AbstractMediaHeaderBox;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.ContainerBox;
import com.coremedia.iso.boxes.DataEntryUrlBox;
import com.coremedia.iso.boxes.DataInformationBox;
import com.coremedia.iso.boxes.DataReferenceBox;
import com.coremedia.iso.boxes.FileTypeBox;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.MediaInformationBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.SampleToChunkBox;
import com.coremedia.iso.boxes.SoundMediaHeaderBox;
import com.coremedia.iso.boxes.StaticChunkOffsetBox;
import com.coremedia.iso.boxes.SyncSampleBox;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.coremedia.iso.boxes.VideoMediaHeaderBox;
import com.coremedia.iso.boxes.h264.AvcConfigurationBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SLConfigDescriptor;
import com.googlecode.mp4parser.authoring.DateHelper;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Track keys are fixed: 100 is video and 101 is audio, used alike as track indexes, queue tags and
 * TrackTable keys.
 */
public class Mp4Muxer  {

  public String outputPath;
  public File outputFile;
  /**
   * Decide which formats must arrive before writing starts and which branch of the worker loop
   * runs.
   */
  public boolean videoEnabled;
  public boolean audioEnabled;
  /**
   * Last accepted presentation time per type, in microseconds; -1 lets a first sample at time 0
   * through.
   */
  public long lastVideoPts = -1;
  public long lastAudioPts = -1;
  public MediaFormat videoFormat = null;
  public MediaFormat audioFormat = null;
  public NalScanner nalScanner = new NalScanner();
  public TrackTable trackTable = new TrackTable();
  /**
   * Set by addTrack to 100 or 101; stays -1 for a type never added, so writeSampleData drops that
   * type's samples.
   */
  public int audioTrackIndex = -1;
  public int videoTrackIndex = -1;
  /**
   * Written by caller threads and read by the worker loop, hence volatile; true from startWriting
   * until stopMovie or cancel.
   */
  public volatile boolean running = false;
  public volatile boolean stopping = false;
  /**
   * When true as the worker loop ends, frames still queued are written rather than left behind;
   * set by requestDrain.
   */
  public volatile boolean draining = false;

  /**
   * Monitor the worker waits on for up to 500 ms between passes; enqueueFrame notifies it so a new
   * frame is handled at once.
   */
  public final Object lock = new Object();

  /**
   * Filled by encoder threads and emptied by the worker; ConcurrentLinkedQueue lets both sides
   * work without holding the lock.
   */
  public ConcurrentLinkedQueue<PendingFrame> videoQueue = new ConcurrentLinkedQueue<>();
  public ConcurrentLinkedQueue<PendingFrame> audioQueue = new ConcurrentLinkedQueue<>();

  public Thread workerThread;

  /**
   * Created in createMovie; its 16-byte header is written before the first frame and rewritten
   * with the final size in finishMovie.
   */
  public MdatBox mdat = null;
  public FileOutputStream outputStream = null;
  public FileChannel fileChannel = null;

  /**
   * Running count of bytes written, which is also the file position of the next byte; sample
   * offsets come from it, so every write must add to it.
   */
  public volatile long bytesWritten = 0;
  /**
   * File offset of the mdat header, needed to seek back and patch its size.
   */
  public volatile long mdatOffset = 0;
  /**
   * Bytes written since the last flush; the stream is flushed once this passes 64 KiB.
   */
  public volatile long pendingBytes = 0;
  /**
   * Per-track sample sizes, filled in finishMovie just before buildMovieBox reads them in
   * addSampleSizes.
   */
  public HashMap<Track, long[]> sampleSizes = new HashMap<Track, long[]>();

  /**
   * Identity transform of mvhd/tkhd (16.16 fixed point, w in 2.30), the library's ROTATE_0.
   */
  public static final long[] ROTATE_0 = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};

  /**
   * Maps a sample rate in Hz to the 4-bit sampling frequency index of the AAC AudioSpecificConfig.
   */
  public static Map<Integer, Integer> sampleRateIndexes = new HashMap<>();
  static {
    sampleRateIndexes.put(96000, 0x0);
    sampleRateIndexes.put(88200, 0x1);
    sampleRateIndexes.put(64000, 0x2);
    sampleRateIndexes.put(48000, 0x3);
    sampleRateIndexes.put(44100, 0x4);
    sampleRateIndexes.put(32000, 0x5);
    sampleRateIndexes.put(24000, 0x6);
    sampleRateIndexes.put(22050, 0x7);
    sampleRateIndexes.put(16000, 0x8);
    sampleRateIndexes.put(12000, 0x9);
    sampleRateIndexes.put(11025, 0xa);
    sampleRateIndexes.put(8000,  0xb);
  }

  /**
   * Only stores settings; nothing is opened until every enabled track has been added.
   */
  public Mp4Muxer(String path, boolean enableVideo, boolean enableAudio) {
    outputPath = path;
    videoEnabled = enableVideo;
    audioEnabled = enableAudio;
  }

  /**
   * Copies the bytes between position and limit of src into a new heap buffer readable from index
   * 0; src's position ends at its limit.
   */
  public static ByteBuffer copyBuffer(ByteBuffer src) {
    ByteBuffer dst = ByteBuffer.allocate(src.remaining());
    dst.put(src);
    dst.flip();
    return dst;
  }

  /**
   * Registers a format and returns the fixed index, 100 for video and 101 for any other type. Once
   * writing has started it returns 0 and ignores the format. The index field is set after
   * startWhenReady, but writeSampleData is synchronized on the same monitor and cannot run in
   * between.
   */
  public synchronized int addTrack(MediaFormat format, SampleType type) {
    if (running) {
      return 0;
    }
    if (type == SampleType.VIDEO) {
      videoFormat = format;
      trackTable.addTrack(format, false);
      startWhenReady();
      videoTrackIndex = 100;
      return 100;
    }
    audioFormat = format;
    trackTable.addTrack(format, true);
    startWhenReady();
    audioTrackIndex = 101;
    return 101;
  }

  /**
   * Accepts a sample only if its time is not earlier than the last accepted one of the same type;
   * an equal time passes. A rejected sample, or one for a track never added (index -1), leaves
   * trackId at 0 or below and is dropped.
   */
  public synchronized void writeSampleData(SampleType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    int trackId = 0;
    if (type == SampleType.AUDIO && lastAudioPts <= info.presentationTimeUs) {
      lastAudioPts = info.presentationTimeUs;
      trackId = audioTrackIndex;
    } else if (type == SampleType.VIDEO && lastVideoPts <= info.presentationTimeUs) {
      lastVideoPts = info.presentationTimeUs;
      trackId = videoTrackIndex;
    }
    if (trackId > 0) {
      dispatchSample(trackId, buffer, info);
    }
  }

  /**
   * Stops the worker and deletes the partial file; the queues are cleared both before and after
   * the join. releaseOutput runs only if a worker was started.
   */
  public void cancel() {
    running = false;
    stopping = false;
    videoQueue.clear();
    audioQueue.clear();
    if (workerThread != null) {
      try {
        workerThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
        workerThread.interrupt();
      }
      releaseOutput();
      workerThread = null;
    }
    videoQueue.clear();
    audioQueue.clear();
  }

  /**
   * Must be called before stopMovie for frames still queued when the worker stops to reach the
   * file.
   */
  public void requestDrain() {
    draining = true;
  }

  /**
   * Clearing running lets the worker finish its current pass and drain if requested, the join
   * waits for it, then finishMovie writes the index. Returns false if no worker was started or
   * finishing failed.
   */
  public boolean stopMovie() {
    running = false;
    stopping = false;
    boolean result = false;
    if (workerThread != null) {
      try {
        workerThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
        workerThread.interrupt();
      }
      workerThread = null;
      result = finishMovie();
    }
    videoQueue.clear();
    audioQueue.clear();
    return result;
  }

  /**
   * Returns false when there is no path or no format. Otherwise it opens the file and writes ftyp
   * through createMovie, then starts the worker; running is set before start so the worker loop
   * does not exit at once.
   */
  public boolean startWriting() {
    if (TextUtils.isEmpty(outputPath)) {
      return false;
    }
    if (videoFormat == null && audioFormat == null) {
      return false;
    }
    outputFile = new File(outputPath);
    if (!createMovie(outputFile)) {
      return false;
    }
    workerThread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (running) {
          // With only audio enabled, audio frames go straight to the file in queue order; the next
          // loop does the same for video-only recordings.
          while (!videoEnabled && audioEnabled && !audioQueue.isEmpty()) {
            PendingFrame frame = audioQueue.poll();
            writeFrame(frame.buffer, frame.info, frame.isAudio());
          }
          while (!audioEnabled && videoEnabled && !videoQueue.isEmpty()) {
            PendingFrame frame = videoQueue.poll();
            writeFrame(frame.buffer, frame.info, frame.isAudio());
          }

          if (videoEnabled && audioEnabled) {
            // Interleave: write the audio frames up to 100 ms past the next video frame before that video frame
            while (!videoQueue.isEmpty() && !audioQueue.isEmpty()) {
              // Peek rather than poll: the video frame stays queued until all audio due before it
              // has been written.
              PendingFrame videoFrame = videoQueue.peek();
              long videoTime = videoFrame.info.presentationTimeUs;
              boolean matched = false;

              PendingFrame audioFrame = audioQueue.peek();
              while (audioFrame != null) {
                // Worked case: with the video frame at 1,000,000 µs, audio at 1,050,000 gives diff
                // -50,000 and is written; audio at 1,150,000 gives -150,000, stops the scan and
                // stays queued for a later video frame.
                long diff = videoTime - audioFrame.info.presentationTimeUs;
                if (diff < -100000) {
                  matched = true;
                  break;
                }
                writeFrame(audioFrame.buffer, audioFrame.info, audioFrame.isAudio());
                audioQueue.poll();
                audioFrame = audioQueue.peek();
                matched = true;
              }
              if (!matched) {
                break;
              }
              // The outer loop needs both queues non-empty, so video frames wait while no audio is
              // queued.
              writeFrame(videoFrame.buffer, videoFrame.info, videoFrame.isAudio());
              videoQueue.poll();
            }
          }

          // Sleeps up to 500 ms or until enqueueFrame notifies, then checks running again.
          synchronized (lock) {
            try {
              lock.wait(500);
            } catch (InterruptedException e) {
              workerThread.interrupt();
            }
          }
        }

        // Runs once after running is cleared; all remaining audio is written before all remaining
        // video, so this tail is not interleaved.
        if (draining) {
          while (!audioQueue.isEmpty()) {
            PendingFrame frame = audioQueue.poll();
            writeFrame(frame.buffer, frame.info, frame.isAudio());
          }
          while (!videoQueue.isEmpty()) {
            PendingFrame frame = videoQueue.poll();
            writeFrame(frame.buffer, frame.info, frame.isAudio());
          }
        }
      }
    });
    running = true;
    workerThread.start();
    return true;
  }

  /**
   * Copies just the valid bytes so the codec buffer can be returned at once; the copy starts at
   * index 0, hence the new info with offset 0. Track 100 goes through processVideoFrame, and
   * anything else is queued as audio.
   */
  public void dispatchSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    buffer.position(info.offset);
    buffer.limit(info.offset + info.size);
    ByteBuffer frameBuffer = copyBuffer(buffer);
    MediaCodec.BufferInfo frameInfo = new MediaCodec.BufferInfo();
    frameInfo.set(0, info.size, info.presentationTimeUs, info.flags);
    if (100 == track) {
      processVideoFrame(frameBuffer, frameInfo);
    } else {
      enqueueAudio(frameBuffer, frameInfo);
    }
  }

  /**
   * Audio frames are never marked as key frames.
   */
  public void enqueueAudio(ByteBuffer data, MediaCodec.BufferInfo info) {
    enqueueFrame(101, data, info, false);
  }

  /**
   * The queue is chosen by track alone: 101 goes to audio and anything else to video. The notify
   * is skipped before writing starts, when no worker is waiting.
   */
  public void enqueueFrame(int track, ByteBuffer data, MediaCodec.BufferInfo info, boolean keyFrame) {
    PendingFrame frame = new PendingFrame();
    frame.buffer = data;
    frame.info = info;
    frame.keyFrame = keyFrame;
    frame.trackType = track;
    if (track == 101) {
      audioQueue.add(frame);
    } else {
      videoQueue.add(frame);
    }
    if (running) {
      synchronized (lock) {
        lock.notifyAll();
      }
    }
  }

  /**
   * Reads byte 4 as the NAL header, assuming a 4-byte start code before it; slices of type 1
   * (non-IDR) and 5 (IDR) are queued whole. For instance 00 00 00 01 65 gives 0x65 & 0x1F = 5.
   */
  public void processVideoFrame(ByteBuffer data, MediaCodec.BufferInfo info) {
    if (info.size < 4) {
      return;
    }
    int nalType = data.get(4) & 0x1F;
    if (nalType == 5 || nalType == 1) {
      // The key-frame mark needs flags to equal exactly the sync flag; writeFrame later takes the
      // sync bit from info itself.
      enqueueFrame(100, data, info, info.flags == MediaCodec.BUFFER_FLAG_SYNC_FRAME);
      return;
    }
    // Any other buffer is treated as a sequence of start-code-delimited NAL units. SPS and PPS are
    // copied without their start codes, and an IDR or non-IDR slice found among them is queued as a separate
    // frame.
    ByteBuffer spsBuffer = null;
    ByteBuffer ppsBuffer = null;
    // Each findNalUnit call advances data past one NAL unit, so the loop walks the buffer up to
    // info.size.
    while (data.position() < info.size) {
      NalUnit unit = nalScanner.findNalUnit(data, info);
      if (nalScanner.isSps(unit)) {
        // ByteBuffer.equals compares remaining contents, so an SPS is copied again only when it
        // differs from the one kept; equals(null) is false, so the first SPS is copied.
        if (!unit.data.equals(spsBuffer)) {
          // The copy takes unit.length bytes starting at the NAL header, so the stored SPS has no
          // start code.
          byte[] bytes = new byte[unit.length];
          unit.data.get(bytes);
          spsBuffer = ByteBuffer.wrap(bytes);
          continue;
        }
        continue;
      }
      if (nalScanner.isPps(unit)) {
        if (!unit.data.equals(ppsBuffer)) {
          byte[] bytes = new byte[unit.length];
          unit.data.get(bytes);
          ppsBuffer = ByteBuffer.wrap(bytes);
        }
      } else if ((unit.data.get(0) & 0x1F) == 5 || (unit.data.get(0) & 0x1F) == 1) {
        boolean idr = (unit.data.get(0) & 0x1F) == 5;
        int pos = data.position();
        // The position is just past the slice, so stepping back unit.length + 4 also takes in its
        // 4-byte start code, which writeFrame swaps for a length prefix. If the buffer is too
        // short to step back, the slice is skipped.
        if (pos >= unit.length + 4) {
          data.position(pos - unit.length - 4);
          ByteBuffer frame = data.slice();
          MediaCodec.BufferInfo frameInfo = new MediaCodec.BufferInfo();
          frameInfo.set(0, unit.length + 4, info.presentationTimeUs, idr ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0);
          enqueueFrame(100, frame, frameInfo, idr);
          // Restores the position so scanning continues after the slice.
          data.position(pos);
        }
      }
    }
    // Only an SPS and PPS pair seen in the same buffer updates the avcC box; a lone SPS or PPS is
    // dropped.
    if (spsBuffer != null && ppsBuffer != null) {
      Track video = trackTable.getVideoTrack();
      if (video != null) {
        video.setAvcParameters(spsBuffer, ppsBuffer);
      }
    }
  }

  /**
   * Appends one frame to mdat and records it in its track; frames of a track never added are
   * skipped. Before the first frame the mdat header is written with payload 0, so it takes 16
   * bytes and sample data starts right after it.
   */
  public void writeFrame(ByteBuffer buffer, MediaCodec.BufferInfo info, boolean isAudio) {
    int trackIndex = 101;
    if (!isAudio) {
      trackIndex = 100;
    }
    if (!trackTable.getTracks().containsKey(trackIndex)) {
      return;
    }
    try {
      if (mdat.isPending()) {
        mdat.setPayloadSize(0);
        mdat.getBox(fileChannel);
        // The header's own file position, which finishMovie seeks back to.
        mdatOffset = bytesWritten;
        bytesWritten += mdat.getHeaderSize();
        mdat.setPending(false);
      }
      // The offset is taken before the length prefix, so each video sample begins at its prefix
      // and its size stays info.size: a 4-byte prefix plus info.size - 4 bytes of NAL data.
      // Example: a 1,204-byte frame is written as the length 1,200 followed by 1,200 bytes.
      trackTable.addSample(trackIndex, bytesWritten, info);
      // Video frames: the 4-byte start code is replaced by a 4-byte length prefix
      buffer.position(info.offset + (isAudio ? 0 : 4));
      buffer.limit(info.offset + info.size);
      if (!isAudio) {
        // Big-endian by ByteBuffer default, matching the 4-byte length size declared in avcC with
        // lengthSizeMinusOne 3.
        ByteBuffer sizeBuf = ByteBuffer.allocateDirect(4);
        sizeBuf.position(0);
        sizeBuf.putInt(info.size - 4);
        sizeBuf.position(0);
        bytesWritten += fileChannel.write(sizeBuf);
      }
      int written = fileChannel.write(buffer);
      bytesWritten += written;
      pendingBytes += written;
      if (pendingBytes > 64 * 1024) {
        outputStream.flush();
        pendingBytes = 0;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts writing only when each enabled type has a format, and a disabled type needs none;
   * called after every addTrack, so the last enabled track to arrive triggers it.
   */
  public void startWhenReady() {
    if ((!videoEnabled || videoFormat != null) && (!audioEnabled || audioFormat != null)) {
      startWriting();
    }
  }

  /**
   * Opens the output, resets the mdat state and writes ftyp at offset 0; bytesWritten then holds
   * the ftyp size, which is where mdat begins. On failure an error code and the stack trace go to
   * the report map and false is returned.
   */
  public boolean createMovie(File file) {
    try {
      outputStream = new FileOutputStream(file);
      fileChannel = outputStream.getChannel();
      mdat = new MdatBox();
      mdatOffset = 0;
      FileTypeBox ftyp = createFtypBox();
      ftyp.getBox(fileChannel);
      bytesWritten += ftyp.getSize();
      return true;
    } catch (IOException e) {
      String msg = "createMovie startProgress with exception:" + Log.getStackTraceString(e);
      SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2009);
      SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, msg);
      return false;
    }
  }

  /**
   * Major brand isom, minor version 0, with isom, iso2, avc1 and mp42 listed as compatible.
   */
  public FileTypeBox createFtypBox() {
    LinkedList<String> brands = new LinkedList<>();
    brands.add("isom");
    brands.add("iso2");
    brands.add("avc1");
    brands.add("mp42");
    return new FileTypeBox("isom", 0, brands);
  }

  /**
   * Called after the worker has stopped: patches the mdat size, snapshots sample sizes, appends
   * moov at the current end and closes the file, then resets tracks and counters. Any IOException
   * is reported and yields false.
   */
  public boolean finishMovie() {
    try {
      if (pendingBytes > 0) {
        outputStream.flush();
        pendingBytes = 0;
      }
      if (mdat.getSize() != 0) {
        // Rewrite the mdat header with the real payload size
        long pos = fileChannel.position();
        fileChannel.position(mdatOffset);
        // The payload runs from the end of the 16-byte header to the end of the data. Example: a
        // 32-byte ftyp puts mdat at 32; with bytesWritten at 1,048 the payload is 1,048 - 16 - 32
        // = 1,000 and the header records 1,016.
        mdat.setPayloadSize(bytesWritten - mdat.getHeaderSize() - mdatOffset);
        mdat.getBox(fileChannel);
        // Returning to the saved end position makes moov go after the data rather than over it.
        fileChannel.position(pos);
        mdat.setPayloadSize(0);
        outputStream.flush();
      }
      // sampleSizes must be filled here, before buildMovieBox, because addSampleSizes looks it up
      // by Track key.
      for (Track track : trackTable.getTracks().values()) {
        List<Sample> samples = track.getSamples();
        int count = samples.size();
        long[] sizes = new long[count];
        for (int i = 0; i < count; i++) {
          sizes[i] = samples.get(i).getSize();
        }
        sampleSizes.put(track, sizes);
      }
      MovieBox moov = buildMovieBox(trackTable);
      moov.getBox(fileChannel);
      outputStream.flush();
      fileChannel.close();
      outputStream.close();
      trackTable.getTracks().clear();
      sampleSizes.clear();
      bytesWritten = 0;
      pendingBytes = 0;
      return true;
    } catch (IOException e) {
      String msg = "finishMovie with exception:" + Log.getStackTraceString(e);
      SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2009);
      SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, msg);
      return false;
    }
  }

  /**
   * Closes the stream and channel and deletes the output file; any exception is swallowed so
   * cancel always completes.
   */
  public void releaseOutput() {
    try {
      if (outputStream != null) {
        outputStream.close();
      }
      if (fileChannel != null) {
        fileChannel.close();
      }
      if (outputFile != null && outputFile.exists()) {
        outputFile.delete();
      }
    } catch (Exception ignored) {

    }
  }

  /**
   * The movie timescale is the gcd of the track timescales, and the movie duration is the longest
   * track duration converted into it. Example: video at 90000 and audio at 44100 give 900, so a
   * video duration of 900,000 units becomes 9,000.
   */
  public MovieBox buildMovieBox(TrackTable table) {
    MovieBox movieBox = new MovieBox();
    MovieHeaderBox mvhd = new MovieHeaderBox();
    mvhd.setCreationTime(DateHelper.convert(new Date()));
    mvhd.setModificationTime(DateHelper.convert(new Date()));
    mvhd.setMatrix(ROTATE_0);
    long timescale = computeTimescale(table);
    long duration = 0;
    for (Track track : table.getTracks().values()) {
      long value = track.getDuration() * timescale / track.getTimescale();
      if (value > duration) {
        duration = value;
      }
    }
    mvhd.setDuration(duration);
    mvhd.setTimescale(timescale);
    // Track ids are 1-based (trackId + 1 in buildTrackBox), so the next free id is the count plus
    // one.
    mvhd.setNextTrackId(table.getTracks().size() + 1);
    movieBox.addBox(mvhd);
    for (Track track : table.getTracks().values()) {
      movieBox.addBox(buildTrackBox(track, table));
    }
    return movieBox;
  }

  /**
   * Returns 0 with no tracks, otherwise the gcd of all track timescales; for example 48000 and
   * 90000 give 6000.
   */
  public long computeTimescale(TrackTable table) {
    long timescale = 0;
    if (!table.getTracks().isEmpty()) {
      timescale = table.getTracks().values().iterator().next().getTimescale();
    }
    for (Track track : table.getTracks().values()) {
      timescale = com.googlecode.mp4parser.util.Math.gcd(track.getTimescale(), timescale);
    }
    return timescale;
  }

  /**
   * Builds trak: tkhd in the movie timescale, then mdia with mdhd in the track's own timescale, a
   * handler, and minf holding the media header, a data reference and the sample table.
   */
  public TrackBox buildTrackBox(Track track, TrackTable table) {
    TrackBox trackBox = new TrackBox();
    TrackHeaderBox tkhd = new TrackHeaderBox();
    // Flags 1, 2 and 4 mark the track enabled, in the movie and in the preview.
    tkhd.setFlags(tkhd.getFlags() | 1);
    tkhd.setFlags(tkhd.getFlags() | 2);
    tkhd.setFlags(tkhd.getFlags() | 4);
    if (track.isAudio()) {
      tkhd.setMatrix(ROTATE_0);
    } else {
      // Audio always gets the identity matrix; only video takes the table's matrix.
      tkhd.setMatrix(table.getMatrix());
    }
    tkhd.setAlternateGroup(0);
    tkhd.setCreationTime(DateHelper.convert(track.getCreationTime()));
    tkhd.setModificationTime(DateHelper.convert(track.getCreationTime()));
    tkhd.setDuration(track.getDuration() * computeTimescale(table) / track.getTimescale());
    tkhd.setHeight(track.getHeight());
    tkhd.setWidth(track.getWidth());
    tkhd.setLayer(0);
    // Overrides the modification time set from the track's creation time above.
    tkhd.setModificationTime(DateHelper.convert(new Date()));
    tkhd.setTrackId(track.getTrackId() + 1);
    tkhd.setVolume(track.getVolume());
    trackBox.addBox(tkhd);

    MediaBox mediaBox = new MediaBox();
    trackBox.addBox(mediaBox);

    MediaHeaderBox mdhd = new MediaHeaderBox();
    mdhd.setCreationTime(DateHelper.convert(track.getCreationTime()));
    mdhd.setModificationTime(DateHelper.convert(track.getCreationTime()));
    mdhd.setDuration(track.getDuration());
    mdhd.setTimescale(track.getTimescale());
    mdhd.setLanguage("eng");
    mediaBox.addBox(mdhd);

    HandlerBox hascBox = new HandlerBox();
    hascBox.setName(track.isAudio() ? "SoundHandle" : "VideoHandle");
    hascBox.setHandlerType(track.getHandlerType());
    mediaBox.addBox(hascBox);

    MediaInformationBox minf = new MediaInformationBox();
    minf.addBox(track.getMediaHeader());
    DataInformationBox dinf = new DataInformationBox();
    DataReferenceBox dref = new DataReferenceBox();
    dinf.addBox(dref);
    DataEntryUrlBox url = new DataEntryUrlBox();
    // Flag 1 marks the media data as being in this same file, so the URL entry carries no
    // location.
    url.setFlags(1);
    dref.addBox(url);
    minf.addBox(dinf);
    minf.addBox(buildSampleTable(track));
    mediaBox.addBox(minf);
    return trackBox;
  }

  /**
   * The child boxes come from the samples recorded in writeFrame. stsc and stco both split samples
   * into chunks by the same rule, contiguous file ranges, so their chunk counts agree.
   */
  public Box buildSampleTable(Track track) {
    SampleTableBox stbl = new SampleTableBox();
    addSampleDescription(track, stbl);
    addTimeToSample(track, stbl);
    addSyncSamples(track, stbl);
    addSampleToChunk(track, stbl);
    addSampleSizes(track, stbl);
    addChunkOffsets(track, stbl);
    return stbl;
  }

  public void addSampleDescription(Track track, SampleTableBox stbl) {
    SampleDescriptionBox stsd = track.getSampleDescription();
    stbl.addBox(stsd);
  }

  /**
   * Run-length encodes per-sample durations: deltas 3000, 3000, 3015 become entries (2, 3000) and
   * (1, 3015).
   */
  public void addTimeToSample(Track track, SampleTableBox stbl) {
    List<TimeToSampleBox.Entry> entries = new ArrayList<>();
    TimeToSampleBox.Entry currentEntry = null;
    for (long delta : track.getSampleDeltas()) {
      if (currentEntry == null || currentEntry.getDelta() != delta) {
        currentEntry = new TimeToSampleBox.Entry(1, delta);
        entries.add(currentEntry);
      } else {
        currentEntry.setCount(currentEntry.getCount() + 1);
      }
    }
    TimeToSampleBox stts = new TimeToSampleBox();
    stts.setEntries(entries);
    stbl.addBox(stts);
  }

  /**
   * Audio tracks keep no sync list, so they get no stss box; neither does a video track without
   * key frames.
   */
  public void addSyncSamples(Track track, SampleTableBox stbl) {
    long[] syncSamples = track.getSyncSampleNumbers();
    if (syncSamples != null && syncSamples.length > 0) {
      SyncSampleBox stss = new SyncSampleBox();
      stss.setSampleNumber(syncSamples);
      stbl.addBox(stss);
    }
  }

  /**
   * A chunk is a run of samples lying back to back in the file, so interleaved audio splits video
   * into chunks. An entry is written only when the sample count per chunk changes: chunks of 2, 2
   * and 1 samples give (1, 2, 1) and (3, 1, 1), the last field being the sample description index.
   */
  public void addSampleToChunk(Track track, SampleTableBox stbl) {
    SampleToChunkBox stsc = new SampleToChunkBox();
    stsc.setEntries(new LinkedList<SampleToChunkBox.Entry>());
    int count = track.getSamples().size();
    int chunkCount = 1;
    int lastSamples = -1;
    int sampleCount = 0;
    for (int i = 0; i < count; i++) {
      Sample sample = track.getSamples().get(i);
      long offset = sample.getOffset() + sample.getSize();
      sampleCount++;
      boolean isLast = i == count - 1 || offset != track.getSamples().get(i + 1).getOffset();
      if (isLast) {
        if (lastSamples != sampleCount) {
          stsc.getEntries().add(new SampleToChunkBox.Entry(chunkCount, sampleCount, 1));
          lastSamples = sampleCount;
        }
        chunkCount++;
        sampleCount = 0;
      }
    }
    stbl.addBox(stsc);
  }

  public void addSampleSizes(Track track, SampleTableBox stbl) {
    SampleSizeBox stsz = new SampleSizeBox();
    stsz.setSampleSizes(sampleSizes.get(track));
    stbl.addBox(stsz);
  }

  /**
   * Emits the first offset of each chunk, where a new chunk starts whenever a sample does not
   * begin where the previous one ended. Example: samples at 100 (size 50), 150 (size 20) and 400
   * give offsets 100 and 400.
   */
  public void addChunkOffsets(Track track, SampleTableBox stbl) {
    ArrayList<Long> offsets = new ArrayList<>();
    long lastEnd = -1;
    for (Sample sample : track.getSamples()) {
      long offset = sample.getOffset();
      if (lastEnd != -1) {
        if (lastEnd != offset) {
          lastEnd = -1;
        }
      }
      if (lastEnd == -1) {
        offsets.add(offset);
      }
      lastEnd = offset + sample.getSize();
    }
    long[] chunkOffsets = new long[offsets.size()];
    for (int i = 0; i < offsets.size(); i++) {
      chunkOffsets[i] = offsets.get(i);
    }
    StaticChunkOffsetBox stco = new StaticChunkOffsetBox();
    stco.setChunkOffsets(chunkOffsets);
    stbl.addBox(stco);
  }

  /**
   * A copied frame waiting in a queue; trackType is 100 or 101 and decides isAudio.
   */
  public static class PendingFrame {
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo info;
    public boolean keyFrame;
    public int trackType;

    public boolean isAudio() {
      return trackType == 101;
    }
  }

  /**
   * A box whose header is written before its payload size is known and patched at the end. The
   * header is 16 bytes: a 32-bit size, the type, then 8 bytes that are zero when the size fits in
   * 32 bits, or hold a 64-bit size after a size field of 1. Reserving the 8 bytes up front lets
   * the final header switch form without moving the data.
   */
  public class MdatBox implements Box {
    public ByteBuffer header;
    public long payloadSize;
    public boolean pendingWrite = true;
    public ContainerBox parent;

    public MdatBox() {
      header = ByteBuffer.allocateDirect(16);
      // Starts at 1 GiB; writeFrame sets it to 0 before the first header write.
      payloadSize = (long) 1024 * 1024 * 1024;
    }

    public int getHeaderSize() {
      return header.limit();
    }

    public long getSize() {
      return payloadSize + header.limit();
    }

    public String getType() {
      return "mdat";
    }

    /**
     * Writes only the 16-byte header; the payload goes through the same channel separately. IO
     * errors are printed, not thrown.
     */
    public void getBox(WritableByteChannel writableByteChannel) {
      header.rewind();
      long size = getSize();
      if (fitsIn32Bits(size)) {
        IsoTypeWriter.writeUInt32(header, size);
      } else {
        IsoTypeWriter.writeUInt32(header, 1);
      }
      header.put(IsoFile.fourCCtoBytes("mdat"));
      if (fitsIn32Bits(size)) {
        header.put(new byte[8]);
      } else {
        IsoTypeWriter.writeUInt64(header, size);
      }
      header.rewind();
      try {
        writableByteChannel.write(header);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    public void parse(ReadableByteChannel readableByteChannel, ByteBuffer byteBuffer, long contentSize, BoxParser boxParser) throws IOException {

    }

    public boolean isPending() {
      return pendingWrite;
    }

    public void setPending(boolean pending) {
      pendingWrite = pending;
    }

    public void setPayloadSize(long size) {
      payloadSize = size;
    }

    public ContainerBox getParent() {
      return parent;
    }

    public void setParent(ContainerBox containerBox) {
      parent = containerBox;
    }

    /**
     * Tests the given size plus the 16 header bytes against 2^32.
     */
    public final boolean fitsIn32Bits(long value) {
      return value + header.limit() < 0x100000000L;
    }
  }

  /**
   * Per-track timing and file layout recorded while writing, plus the sample description built
   * from the MediaFormat at construction.
   */
  public class Track {
    public int trackId = 0;
    public boolean isAudio;
    public ArrayList<Sample> samples = new ArrayList<>();
    public long duration = 0;
    public int timescale;
    public String handlerType;
    public AbstractMediaHeaderBox mediaHeader = null;
    public SampleDescriptionBox sampleDescription = null;
    public LinkedList<Integer> syncSamples = null;
    public Date creationTime = new Date();
    public float volume = 0f;
    public int height;
    public int width;
    public ArrayList<Long> sampleDeltas = new ArrayList<>();
    public long lastPts = 0;
    public boolean first = true;

    /**
     * Video uses a 90000 timescale and audio its sample rate. Each type seeds sampleDeltas and
     * duration with one default frame length, 3015 for video and 1024 for audio, which ends up as
     * the last sample's duration (see appendSample).
     */
    public Track(int id, MediaFormat format, boolean isAudio) {
      trackId = id;
      this.isAudio = isAudio;
      if (!isAudio) {
        sampleDeltas.add((long) 3015);
        duration = 3015;
        width = format.getInteger(MediaFormat.KEY_WIDTH);
        height = format.getInteger(MediaFormat.KEY_HEIGHT);
        timescale = 90000;
        syncSamples = new LinkedList<>();
        handlerType = "vide";
        mediaHeader = new VideoMediaHeaderBox();
        sampleDescription = new SampleDescriptionBox();
        String mime = format.getString(MediaFormat.KEY_MIME);
        // sampleDescription gets an entry only for a video MIME type.
        if (mime.startsWith("video")) {
          VisualSampleEntry visualSampleEntry = new VisualSampleEntry("avc1");
          visualSampleEntry.setDataReferenceIndex(1);
          visualSampleEntry.setDepth(24);
          visualSampleEntry.setFrameCount(1);
          visualSampleEntry.setHorizresolution(72);
          visualSampleEntry.setVertresolution(72);
          visualSampleEntry.setWidth(width);
          visualSampleEntry.setHeight(height);
          visualSampleEntry.setCompressorname("AVC Coding");
          AvcConfigurationBox avcConfigurationBox = new AvcConfigurationBox();
          avcConfigurationBox.setConfigurationVersion(1);
          // When csd-0 and csd-1 both begin with start codes they fill avcC now; hasStartCode
          // moves each position past its start code, so the copied bytes start at the NAL header.
          if (format.getByteBuffer("csd-0") != null && format.getByteBuffer("csd-1") != null) {
            ByteBuffer sps = format.getByteBuffer("csd-0");
            ByteBuffer pps = format.getByteBuffer("csd-1");
            if (hasStartCode(sps) && hasStartCode(pps)) {
              ByteBuffer spsSliced = sps.slice();
              // With byte 0 as the NAL header, byte 1 of the H.264 SPS is profile_idc and byte 3
              // is level_idc.
              avcConfigurationBox.setAvcProfileIndication(spsSliced.get(1));
              avcConfigurationBox.setProfileCompatibility(0);
              avcConfigurationBox.setAvcLevelIndication(spsSliced.get(3));
              avcConfigurationBox.setLengthSizeMinusOne(3);
              byte[] spsBytes = new byte[sps.remaining()];
              sps.get(spsBytes);
              List<byte[]> spsList = new ArrayList<>();
              spsList.add(spsBytes);
              avcConfigurationBox.setSequenceParameterSets(spsList);
              byte[] ppsBytes = new byte[pps.remaining()];
              pps.get(ppsBytes);
              List<byte[]> ppsList = new ArrayList<>();
              ppsList.add(ppsBytes);
              avcConfigurationBox.setPictureParameterSets(ppsList);
            }
          }
          avcConfigurationBox.setBitDepthLumaMinus8(-1);
          avcConfigurationBox.setBitDepthChromaMinus8(-1);
          avcConfigurationBox.setChromaFormat(-1);
          avcConfigurationBox.setHasExts(false);
          visualSampleEntry.addBox(avcConfigurationBox);
          sampleDescription.addBox(visualSampleEntry);
        }
      } else {
        String mime = format.getString(MediaFormat.KEY_MIME);
        // AAC gets object type indication 64 (MPEG-4 audio), stream type 5 (audio), and an
        // AudioSpecificConfig with object type 2 (AAC LC), the rate index from sampleRateIndexes
        // and the channel count.
        if (mime.startsWith("audio/mp4a")) {
          sampleDeltas.add((long) 1024);
          duration = 1024;
          volume = 1;
          timescale = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
          handlerType = "soun";
          mediaHeader = new SoundMediaHeaderBox();
          sampleDescription = new SampleDescriptionBox();
          AudioSampleEntry audioSampleEntry = new AudioSampleEntry("mp4a");
          audioSampleEntry.setChannelCount(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
          audioSampleEntry.setSampleRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
          audioSampleEntry.setDataReferenceIndex(1);
          audioSampleEntry.setSampleSize(16);
          ESDescriptorBox esdsBox = new ESDescriptorBox();
          ESDescriptor descriptor = new ESDescriptor();
          descriptor.setEsId(0);
          SLConfigDescriptor slConfigDescriptor = new SLConfigDescriptor();
          slConfigDescriptor.setPredefined(2);
          descriptor.setSlConfigDescriptor(slConfigDescriptor);
          DecoderConfigDescriptor decoderConfigDescriptor = new DecoderConfigDescriptor();
          decoderConfigDescriptor.setObjectTypeIndication(64);
          decoderConfigDescriptor.setStreamType(5);
          decoderConfigDescriptor.setBufferSizeDB(1536);
          decoderConfigDescriptor.setMaxBitRate(96000);
          decoderConfigDescriptor.setAvgBitRate(96000);
          AudioSpecificConfig audioSpecificConfig = new AudioSpecificConfig();
          audioSpecificConfig.setAudioObjectType(2);
          audioSpecificConfig.setSamplingFrequencyIndex(sampleRateIndexes.get((int) audioSampleEntry.getSampleRate()));
          audioSpecificConfig.setChannelConfiguration(audioSampleEntry.getChannelCount());
          decoderConfigDescriptor.setAudioSpecificInfo(audioSpecificConfig);
          descriptor.setDecoderConfigDescriptor(decoderConfigDescriptor);
          ByteBuffer data = descriptor.serialize();
          esdsBox.descriptor = descriptor;
          esdsBox.setData(data);
          audioSampleEntry.addBox(esdsBox);
          sampleDescription.addBox(audioSampleEntry);
        } else if (mime.startsWith("audio/mpeg")) {
          sampleDeltas.add((long) 1024);
          duration = 1024;
          volume = 1;
          timescale = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
          handlerType = "soun";
          mediaHeader = new SoundMediaHeaderBox();
          sampleDescription = new SampleDescriptionBox();
          AudioSampleEntry audioSampleEntry = new AudioSampleEntry("mp4a");
          audioSampleEntry.setChannelCount(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
          audioSampleEntry.setSampleRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
          audioSampleEntry.setDataReferenceIndex(1);
          audioSampleEntry.setSampleSize(16);
          ESDescriptorBox esdsBox = new ESDescriptorBox();
          ESDescriptor descriptor = new ESDescriptor();
          descriptor.setEsId(0);
          SLConfigDescriptor slConfigDescriptor = new SLConfigDescriptor();
          slConfigDescriptor.setPredefined(2);
          descriptor.setSlConfigDescriptor(slConfigDescriptor);
          DecoderConfigDescriptor decoderConfigDescriptor = new DecoderConfigDescriptor();
          decoderConfigDescriptor.setObjectTypeIndication(107);
          decoderConfigDescriptor.setStreamType(5);
          decoderConfigDescriptor.setBufferSizeDB(0);
          decoderConfigDescriptor.setMaxBitRate(96000);
          decoderConfigDescriptor.setAvgBitRate(96000);
          descriptor.setDecoderConfigDescriptor(decoderConfigDescriptor);
          ByteBuffer data = descriptor.serialize();
          esdsBox.descriptor = descriptor;
          esdsBox.setData(data);
          audioSampleEntry.addBox(esdsBox);
          sampleDescription.addBox(audioSampleEntry);
        }
      }
    }

    public int getTrackId() {
      return trackId;
    }

    public boolean isAudio() {
      return isAudio;
    }

    public ArrayList<Sample> getSamples() {
      return samples;
    }

    public long getDuration() {
      return duration;
    }

    public int getTimescale() {
      return timescale;
    }

    public String getHandlerType() {
      return handlerType;
    }

    public AbstractMediaHeaderBox getMediaHeader() {
      return mediaHeader;
    }

    public SampleDescriptionBox getSampleDescription() {
      return sampleDescription;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    /**
     * Records one sample at offset and converts the time since the previous sample into the track
     * timescale, rounded. Example: at 90000 a gap of 33,333 µs gives (2,999,970,000 + 500,000) /
     * 1,000,000 = 3000. A time before the previous one records nothing.
     */
    public void appendSample(long offset, MediaCodec.BufferInfo info) {
      long delta = info.presentationTimeUs - lastPts;
      if (delta < 0) {
        return;
      }
      boolean keyFrame = !isAudio && (info.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
      samples.add(new Sample(offset, info.size));
      if (syncSamples != null && keyFrame) {
        // Sync sample numbers are 1-based, taken after the add.
        syncSamples.add(samples.size());
      }
      // Microseconds to track timescale units, rounded
      long duration = (delta * timescale + 500000) / 1000000;
      lastPts = info.presentationTimeUs;
      // The first sample adds no delta; each later one inserts its delta just before the seeded
      // default, so n samples end with n deltas and the default as the last sample's duration.
      // Duration likewise starts at the default and grows by each delta.
      if (!first) {
        if (sampleDeltas.size() == 0) {
          sampleDeltas.add(duration);
        } else {
          sampleDeltas.add(sampleDeltas.size() - 1, duration);
        }
        this.duration += duration;
      }
      first = false;
    }

    /**
     * Returns null rather than an empty array when there is no list or no key frame, and
     * addSyncSamples then writes no stss.
     */
    public long[] getSyncSampleNumbers() {
      if (syncSamples == null || syncSamples.isEmpty()) {
        return null;
      }
      long[] result = new long[syncSamples.size()];
      for (int i = 0; i < syncSamples.size(); i++) {
        result[i] = syncSamples.get(i);
      }
      return result;
    }

    /**
     * Replaces SPS and PPS in the first avcC box of the sample entry with in-band ones, which must
     * start at the NAL header as processVideoFrame supplies them. Does nothing if no avcC exists.
     */
    public void setAvcParameters(ByteBuffer sps, ByteBuffer pps) {
      List<AvcConfigurationBox> boxes = sampleDescription.getSampleEntry().getBoxes(AvcConfigurationBox.class);
      if (boxes == null || boxes.size() < 1) {
        return;
      }
      AvcConfigurationBox avc = boxes.get(0);
      avc.setAvcProfileIndication(sps.get(1));
      avc.setProfileCompatibility(0);
      avc.setAvcLevelIndication(sps.get(3));
      avc.setLengthSizeMinusOne(3);
      byte[] spsBytes = new byte[sps.remaining()];
      sps.get(spsBytes);
      List<byte[]> spsList = new ArrayList<>();
      spsList.add(spsBytes);
      avc.setSequenceParameterSets(spsList);
      byte[] ppsBytes = new byte[pps.remaining()];
      pps.get(ppsBytes);
      List<byte[]> ppsList = new ArrayList<>();
      ppsList.add(ppsBytes);
      avc.setPictureParameterSets(ppsList);
    }

    public float getVolume() {
      return volume;
    }

    public Date getCreationTime() {
      return creationTime;
    }

    public ArrayList<Long> getSampleDeltas() {
      return sampleDeltas;
    }

    /**
     * Checks whether the buffer begins with a start code (zero bytes followed by 0x01)
     * and, if so, moves its position past it.
     */
    public boolean hasStartCode(ByteBuffer buf) {
      if (buf != null) {
        int i = buf.position();
        int len = buf.limit();
        // The first byte must be zero; 00 00 followed by another zero steps one byte, so both 00
        // 00 01 and 00 00 00 01 are accepted, and any other leading byte returns false.
        while (i < len - 3) {
          if (buf.get(i) == 0x00) {
            if (buf.get(i + 1) == 0x00) {
              if (buf.get(i + 2) == 0x01) {
                i += 3;
                int pos = i - buf.position();
                for (int j = 0; j < pos; ++j) {
                  buf.get();
                }
                return true;
              } else {
                i++;
              }
            } else {
              return false;
            }
          } else {
            return false;
          }
        }
      }
      return false;
    }
  }

  /**
   * A sample's absolute file offset and byte size.
   */
  public class Sample {
    public long offset;
    public long size;

    public Sample(long offset, long size) {
      this.offset = offset;
      this.size = size;
    }

    public long getOffset() {
      return offset;
    }

    public long getSize() {
      return size;
    }
  }

  /**
   * data is a slice starting at the NAL header byte; length counts bytes up to the next start code
   * or info.size.
   */
  public class NalUnit {
    public ByteBuffer data;

    public int length;
  }

  /**
   * offset counts bytes from the scan position through the 0x01 of a start code: 4 for 00 00 00
   * 01, 3 for 00 00 01.
   */
  public class StartCodeResult {
    public int offset = 0;
    public boolean found = false;
  }

  public class NalScanner {
    /**
     * Skips the start code at the buffer position, then advances one byte at a time until another
     * start code begins at the position or info.size is reached, leaving the buffer at that next
     * start code.
     */
    public NalUnit findNalUnit(ByteBuffer buffer, MediaCodec.BufferInfo info) {
      NalUnit nalUnit = new NalUnit();
      while (buffer.position() < info.size) {
        StartCodeResult startCodeResult = findStartCode(buffer, info);
        if (!startCodeResult.found || startCodeResult.offset < 3) {
          continue;
        }
        buffer.slice();
        for (int i = 0; i < startCodeResult.offset; i++) {
          buffer.get();
        }
        nalUnit.data = buffer.slice();
        int numAfter = buffer.position();
        while (buffer.position() < info.size) {
          StartCodeResult nextStartCode = findStartCode(buffer, info);
          if (nextStartCode.found) {
            break;
          }
          buffer.get();
        }
        nalUnit.length = buffer.position() - numAfter;
        break;
      }
      return nalUnit;
    }

    /**
     * Looks only for a start code beginning at the current position: zero bytes ending in 0x01. A
     * non-zero byte among the first two bytes checked ends the search without a match, and the
     * buffer position is not moved.
     */
    public StartCodeResult findStartCode(ByteBuffer buffer, MediaCodec.BufferInfo info) {
      StartCodeResult startCodeResult = new StartCodeResult();
      startCodeResult.found = false;
      int i = buffer.position();
      while (i < info.size - 3) {
        if (buffer.get(i) != 0x00) {
          return startCodeResult;
        }
        if (buffer.get(i + 1) != 0x00) {
          return startCodeResult;
        }
        if (buffer.get(i + 2) == 0x01) {
          startCodeResult.found = true;
          i += 3;
          startCodeResult.offset = i - buffer.position();
          return startCodeResult;
        }
        i++;
      }
      return startCodeResult;
    }

    /**
     * Type 7 in the low 5 bits of the NAL header is an SPS.
     */
    public boolean isSps(NalUnit unit) {
      if (unit.length < 1) {
        return false;
      }
      int type = unit.data.get(0) & 0x1f;
      if (type != 7) {
        return false;
      }
      return true;
    }

    /**
     * Type 8 in the low 5 bits of the NAL header is a PPS.
     */
    public boolean isPps(NalUnit unit) {
      if (unit.length < 1) {
        return false;
      }
      int type = unit.data.get(0) & 0x1f;
      if (type != 8) {
        return false;
      }
      return true;
    }
  }

  /**
   * Tracks are keyed 100 for video and 101 for audio; a Track's own id is the number of tracks
   * present when it is added, so the first one added gets 0.
   */
  public class TrackTable {
    public HashMap<Integer, Track> tracks = new HashMap<>();

    /**
     * Shared with the video tkhd in buildTrackBox; the identity unless replaced.
     */
    public long[] matrix = ROTATE_0;

    public Track getVideoTrack() {
      if (tracks.containsKey(100)) {
        return tracks.get(100);
      }
      return null;
    }

    public void addTrack(MediaFormat format, boolean isAudio) {
      if (format == null) {
        return;
      }
      if (isAudio) {
        tracks.put(101, new Track(tracks.size(), format, true));
      } else {
        tracks.put(100, new Track(tracks.size(), format, false));
      }
    }

    /**
     * The track must exist; writeFrame checks the key before calling.
     */
    public void addSample(int trackId, long offset, MediaCodec.BufferInfo info) {
      tracks.get(trackId).appendSample(offset, info);
    }

    public long[] getMatrix() {
      return matrix;
    }

    public HashMap<Integer, Track> getTracks() {
      return tracks;
    }
  }
}
