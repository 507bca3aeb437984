/*
 * Transcodes one video file into savePath and returns the running processor. transcode reads size,
 * rotation, bitrate, duration and frame rate from the file, narrows width to cpw, trims to the
 * start/end range, and wraps the file in a single segment with one render track. Overlay and
 * sticker filters, an optional audio mix and a chosen bitrate go onto a TranscodeProcessor
 * builder, which is then built and started. Results reach the CompressCallback as 0 on finish, -1
 * on failure or any throw, and -2 on cancel.
 */
package app.media.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import app.filter2.BitmapTextureFilter;
import app.filter2.GifTextureFilter;
import app.filter2.OesTextureFilter;
import app.media.frame.FrameRateUtils;
import app.media.util.IoUtils;
import app.media.util.MediaConfigUtils;
import app.media.template.TemplateInfo;
import app.seltetix.ClipCallback;
import app.seltetix.SelteTixUtils;
import app.render.gl.BitmapOverlayFilter;
import app.video.splice.RenderTrack;
import app.video.splice.Segment;
import app.video.splice.SegmentList;
import app.videoprocess.Processor;
import app.videoprocess.TranscodeListener;
import app.videoprocess.TranscodeProcessor;
import media.compress2.CompressCallback;

import com.dalveren.sz.sysalia.config.SSZMediaGeneralConfig;
import com.dalveren.sz.sysalia.data.MediaAudioMeta;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.io.IOException;

public class TranscodeManager {

    /**
     * Single shared task, created lazily by getInstance.
     */
    public static TranscodeTask instance;

    /**
     * Synchronized so two threads cannot both create a task; the context from the first call is
     * kept and later arguments are ignored.
     */
    public static synchronized TranscodeTask getInstance(Context context) throws IOException {
        if (instance == null) {
            instance = new TranscodeTask(context);
        }

        return instance;
    }

    public static class TranscodeTask {
        public Context context;

        public TranscodeTask(Context context) {
            this.context = context;
        }

