package preview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.template.SSZAlviZoFile;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.filter2.OesTextureFilter;
import app.media.util.MediaConfigUtils;
import app.media.util2.MediaUtils;
import app.seltetix.SelteTixUtils;
import app.video.splice.RenderTrack;
import app.video.splice.Segment;
import app.video.splice.SegmentList;
import app.videoprocess.TranscodeListener;
import app.videoprocess.TranscodeProcessor;
import async.AsyncExecutor;
import callback.IntCallback;

/**
 * The template preview's player: plays the template's media slots one after another in a loop,
 * each for its slot time from its trimmed start (videos) or as a still (images), and tells the
 * listener whenever the playing slot changes. isPlaying is the user's play state (togglePlay);
 * pause and resume only hold and release playback for the screen's lifecycle or an export.
 * exportVideo splices the slots' video clips, each at its trimmed range, into one mp4.
 */
public class TemplatePreviewView extends FrameLayout {

    public final VideoView videoView;
    public final ImageView imageView;
    public final List<MediaEditBottomBarEntity> items = new ArrayList<>();
    public String templateZipFilePath;
    public IntCallback playIndexListener;
    public int currentIndex;
    public boolean playing;
    public boolean held;
    public boolean prepared;

    public final Runnable nextSlot = new Runnable() {
        @Override
        public void run() {
            if (items.isEmpty()) {
                return;
            }
            showSlot((currentIndex + 1) % items.size(), true);
        }
    };

