/*
 * Drives a template video through two paths that share a TemplateRenderer's timeline. prepareData
 * loads the template and prepare builds a looping preview VideoProcessor on mediaView. exportVideo
 * renders a cloned copy of the template data to a file through a TranscodeProcessor. pause,
 * resume, seekTo and restartAt control the preview processor.
 */
package app.media.render;

import android.content.Context;

import com.dalveren.sz.sysalia.template.SSZAlviZoData;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.view.VideoPreviewView;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.Callable;

import app.media.util.MediaConfigUtils;
import app.media3.CodecTrack;
import app.media3.CompositeTrack;
import app.media3.ProgressiveTrack;
import app.seltetix.SelteTixUtils;
import app.videoprocess.TranscodeListener;
import app.videoprocess.TranscodeProcessor;
import app.videoprocess.VideoProcessor;
import async.AsyncExecutor;
import gfx.Color4;
import timeline.AudioSource;

//模板处理器
public class TemplateVideoProcessor {
  public VideoPreviewView mediaView ;
  public TemplateRenderer templateEngine;
  public SSZAlviZoData templateData;
  /**
   * Default output size is 544 by 960.
   */
  public int outputWidth = 544;
  public int outputHeight = 960;
  public Context context;
  public VideoProcessor encoder;
  public TranscodeListener exportListener;

  public void setOutputHeight(int outputHeight){
    this.outputHeight = outputHeight;
  }

  public void setOutputWidth(int outputWidth) {
    this.outputWidth = outputWidth;
  }

  public TemplateVideoProcessor(Context context, VideoPreviewView mediaView, SSZAlviZoData templateData, TranscodeListener exportListener) {
    this.context = context;
    this.templateData = templateData;
    this.templateEngine = new TemplateRenderer(context,templateData);
    this.mediaView = mediaView;
    this.exportListener = exportListener;
  }

  public void exportVideo(String terminalPath,TranscodeListener listener) throws FileNotFoundException {
    try {
      long start =  System.currentTimeMillis();
      // Export works on a clone with its own renderer, while the filter, splice and transition
      // groups are taken from the preview renderer.
      SSZAlviZoData copyAlviZoData = (SSZAlviZoData)templateData.clone();
      TemplateRenderer currentTemplateEngine = new TemplateRenderer(context, copyAlviZoData);
      currentTemplateEngine.setFilters(templateEngine.getFilters());
      currentTemplateEngine.setSpliceGroups(templateEngine.getSpliceGroups());
      currentTemplateEngine.setTransitionGroups(templateEngine.getTransitionGroups());
      currentTemplateEngine.processTemplate();
      long end =  System.currentTimeMillis();
      long duration = currentTemplateEngine.getDuration();
      CompositeTrack compositeTrack = null;
      // The audio track is added only when the template has background music; otherwise audio is
      // disabled in the transcoder.
      if(currentTemplateEngine.getBgmAudio() != null){
        compositeTrack = new CompositeTrack(0,duration);
        AudioSource audioSource = new ProgressiveTrack(0,duration,0,duration);
        audioSource.setPath(currentTemplateEngine.getBgmAudio().getPath());
        compositeTrack.addTrack(audioSource);
      }
      int fps = 25;
      // Example: 544 × 960 × 3 × 1.5 × 25 / 30 / 1000 = 1958.4, truncated to 1958.
      int bitrate = (int)(outputWidth * outputHeight * 3 * 1.5f * fps / 30.0f / 1000) ;
      // The transcode starts right away through startProgress; its outcome reaches the listener
      // passed to this method, not exportListener.
      new TranscodeProcessor.TranscodeProcessorBuilder().setContext(context).setOutputPath(terminalPath)
          .setAudioEnabled(compositeTrack != null)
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
          .setAudioSource(compositeTrack).addSource(currentTemplateEngine.getTimeline()).build().startProgress();
    } catch (Exception e) {
      // A missing source is rethrown with a fixed message; every other failure is printed and
      // reported to the listener.
      if(e instanceof FileNotFoundException){
        // The original exception is replaced, so its message and stack are not kept.
        throw new FileNotFoundException("source file not found");
      }
      e.printStackTrace();
      listener.onTranscodeFailed(e, -1);
    }
  }