        /**
         * Times are in milliseconds; startTime and endTime act as a range only when both are
         * valid, and cpw caps the output width. Returns null if anything throws, after calling
         * callback.onFinished(-1).
         */
        public Processor transcode(String path, boolean mute, int videoBitrateLimit, String savePath, int cpw, int frameRate, long startTime, long endTime, ClipCallback clipCallback, MediaRenderEntity renderEntity, MediaEditBottomBarEntity bottomBarEntity, CompressCallback callback) {

            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                TemplateInfo templateInfo = new TemplateInfo();
                long videoDuration = 0;
                int ow = 0;
                int oh = 0;
                int videoBitrate = 0;
                try {
                    media.setDataSource(path);

                    // extractMetadata returns strings; a missing key gives null and the parse
                    // throws, which lands in the catch below and leaves the output size at 0 by 0.
                    int pWidth = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int pHeight = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                    String audio = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

                    int volume = 0;
                    boolean hasEnable = false;
                    if (bottomBarEntity != null && bottomBarEntity.getMusicInfo() != null) {
                        hasEnable = true;
                        // Music volume is scaled by 100 and truncated, so 0.5 gives 50 and 0.004
                        // gives 0.
                        volume = (int) (bottomBarEntity.getMusicInfo().volume * 100f);
                    }

                    // The flag is true when the file does not report an audio track (metadata
                    // empty or not "yes"); mute is then forced unless music is set with a non-zero
                    // volume.
                    boolean hasAudio = TextUtils.isEmpty(audio) || !audio.equals("yes") ? true : false;
                    if (hasAudio) {
                        if (!hasEnable) {
                            mute = true;
                        } else if (hasEnable && volume == 0) {
                            //文件没音频，并且音量设置为0，则按mute处理
                            mute = true;
                        }
                    }

                    videoDuration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                    int rotation = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    // Rotation 90 or 270 stores the frame sideways, so the sizes are swapped to
                    // display orientation: 1920x1080 at 90 becomes 1080x1920.
                    if (rotation == 90 || rotation == 270) {
                        int temp = pHeight;
                        pHeight = pWidth;
                        pWidth = temp;
                    }

                    templateInfo.setWidth(pWidth);
                    templateInfo.setHeight(pHeight);

                    ow = pWidth;
                    oh = pHeight;
                    // Bitrate metadata is in bits per second; dividing by 1024 gives roughly
                    // kilobits, e.g. 4096000 becomes 4000.
                    videoBitrate = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024;

                    int fRate = FrameRateUtils.getFrameRate(media, videoDuration);
                    // templateInfo collects source facts (size, bitrate, duration, frame rate,
                    // then audio, HEVC flag and trim range below) and is handed to bottomBarEntity
                    // just before the processor is built.
                    templateInfo.setCount(videoBitrate);
                    templateInfo.setStartTime(videoDuration);
                    templateInfo.setIndex(fRate);

                    // A frame wider than cpw is scaled down keeping the aspect ratio: 1920x1080
                    // with cpw 720 gives 720x405. A non-positive size falls back to 0 by 0, which
                    // skips the size settings further on.
                    if (ow > 0 && oh > 0) {
                        if (ow > cpw) {
                            //仅对宽做限制
                            oh = cpw * oh / ow;
                            ow = cpw;
                        }
                    } else {
                        ow = 0;
                        oh = 0;
                    }
                } catch (Exception e) {
                    ow = 0;
                    oh = 0;
                } finally {
                    IoUtils.close(media);
                }
                final MediaAudioMeta audioMeta = MediaUtils.getAudioMeta(path);
                templateInfo.setOffsetX(audioMeta.getAudioBitrate());
                templateInfo.setOffsetY(audioMeta.getAudioChannel());

                // A valid range replaces the full duration with its length, e.g. 2000 to 7000
                // gives 5000; otherwise the whole file from 0 is used.
                if (startTime >= 0 && endTime > 0 && endTime > startTime) {
                    videoDuration = endTime - startTime;
                } else {
                    startTime = 0;
                }

                SegmentList segmentList = new SegmentList();
                segmentList.setTotalDuration(videoDuration);

                // The segment covers output time 0 to videoDuration, while the track reads the
                // source from startTime onward, so the trim is applied through setSourceOffset.
                Segment segment = new Segment(0, videoDuration);

                boolean isHevc = MediaUtils.isHevcFile(path);
                templateInfo.setEnabled(isHevc);
                templateInfo.setEndTime(startTime);
                templateInfo.setDuration(startTime + videoDuration);

                RenderTrack videoTrack = new RenderTrack.RenderTrackBuilder()
                        .setSource(path)
                        .setSourceOffset(startTime)
                        .setStartTime(0)
                        .setDuration(videoDuration)
                        .setHevc(isHevc)
                        .setFilter(new OesTextureFilter(1))
                        .build();
                segment.setTrack(videoTrack);

                if (clipCallback != null) {
                    clipCallback.onSegmentReady(segment, videoDuration);
                }

                segmentList.add(segment);

                // Captured before the builder is set up, so the reported elapsed time covers
                // setup, start and the whole run.
                final long startedAt = System.currentTimeMillis();
                TranscodeProcessor.TranscodeProcessorBuilder transcodeBuilder = new TranscodeProcessor.TranscodeProcessorBuilder()
                        .setContext(context)
                        .setOutputPath(savePath)
                        .setAudioEnabled(!mute)
                        .setLowLatency(true)
                        .setAudioBitrate(48 * 1000)
                        .setFrameRate(frameRate)
                        .setAudioChannels(1)
                        .setVideoBitrate(videoBitrate)
                        .setListener(new TranscodeListener() {
                            // Set in onStart and used only for the cost log; it shadows the outer
                            // startTime parameter.
                            long startTime;
                            // Filled by onParams and passed to both edit reports; it stays null if
                            // onParams never runs.
                            SSZTranscodeParams params;

                            @Override
                            public void onTranscodeFinished(SSZAVProcessType videoDecodeType, SSZAVProcessType videoEncodeType, SSZAVProcessType audioDecodeType, SSZAVProcessType audioEncodeType, int outputWidth) {
                                long endedAt = System.currentTimeMillis();

                                if (!TextUtils.isEmpty(bottomBarEntity.getOriginalVideoAudioPath())) {
                                    MediaConfigUtils.getMusicConfig(bottomBarEntity.getJobId()).isSupportSpliteAudio();
                                }

                                // Both finish and failure report an edit event with the time
                                // elapsed since startedAt and the start time itself.
                                SSZMediaGeneralConfig generalConfig = MediaConfigUtils.getGeneralConfig(bottomBarEntity.getJobId());
                                // Success is signalled with 0 before the event report and the
                                // logs.
                                callback.onFinished(0);
                                SelteTixUtils.reportEditEvent(bottomBarEntity.getJobId(),generalConfig, bottomBarEntity, params, endedAt - startedAt,startedAt, "editpage", false);
                                long now = System.currentTimeMillis();
                                Log.i("Transcode", "VideoProcessor cost:" + (now - startTime));
                                Log.i("Transcode", "videoDecodeType:" + videoDecodeType.name() + " ,videoEncodeType:" + videoEncodeType.name() + " ,audioDecodeType:" + audioDecodeType.name() + " ,audioEncodeType:" + audioEncodeType.name());
                            }

                            @Override
                            public void onTranscodeProgress(int progress) {
                                Log.i("onTranscodeProgress", "onTranscodeProgress:" + progress);
                            }

                            @Override
                            public void onTranscodeFailed(Throwable exception, int returnCode) {
                                long endedAt = System.currentTimeMillis();

                                SSZMediaGeneralConfig generalConfig = MediaConfigUtils.getGeneralConfig(bottomBarEntity.getJobId());
                                // Failure reports -1, the same code the outer catch uses.
                                callback.onFinished(-1);
                                SelteTixUtils.reportEditEvent(bottomBarEntity.getJobId(),generalConfig, bottomBarEntity, params, endedAt - startedAt, startedAt,"editpage", false);
                                Log.d("onTranscodeFailed", "onTranscodeFailed:" + exception.getMessage());
                            }

                            @Override
                            public void onFirstFrame(Bitmap bitmap) {
                                callback.onFirstFrame(bitmap);
                            }

                            @Override
                            public void onStart() {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onCancelled(int returnCode) {
                                // Cancel reports -2 and sends no edit event.
                                callback.onFinished(-2);
                            }

                            @Override
                            public void onParams(SSZTranscodeParams recorderParams) {
                                params = recorderParams;
                            }
                        })
                        .setHardwareEncode(true)
                        .addSource(segmentList);

                // When a layer path is given, that image is decoded and added as an overlay filter
                // using the entity's edit bitmap in and out values.
                if (renderEntity != null) {
                    if (!TextUtils.isEmpty(renderEntity.getEditLayerPath())) {
                        Bitmap layerBitMap = BitmapFactory.decodeFile(renderEntity.getEditLayerPath());
                        transcodeBuilder.addFilter(new BitmapOverlayFilter(layerBitMap, renderEntity.getEditBitmapIn(), renderEntity.getEditBitmapOut(), true));
                    }
                }

                //Sticker
                if (renderEntity != null) {

                    if (renderEntity.getStickerCompressEntityList().size() > 0) {
                        //低分辨率下采样的放大4倍
                        if (ow < cpw / 2) {
                            ow *= 2;
                            oh *= 2;
                        }

                        // Each sticker spans the whole output, 0 to videoDuration, as a GIF filter
                        // or a still bitmap filter chosen by isGif.
                        for (StickerCompressEntity entity : renderEntity.getStickerCompressEntityList()) {
                            if (entity.isGif()) {
                                GifTextureFilter gifTextureFilter = new GifTextureFilter(0, videoDuration, entity.getPath(), entity.getRealDstPoints(), 1);
                                transcodeBuilder.addFilter(gifTextureFilter);
                            } else {
                                BitmapTextureFilter gifTextureFilter = new BitmapTextureFilter(0, videoDuration, entity.getPath(), entity.getRealDstPoints(), 1);
                                transcodeBuilder.addFilter(gifTextureFilter);
                            }
                        }
                    }
                }

                if (!mute) {
                    // The mix gets startTime and videoDuration so its audio covers the same
                    // trimmed range as the video.
                    transcodeBuilder.setAudioSource(AudioTrackBuilder.buildAudioMix(bottomBarEntity, path, startTime, videoDuration));
                }

                // A positive limit caps a higher source bitrate. Otherwise the estimate from size,
                // frame rate and the job's bitrate factor is used only when it exceeds the source.
                // Example: limit 3000 and source 4000 give 3000; with no limit and an estimate of
                // 2500, a source of 2000 is raised to 2500. If neither applies, the source bitrate
                // already set on the builder stays.
                if (videoBitrateLimit > 0 && videoBitrate > videoBitrateLimit) {
                    transcodeBuilder.setVideoBitrate(videoBitrateLimit);
                } else {
                    int videoEstimatedBitrate = MediaUtils.estimateVideoBitrate(ow, oh, frameRate, MediaConfigUtils.getExportConfig(bottomBarEntity.getJobId()).getBitrateFactor());

                    if (videoEstimatedBitrate > 0 && videoBitrate < videoEstimatedBitrate) {
                        transcodeBuilder.setVideoBitrate(videoEstimatedBitrate);
                    }
                }

                if (ow > 0 && oh > 0) {
                    // Sizes are rounded down to even numbers, so 405 becomes 404; the builder gets
                    // them only when both are positive.
                    if ((ow & 1) == 1) {
                        ow--;
                    }
                    if ((oh & 1) == 1) {
                        oh--;
                    }

                    transcodeBuilder.setHeight(ow);
                    transcodeBuilder.setWidth(oh);

                    // Stabilization is turned on when either side is under 256.
                    transcodeBuilder.setStabilization(ow < 256 || oh < 256);
                }

                bottomBarEntity.setMediaMetaParams(templateInfo);

                TranscodeProcessor processor = transcodeBuilder.build();
                processor.startProgress();
                return processor;
            } catch (Throwable e) {
                e.printStackTrace();
                callback.onFinished(-1);
            }

            return null;
        }
    }
}