    public TemplatePreviewView(Context context) {
        super(context);
        videoView = new VideoView(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTemplateZipFilePath(String templateZipFilePath) {
        this.templateZipFilePath = templateZipFilePath;
    }

    public void setDataSource(List<MediaEditBottomBarEntity> entities) {
        items.clear();
        if (entities != null) {
            items.addAll(entities);
        }
    }

    public void setVideoPlayCompletedListener(IntCallback listener) {
        this.playIndexListener = listener;
    }

    /**
     * Starts playing from the first slot.
     */
    public void prepare() {
        prepared = true;
        playing = true;
        held = false;
        showSlot(0, false);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void togglePlay() {
        playing = !playing;
        applyState();
    }

    public void pause() {
        held = true;
        applyState();
    }

    public void resume() {
        held = false;
        applyState();
    }

    public void setCurrentIndex(int index) {
        if (index >= 0 && index < items.size()) {
            currentIndex = index;
        }
    }

    /**
     * The clip at fileIndex now starts at timeMs; playback restarts at the current slot so the
     * new range is seen.
     */
    public void seekTo(int fileIndex, long timeMs) {
        showSlot(currentIndex, false);
    }

    public void updateTrimmerEntity(int position, SSZTrimmerEntity trimmerEntity) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setTrimmerEntity(trimmerEntity);
        }
    }

    public void release() {
        prepared = false;
        removeCallbacks(nextSlot);
        videoView.stopPlayback();
    }

    /**
     * Writes the template video to terminalPath; the result goes to the listener. A slot whose
     * file is gone fails the export with a FileNotFoundException.
     */
    public void exportVideo(String terminalPath, TranscodeListener listener) {
        try {
            SegmentList segmentList = new SegmentList();
            long position = 0;
            for (MediaEditBottomBarEntity item : items) {
                if (!new File(item.getPath()).exists()) {
                    throw new FileNotFoundException("source file not found");
                }
                if (!isVideo(item)) {
                    continue;
                }
                long length = clipLength(item);
                Segment segment = new Segment(position, length);
                segment.setTrack(new RenderTrack.RenderTrackBuilder()
                        .setSource(item.getPath())
                        .setSourceOffset(clipStart(item))
                        .setStartTime(position)
                        .setDuration(length)
                        .setHevc(MediaUtils.isHevcFile(item.getPath()))
                        .setFilter(new OesTextureFilter(1))
                        .build());
                segmentList.add(segment);
                position += length;
            }
            segmentList.setTotalDuration(position);
            int fps = 25;
            int outputWidth = 544;
            int outputHeight = 960;
            // Same rate as the template engine: 544x960 gives about 1958 kbps.
            int bitrate = (int) (outputWidth * outputHeight * 3 * 1.5f * fps / 30.0f / 1000);
            new TranscodeProcessor.TranscodeProcessorBuilder().setContext(getContext()).setOutputPath(terminalPath)
                    .setAudioEnabled(false)
                    .setLowLatency(true)
                    .setAudioBitrate(48000)
                    .setFrameRate(fps)
                    .setAudioChannels(1)
                    .setVideoBitrate(bitrate)
                    .setListener(listener)
                    .setHeight(outputWidth)
                    .setWidth(outputHeight)
                    .setHardwareEncode(true)
                    .setStabilization(false)
                    .addSource(segmentList).build().startProgress();
        } catch (Exception e) {
            listener.onTranscodeFailed(e, -1);
        }
    }

    /**
     * Reports the export of the template's media off the calling thread; nothing is reported
     * without media.
     */
    public void reportTranscodeResult(final String jobId, final SSZTranscodeParams transcodeParams, final long cost,
                                      final long startTime, final String templateId) {
        if (items.isEmpty()) {
            return;
        }
        final List<SSZAlviZoFile> files = new ArrayList<>();
        for (MediaEditBottomBarEntity item : items) {
            SSZAlviZoFile file = new SSZAlviZoFile();
            file.setPath(item.getPath());
            file.setPictureType(item.getPictureType());
            file.setVideo(isVideo(item));
            file.setClipStartTime(clipStart(item));
            file.setPlayTime(clipLength(item));
            file.setDuration(item.getDuration());
            files.add(file);
        }
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                SelteTixUtils.reportTemplateEvent(jobId, MediaConfigUtils.getGeneralConfig(jobId), files,
                        transcodeParams, cost, startTime, "template", templateId);
                return null;
            }
        });
    }

    public final void showSlot(int index, boolean notify) {
        removeCallbacks(nextSlot);
        if (!prepared || items.isEmpty()) {
            return;
        }
        boolean changed = index != currentIndex;
        currentIndex = index;
        MediaEditBottomBarEntity item = items.get(index);
        if (isVideo(item)) {
            imageView.setVisibility(INVISIBLE);
            videoView.setVisibility(VISIBLE);
            videoView.setVideoURI(Uri.fromFile(new File(item.getPath())));
            videoView.seekTo((int) clipStart(item));
        } else {
            videoView.stopPlayback();
            videoView.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
            imageView.setImageBitmap(BitmapFactory.decodeFile(item.getPath()));
        }
        applyState();
        if (notify && changed && playIndexListener != null) {
            playIndexListener.onIndexChanged(index);
        }
    }

    public final void applyState() {
        removeCallbacks(nextSlot);
        if (!prepared || items.isEmpty()) {
            return;
        }
        MediaEditBottomBarEntity item = items.get(currentIndex);
        if (playing && !held) {
            if (isVideo(item)) {
                videoView.start();
            }
            postDelayed(nextSlot, Math.max(1, clipLength(item)));
        } else if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public static boolean isVideo(MediaEditBottomBarEntity item) {
        return item.getPictureType() != null && item.getPictureType().startsWith("video");
    }

    /**
     * Where the slot's clip starts in its file: the trimmed start, else the default start.
     */
    public static long clipStart(MediaEditBottomBarEntity item) {
        SSZTrimmerEntity trimmer = item.getTrimmerEntity();
        if (trimmer != null && trimmer.getTrimVideoParams() != null) {
            return trimmer.getStartTime();
        }
        return item.getDefaultStartTime();
    }

    /**
     * The slot's play time: the trimmed range, else the template's time for the slot, else the
     * whole media.
     */
    public static long clipLength(MediaEditBottomBarEntity item) {
        SSZTrimmerEntity trimmer = item.getTrimmerEntity();
        if (trimmer != null && trimmer.getTrimVideoParams() != null) {
            long length = trimmer.getTrimVideoParams().getChooseRightTime() - trimmer.getTrimVideoParams().getChooseLeftTime();
            if (length > 0) {
                return length;
            }
        }
        if (item.getTemplatePredefinedTime() > 0) {
            return item.getTemplatePredefinedTime();
        }
        return item.getDuration();
    }
}