  public void release(){
    if (templateEngine != null){
      templateEngine.release();
    }
    if(encoder != null){
      encoder.release();
    }
  }

  public int seekTo(int progress){
    // Maps 0..100 to 0..1 of the template duration.
    float rate = progress / 100.0f;
    // Example: progress 50 with a duration of 10000 targets 5000, and the index of the file
    // covering that time is returned.
    long target = (long)(templateEngine.getDuration()*rate);
    return templateEngine.findFileIndex(target);
  }

  public void pause(){
    if(encoder != null){
      encoder.pause2();
    }
  }

  /**
   * Requires prepare to have run, because encoder is used without a null check. The playback
   * position goes back to 0 after the file duration is updated.
   */
  public void restartAt(int fileIndex,long targetTime) {
    templateEngine.updateFileDuration(fileIndex,targetTime);
    encoder.seekTo2(0);
    encoder.resume();
  }

  public void resume(){
    if(encoder != null){
      encoder.resume();
    }
  }

  public void prepare(){
    long duration = templateEngine.getDuration();
    AudioSource audioSource = null;
    if(templateEngine != null && templateEngine.getBgmAudio() != null){
      // The background audio track spans twice the template duration.
      audioSource = new CodecTrack(0,duration*2);
      audioSource.setPath(templateEngine.getBgmAudio().getPath());
    }

    try {
      if (encoder != null) {
        // Any earlier preview processor is stopped before it is replaced.
        encoder.stop2();
      }
      new Color4(0.75f, 0.75f, 0.75f, 1.0f);
      int fps = 20;
      // Example: 544 × 960 × 20 × 0.2 = 2088960, divided by 1000 in integer arithmetic to give
      // 2088.
      int bitrate = (int)(outputWidth*outputHeight*fps*0.2)/1000;
      encoder = new VideoProcessor.VideoProcessorBuilder().setContext(context).setAudioEnabled(true)
          .setLowLatency(true)
          .setAudioBitrate(48000)
          .setFrameRate(fps)
          .setAudioChannels(1)
          .setVideoBitrate(bitrate)
          .setCallback(Color4.DEFAULT)
          .setListener(this.exportListener)
          .setHeight(outputWidth)
          .setWidth(outputHeight)
          .setHardwareEncode(true)
          .setStabilization(false)
          .setLooping(true)
          .setSource(templateEngine.getTimeline())
          .setPreview(mediaView).setAudioSource(audioSource).build();
    } catch (Exception e) {
      e.printStackTrace();
      // On a build failure, encoder keeps its earlier stopped processor or stays null.
      return;
    }
    // Runs only when building succeeded.
    encoder.startProcess();
  }

  //埋点上报
  public void transcodeTemplate(final String businessId, final SSZTranscodeParams sszTranscodeParams, final long currentTime, final long taskStartTime,final String extraInfo) {
    if (templateData != null) {
      final List mediaFiles = templateData.getMediaFileList();
      if (mediaFiles != null && mediaFiles.size() > 0) {
        AsyncExecutor.submit(new Callable<Object>() {
          @Override
          public Object call() throws Exception {
            SelteTixUtils.reportTemplateEvent(businessId, MediaConfigUtils.getGeneralConfig(businessId), mediaFiles, sszTranscodeParams, currentTime, taskStartTime,"template",extraInfo);
            return null;
          }
        });
      }
    }
  }

  /**
   * Loads the template into the preview renderer; FileNotFoundException is passed on to the
   * caller.
   */
  public void prepareData() throws FileNotFoundException {
    templateEngine.load();
  }
}
