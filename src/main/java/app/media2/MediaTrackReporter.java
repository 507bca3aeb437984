/*
 * Turns editor and capture callbacks from the EditorReporter interface into analytics tracking
 * events and hands them to the SDK tracker on a background thread. Each report method builds a
 * Gson JsonObject payload and usually stamps it with business_id and job_id through
 * addCommonParams. It then either describes the event itself with a fresh SSZMediaTrackEventEntity
 * (page type, page section, operation, target type) and calls sendTrackEvent, or passes a string
 * key to sendCachedTrackEvent, which fetches the entity from MediaEventConfig. Many reports wrap
 * their fields in a one-element viewed_objects array, and view reports add a view_common object
 * holding is_back and is_initial flags. Both senders build a v3 TrackingEvent with source android
 * inside a Bolts background task and only log a failure, so no error from the background work
 * reaches the report caller.
 */
package app.media2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sdk.modules.app.tracker.TrackingEvent;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.BeautyInfo;
import com.dalveren.sz.sysalia.external.SSZMediaTrackEventEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.sysalia.report.EditorReporter;
import sdkholder.DialogManager2;
import app.media.util.MediaConfigUtils;
import app.media.util.MediaLog;

import bolts.Continuation;
import bolts.Task;

/**
 * Keeps no per-job state: every report method receives its job or session id as an argument and
 * builds a new payload and entity, so one instance can report for several jobs in turn. The
 * context field is the only instance state the report methods read.
 */
public class MediaTrackReporter implements EditorReporter {

    /**
     * Set only by the two-argument constructor; the context-only constructor leaves it null. It is
     * public and not final, so any holder of the reporter can replace it.
     */
    public SSZMediaGlobalConfig globalConfig;
    /**
     * Passed to every send call. sendCachedTrackEvent uses it to reach MediaEventConfig, so the
     * report methods that send through a cached key need a usable context here, or their lookup
     * fails inside the background task and is only logged.
     */
    public Context context;

    public MediaTrackReporter(SSZMediaGlobalConfig globalConfig, Context context) {
        this.globalConfig = globalConfig;
        this.context = context;
    }

    /**
     * Context-only form: globalConfig stays null, while every report method keeps working because
     * they only need context.
     */
    public MediaTrackReporter(Context context) {
        this.context = context;
    }

    // Hook for additional common parameters; currently adds nothing.
    public final void addExtraParams(JsonObject params) {
    }

    /**
     * Writes business_id, which MediaConfigUtils derives from the job id, then the job id itself,
     * then runs addExtraParams. Callers choose where these fields land by the object they pass:
     * the top-level payload for flat events, or the single inner entry of viewed_objects for
     * nested ones. Gson stores a null jobId as a JSON null member rather than leaving the key out,
     * so job_id is present in each payload built through this method.
     */
    public final void addCommonParams(JsonObject params, String jobId) {
        params.addProperty("business_id", MediaConfigUtils.getBusinessId(jobId));
        params.addProperty("job_id", jobId);
        addExtraParams(params);
    }

    /**
     * 埋点上报的方式
     *
     * @param context Context
     * @param data    上报的参数
     * @param entity  上报点的信息
     */
    public static void sendTrackEvent(final Context context,
                                      final JsonObject data,
                                      final SSZMediaTrackEventEntity entity) {

        // The entity getters, the event build and the tracker call all run inside a Bolts
        // background task, so the caller returns at once and neither the payload nor the entity
        // may be changed after this call. The report methods satisfy this by building a new
        // JsonObject and entity per call and dropping their references afterwards.
        Task.callInBackground(new Callable<Object>() {
                                  @Override
                                  public Object call() throws Exception {
                                      // The four entity values are copied straight into the info
                                      // block. Many callers never set page section or target type,
                                      // so those builder fields receive whatever the new entity
                                      // holds for an unset field.
                                      TrackingEvent.TrackingInfo info = new TrackingEvent.TrackingInfo.Builder()
                                              .setOperation(entity.getOperation())
                                              .setData(data)
                                              .setPageSection(entity.getPage_section())
                                              .setPageType(entity.getPage_type())
                                              .setTargetType(entity.getTarget_type())
                                              .build();


                                      // The timestamp is read when the background task runs, not
                                      // when the report method was called, so under a busy
                                      // executor it can trail the user action by the queueing
                                      // delay. Type v3 and source android are fixed; only the info
                                      // block differs between reports.
                                      TrackingEvent event = new TrackingEvent.Builder()
                                              .setInfo(info)
                                              .setType("v3")
                                              .setSource("android")
                                              .setTimestamp(System.currentTimeMillis())
                                              .build();
                                      // Hands the finished event to the tracker held by the
                                      // registry of DialogManager2. Any exception thrown while
                                      // building or tracking becomes the task's error instead of
                                      // propagating, which is what lets the continuation below
                                      // handle it.
                                      DialogManager2.getRegistry().tracker.trackEvent(event);
                                      return null;
                                  }
                              }
        ).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                // continueWith runs once the background call has finished, whether it succeeded or
                // failed. A failure is written to the log at info level under the media sdk tag
                // and then dropped: the event is not retried and the report caller never learns of
                // it.
                if (task.getError() != null) {
                    MediaLog.logInfo("media sdk", task.getError().toString());
                }
                return null;
            }
        });
    }

    // Resolves the event entity registered under the key, then reports it.
    public static void sendCachedTrackEvent(final Context context, final String key,
                                            final JsonObject data) {

        // Runs on the calling thread before anything is scheduled, so every cached report leaves
        // the key in the log at warn level even when the lookup or send later fails.
        MediaLog.logWarn("media sdk", key);

        // Same pipeline as sendTrackEvent, except that the entity comes from MediaEventConfig by
        // key and that lookup also happens on the background thread, keeping config access off the
        // caller's thread.
        Task.callInBackground(new Callable<Object>() {
                                  @Override public Object call() throws Exception {

                                      // A null entity makes the getter calls below throw a
                                      // NullPointerException; like any other exception in this
                                      // callable it turns into the task's error, is logged by the
                                      // continuation and the event is dropped.
                                      SSZMediaTrackEventEntity ent = MediaEventConfig.getInstance(context)
                                              .getEvent(key);

                                      TrackingEvent.TrackingInfo info =
                                              new TrackingEvent.TrackingInfo.Builder().setOperation(ent.getOperation())
                                                      .setData(data)
                                                      .setPageSection(ent.getPage_section())
                                                      .setPageType(ent.getPage_type())
                                                      .setTargetType(ent.getTarget_type())
                                                      .build();

                                      // Built exactly as in sendTrackEvent, so events from both
                                      // paths differ only in where the page, section, operation
                                      // and target values came from.
                                      TrackingEvent event =
                                              new TrackingEvent.Builder().setInfo(info)
                                                      .setType("v3")
                                                      .setSource("android")
                                                      .setTimestamp(System.currentTimeMillis())
                                                      .build();
                                      DialogManager2.getRegistry().tracker.trackEvent(event);

                                      return null;
                                  }
                              }

        ).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                // Failures on the cached path are logged the same way as in sendTrackEvent and are
                // not rethrown.
                if (task.getError() != null) {
                    MediaLog.logInfo("media sdk", task.getError().toString());
                }
                return null;
            }
        });
    }

    /**
     * Treats only -1 as the marker for a missing number; 0 and every other negative value count as
     * present. For example, -1 leaves video_segment_number out of a payload, while 0 sends it as
     * 0. Besides segment counts, callers also run it on music and video durations.
     */
    public final boolean isValidIndex(int index) {
        return index != -1;
    }

    /**
     * True when the iterable yields at least one element. It is used on Arrays.asList views of
     * arrays and on Gson JsonArray, which is iterable. A null argument throws a
     * NullPointerException when iterator() is called.
     */
    public final boolean isNotEmpty(Iterable col) {
        return col.iterator().hasNext();
    }

    /**
     * Null and zero-length strings count as empty, while a string holding only a space counts as
     * non-empty and is sent. This matches TextUtils.isEmpty, which several methods below use for
     * the same checks.
     */
    public final boolean isNotEmptyString(String s) {
        return s != null && s.length() != 0;
    }

    /**
     * Click on the retry target in the magic_loading_failed_panel section of media_create. mode
     * and capture_mode are added only when non-empty and video_segment_number only when it is not
     * -1, while index_number and magic_type are written in every case, so a null magicId becomes a
     * JSON null magic_type. reportEditorOpen sends the impression of the same panel.
     */
    @Override
    public void reportClipEdit(String jobSessionId, String clipEditType, String captureMode, int videoSegmentNumber, String magicId,
                               int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        if (isNotEmptyString(clipEditType)) {
            data.addProperty("mode", clipEditType);
        }
        data.addProperty("index_number", indexNumber);
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        data.addProperty("magic_type", magicId);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_loading_failed_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("retry");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Flat click on cancel in the give_up_edit_popup section of media_edit_magic. Beyond
     * business_id and job_id the payload carries only index_number, so two calls for the same job
     * and index differ only in their timestamps.
     */
    @Override
    public void reportFilterApplied(String jobSessionId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Flat click on cancel in the permissions_popup section of media_music_library, with the same
     * payload as reportFilterApplied; only the entity fields differ. reportResolution sends the
     * setting click from the same popup.
     */
    @Override
    public void reportStickerRemoved(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("permissions_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the give_up_edit_popup section of media_edit_with_trim. The
     * videoMaxDuration argument is sent under the key video_duration next to index_number. The
     * entity setters run in a different order from most methods, which changes nothing because
     * each sets its own field.
     */
    @Override
    public void reportBeautyLevel(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("video_duration", videoMaxDuration);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_with_trim");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the timer target of media_create with no page section. mode and capture_mode are
     * written with no emptiness check, so null values appear as JSON null; num_segments is left
     * out for -1 and the timer flag is sent as the boolean is_timer_on. reportPublishToggle sends
     * the nested impression of the same target.
     */
    @Override
    public void reportRecordStart(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber, boolean timerOn) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        data.addProperty("is_timer_on", timerOn);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("timer");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression in the give_up_edit_popup section of media_edit_magic with no target type. The
     * common fields, index_number, fileType as process_config and the caller's jobs array as
     * process_media all sit in one entry of viewed_objects; the top-level payload holds nothing
     * but that array.
     */
    @Override
    public void reportUploadInfo(String jobId, String fileType, JsonArray jobs, int indexNumber) {
        JsonObject data = new JsonObject();
        // Despite its name this local is the viewed_objects array; the same naming recurs in every
        // nested report below.
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        data1.addProperty("process_config", fileType);
        data1.add("process_media", jobs);
        jsonObject.add(data1);
        // viewed_objects receives exactly one element here, so consumers of this event read the
        // fields from its first entry rather than from the top level.
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the permissions_popup section of media_music_library. One viewed_objects entry
     * holds the common fields and index_number, and the top-level payload holds only the array.
     */
    @Override
    public void reportMusicSelected(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("permissions_popup");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Flat payload of the common fields plus index_number sent under the cached key
     * media_edit_click_auto_trim_popup_cancel, so the page, section, operation and target come
     * from MediaEventConfig at send time rather than from this class.
     */
    @Override
    public void reportTrimChanged(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        sendCachedTrackEvent(context, "media_edit_click_auto_trim_popup_cancel", data);

    }

    /**
     * Impression of the magic target in the magic_panel section of media_create. The payload is
     * split across two levels: mode, capture_mode and video_segment_number are added to the
     * top-level object, while the common fields, magic_id, magic_type, location and is_downloaded
     * go into the single viewed_objects entry. The optional fields use the same empty-string and
     * -1 checks as reportPostSubmit.
     */
    @Override
    public void reportPublishDetail(String jobSessionId, String recordType, String captureMode, String magicId, String magicType, int location,
                                    boolean isDownloaded, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();

        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        if (isNotEmptyString(recordType)) {
            data.addProperty("mode", recordType);
        }
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        data1.addProperty("magic_id", magicId);
        data1.addProperty("magic_type", magicType);
        data1.addProperty("location", location);
        data1.addProperty("is_downloaded", isDownloaded);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Flat common fields plus index_number sent under the cached key
     * media_edit_with_trim_click_save.
     */
    @Override
    public void reportTextAdded(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        sendCachedTrackEvent(context, "media_edit_with_trim_click_save", data);
    }

    /**
     * Click on the back target of media_edit_with_trim with no page section and index_number as
     * its only extra field; reportMusicRemoved sends the impression under a cached key.
     */
    @Override
    public void reportEffectRemoved(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_with_trim");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("back");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the capturing_media_start_over_popup section of media_create with no target
     * type. capture_mode travels inside the viewed_objects entry with the common fields and is
     * written even when null.
     */
    @Override
    public void reportDraftSaved(String jobSessionId, String captureMode) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        data1.addProperty("capture_mode", captureMode);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_start_over_popup");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the delete target of media_create. The -1 test is written inline instead of through
     * isValidIndex but has the same effect: -1 leaves num_segments out, any other value including
     * 0 is sent. capture_mode is written with no emptiness check.
     */
    @Override
    public void reportCoverSet(String jobSessionId, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("capture_mode", captureMode);
        if (videoSegmentNumber != -1) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("delete");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on cancel in the trim_music_tab section of the dynamics_page_type page. job_id is
     * written a second time after addCommonParams with the same value; Gson's JsonObject keeps one
     * member per key, so the payload still carries one job_id. music_id, music_name and music_md5
     * are dropped when null or empty, while music_duration and page_type are always written.
     */
    @Override
    public void reportExportResult(String jobId, String musicId, String musicName, int musicDuration, String msPageType,
                                   String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);
        if (!TextUtils.isEmpty(musicId)) {
            data.addProperty("music_id", musicId);
        }
        if (!TextUtils.isEmpty(musicName)) {
            data.addProperty("music_name", musicName);
        }
        data.addProperty("music_duration", musicDuration);
        // This page_type is a payload field taken from msPageType and is separate from the
        // entity's page type set below.
        data.addProperty("page_type", msPageType);
        if (!TextUtils.isEmpty(musicMd5)) {
            data.addProperty("music_md5", musicMd5);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("dynamics_page_type");
        trackingEventEntity.setPage_section("trim_music_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_selected_media_bar_unselect. captureMode goes
     * out as media_type and trackReportParam as template_id, both written even when null;
     * reportCaptureStart sends the selecting counterpart.
     */
    @Override
    public void reportCameraSwitch(String jobId, String captureMode, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", captureMode);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_library_click_selected_media_bar_unselect", data);
    }

    /**
     * Click on the magic_tool target of media_create. mode and capture_mode are written whatever
     * their value, and video_segment_number only when it is not -1. reportFrameCapture sends the
     * nested impression of the same target.
     */
    @Override
    public void reportFlashToggle(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("magic_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }


    /**
     * Sent under the cached key media_library_view. The num_media argument is sent under
     * library_type, and is_back and is_initial are copied from their own arguments into the nested
     * view_common object, so unlike reportPageEnter both flags can be true or both false.
     */
    @Override
    public void reportSpeedChanged(String jobId, int num_media, boolean is_initial, boolean is_back, String from_source, String templateId) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("library_type", num_media);
        data.addProperty("from_source", from_source);
        data.addProperty("template_id", templateId);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", is_back);
        frameQueue.addProperty("is_initial", is_initial);
        data.add("view_common", frameQueue);
        sendCachedTrackEvent(context, "media_library_view", data);
    }

    /**
     * Click on the music_trim target in the hot_tab section of media_music_library. The volume
     * argument is sent as music_id next to is_downloaded, index_number and position, all written
     * unconditionally.
     */
    @Override
    public void reportVolumeChanged(String jobId, String volume, boolean isDownloaded, int position, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("is_downloaded", isDownloaded);
        data.addProperty("index_number", indexNumber);
        data.addProperty("position", position);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("hot_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_trim");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the flash target of media_create carrying mode, the flash state as is_flash_on and
     * capture_mode; num_segments is left out for -1.
     */
    @Override
    public void reportTransitionSet(String jobSessionId, String mode, boolean mIsFlashOn, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", mode);
        data.addProperty("is_flash_on", mIsFlashOn);
        data.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("flash");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the sticker_loading_failed_panel section of media_edit. index_number is added
     * to the entry before the common fields; Gson keeps insertion order, so it comes first when
     * serialized without changing the object's meaning. reportCaptureFail sends the retry click
     * for this panel.
     */
    @Override
    public void reportFilterRemoved(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("sticker_loading_failed_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression form of reportBeautyLevel: the same page, section, index_number and
     * video_duration, but nested in one viewed_objects entry and with no target type.
     */
    @Override
    public void reportRatioChanged(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);

        data1.addProperty("video_duration", videoMaxDuration);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_with_trim");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_edit_view. num_media, from_source and template_id sit at the
     * top level, while view_common holds the entry flags.
     */
    @Override
    public void reportPageEnter(String jobId, int num_media, String from_source, boolean is_initial, String templateId) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("num_media", num_media);
        data.addProperty("from_source", from_source);
        data.addProperty("template_id", templateId);
        JsonObject frameQueue = new JsonObject();
        // is_back is derived as the negation of is_initial, so exactly one flag is true:
        // is_initial true gives is_initial true with is_back false, and false gives the reverse.
        frameQueue.addProperty("is_back", !is_initial);
        frameQueue.addProperty("is_initial", is_initial);
        data.add("view_common", frameQueue);
        sendCachedTrackEvent(context, "media_edit_view", data);
    }

    /**
     * Click on the magic target in the magic_panel section of media_create. It carries the fields
     * of reportPublishDetail all at the top level, plus isCanceled as is_cancelled; mode and
     * capture_mode are skipped when null or empty and video_segment_number when -1.
     */
    @Override
    public void reportPostSubmit(String jobSessionId, String recordType, String captureMode, String magicId, String magicType, int location,
                                 boolean isDownloaded, int videoSegmentNumber, boolean isCanceled) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        if (isNotEmptyString(recordType)) {
            data.addProperty("mode", recordType);
        }
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        data.addProperty("magic_id", magicId);
        data.addProperty("magic_type", magicType);
        data.addProperty("location", location);
        data.addProperty("is_downloaded", isDownloaded);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        data.addProperty("is_cancelled", isCanceled);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the all_music target in the music_tab section of media_edit_music. job_id is set
     * again with the same value after addCommonParams, leaving one job_id member, and index_number
     * follows.
     */
    @Override
    public void reportPageExit(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("music_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("all_music");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event with the operation action_process_success on media_edit, with neither section nor
     * target. fileType goes out as process_config and the caller's jobs array as process_media; a
     * null jobs array is stored by Gson as a JSON null member.
     */
    @Override
    public void reportLocalMedia(String jobId, String fileType, JsonArray jobs) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("process_config", fileType);
        data.add("process_media", jobs);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("action_process_success");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the music_trim target in the local_tab section of media_music_library. Every music
     * field is written unconditionally, unlike reportExportResult, so a null name or hash appears
     * as a JSON null member.
     */
    @Override
    public void reportMediaImport(String jobId, String volume, String mediaName, int mediaDuration,
                                  int position, String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("position", position);
        data.addProperty("index_number", indexNumber);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("local_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_trim");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the loading_failed section of media_music_library. errorType is sent as
     * fail_type inside the viewed_objects entry next to index_number; reportFilterPick sends the
     * retry click with the same fields at the top level.
     */
    @Override
    public void reportHashtagUsed(String jobId, String errorType, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        data1.addProperty("fail_type", errorType);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("loading_failed");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the back target of media_template_trim. indexNumber is sent as
     * template_media_location rather than index_number, matching reportAlbumSelect and
     * reportVolumeSet.
     */
    @Override
    public void reportCropChanged(String jobId, String templateId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", templateId);
        data.addProperty("template_media_location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("back");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on close_panel in the magic_panel section of media_create, with the usual optional
     * mode and capture_mode (skipped when empty) and video_segment_number (skipped for -1).
     */
    @Override
    public void reportSegmentAdded(String jobId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        if (isNotEmptyString(recordType)) {
            data.addProperty("mode", recordType);
        }
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("close_panel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the toast_video_full target on media_create with no section; capture_mode sits
     * in the viewed_objects entry with the common fields.
     */
    @Override
    public void reportSegmentCleared(String jobId, String captureMode) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("capture_mode", captureMode);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("toast_video_full");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Nested entry with index_number first and the common fields after it, sent under the cached
     * key media_edit_with_trim_impression_back.
     */
    @Override
    public void reportMusicRemoved(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_with_trim_impression_back", data);
    }

    /**
     * Click on cancel in the capturing_media_start_over_popup section of media_create.
     * num_segments is written with no -1 check here, so -1 is sent as -1, unlike reportCoverSet
     * and reportOrderChange.
     */
    @Override
    public void reportAudioMixed(String jobId, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", captureMode);
        data.addProperty("num_segments", videoSegmentNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_start_over_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event with the operation action_media_trim_changed on media_edit. operation is sent as
     * action_type, videoSegmentNumber as num_media and videoMaxDuration as video_duration; job_id
     * is written again with the same value before index_number.
     */
    @Override
    public void reportFrameRate(String jobId, String operation, int videoSegmentNumber, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("action_type", operation);
        data.addProperty("num_media", videoSegmentNumber);
        data.addProperty("video_duration", videoMaxDuration);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("action_media_trim_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the save target of media_edit_magic with index_number and no page section;
     * reportGuideClosed sends the close click of the same page.
     */
    @Override
    public void reportTimelineSeek(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("save");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the close_panel target of media_edit. job_id is rewritten with the same value after
     * addCommonParams and index_number is added.
     */
    @Override
    public void reportPreviewStart(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("close_panel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the edit_tool target on media_edit. The int faceDetectionActive is sent as
     * tool_type and stickerApplied as tool_toggle, followed by mode, template_id and index_number,
     * all inside one viewed_objects entry. reportFaceDetect sends the click with similar fields at
     * the top level.
     */
    @Override
    public void reportRecordError(String jobId, String recordType, int faceDetectionActive, boolean stickerApplied,
                                  String trackReportParam, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("tool_type", faceDetectionActive);
        data1.addProperty("tool_toggle", stickerApplied);
        data1.addProperty("mode", recordType);
        data1.addProperty("template_id", trackReportParam);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("edit_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the new_image section on media_full_screen. template_id goes into the entry
     * only when trackReportParam is non-empty, while media_type is written in every case.
     */
    @Override
    public void reportStickerSearch(String jobId, String captureMode, String trackReportParam) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("media_type", captureMode);
        if (!TextUtils.isEmpty(trackReportParam)) {
            data1.addProperty("template_id", trackReportParam);
        }
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_full_screen");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setPage_section("new_image");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_media_music_changed on media_create. hashtagId, smartCow and musicMd5 are sent
     * as music_id, music_name and music_md5 only when non-empty, and music_properties is attached
     * only for a non-null jsonObject argument. reportPublishFull writes the same keys on
     * media_edit_music with none of these checks.
     */
    @Override
    public void reportPublishRequest(String jobId, String mediaType, String actionType, String hashtagId, String smartCow, String musicMd5, JsonObject jsonObject) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", mediaType);
        data.addProperty("action_type", actionType);
        if (isNotEmptyString(hashtagId)) {
            data.addProperty("music_id", hashtagId);
        }
        if (isNotEmptyString(smartCow)) {
            data.addProperty("music_name", smartCow);
        }
        if (isNotEmptyString(musicMd5)) {
            data.addProperty("music_md5", musicMd5);
        }
        if (jsonObject != null) {
            data.add("music_properties", jsonObject);
        }

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_media_music_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the magic target in the magic_panel section of media_edit_magic: magic_id,
     * location, originObject as magic_type, is_downloaded and index_number sit in one
     * viewed_objects entry. reportFilterSaved sends the matching click.
     */
    @Override
    public void reportPublishResult(String jobId, String magicID, int location, String originObject, boolean isDownloaded,
                                    int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("magic_id", magicID);

        data1.addProperty("location", location);
        data1.addProperty("magic_type", originObject);
        data1.addProperty("is_downloaded", isDownloaded);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the sticker_limit_toast target on media_edit with no section; index_number
     * sits in the single viewed_objects entry.
     */
    @Override
    public void reportEffectSearch(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("sticker_limit_toast");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the give_up_edit_popup section of media_template_trim. videoMaxDuration
     * goes out as video_duration and indexNumber as location, with job_id repeated.
     * reportBrightness sends the cancel click with the same fields and reportCaptureMode the
     * nested impression.
     */
    @Override
    public void reportZoomChanged(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("video_duration", videoMaxDuration);
        data.addProperty("job_id", jobId);
        data.addProperty("location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the give_up_edit_popup section of media_edit with index_number,
     * process_config from fileType and process_media from jobs, all at the top level.
     */
    @Override
    public void reportMaterialDownload(String jobId, String fileType, JsonArray jobs, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("process_config", fileType);
        data.add("process_media", jobs);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the hot_tab section of media_music_library; index_number is placed before the
     * common fields in the single viewed_objects entry.
     */
    @Override
    public void reportGuideShown(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("hot_tab");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the close target of media_edit_magic with index_number and no page section.
     */
    @Override
    public void reportGuideClosed(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("close");
        sendTrackEvent(context, data, trackingEventEntity);
    }


    /**
     * Click on the use_template target of media_create, with templateId as template_id being the
     * only field beyond the common ones.
     */
    @Override
    public void reportDraftDeleted(String jobId, String templateId) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", templateId);

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("use_template");
        sendTrackEvent(context, data, trackingEventEntity);
    }


    /**
     * Sent under the cached key media_library_click_selected_media_bar with media_type,
     * template_id and the boolean is_media_selected, each written whatever its value.
     */
    @Override
    public void reportCaptureStart(String jobId, String mediaType, String templateId, boolean isMediaSelected) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", mediaType);
        data.addProperty("template_id", templateId);
        data.addProperty("is_media_selected", isMediaSelected);
        sendCachedTrackEvent(context,"media_library_click_selected_media_bar", data);
    }

    /**
     * Click on the music_tool target of media_create. isVolumed is sent as is_music_selected and
     * volume as music_id, and every music field is written even when null. reportPublishSetting
     * sends the same fields as a nested impression.
     */
    @Override
    public void reportEditSaved(String jobId, String recordType, String captureMode, boolean isVolumed, String volume,
                                String mediaName, int mediaDuration, String musicMd5) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        data.addProperty("is_music_selected", isVolumed);
        data.addProperty("music_id", volume);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the music target in the local_tab section of media_music_library, with the
     * music fields, position and index_number in one viewed_objects entry. The clicks from this
     * tab with the targets music_trim, music_use and music_preview use flat payloads instead.
     */
    @Override
    public void reportExportStart(String jobId, String volume, String mediaName, int mediaDuration, String musicMd5,
                                  int position, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        data1.addProperty("music_id", volume);
        data1.addProperty("music_name", mediaName);
        data1.addProperty("music_duration", mediaDuration);
        data1.addProperty("music_md5", musicMd5);
        data1.addProperty("position", position);

        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("local_tab");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("music");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the beauty_tool target of media_create. video_segment_number is written with no -1
     * check, so -1 passes through, and job_id is written again with the same value.
     * reportFilterIntensity sends the nested impression.
     */
    @Override
    public void reportTagSelected(String jobId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        data.addProperty("video_segment_number", videoSegmentNumber);
        data.addProperty("job_id", jobId);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("beauty_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_media_magic_changed on media_create. video_segment_number goes out as
     * segment_used and type as media_type, while the magicID array becomes a JSON list under
     * magic_id.
     */
    @Override
    public void reportMultiClipSubmit(String jobId, String type, String[] magicID, String operation, int video_segment_number) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        JsonArray magicIds = new JsonArray();
        // Copies element by element: a zero-length array still attaches an empty list, null
        // elements become JSON nulls, and a null array throws on the calling thread before
        // anything is scheduled.
        for (String anArray : magicID) {
            magicIds.add(anArray);
        }
        data.add("magic_id", magicIds);
        data.addProperty("action_type", operation);
        data.addProperty("segment_used", video_segment_number);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_media_magic_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the music_use target in the hot_tab section of media_music_library. volume is sent
     * as music_id and per as position, next to is_downloaded and index_number.
     */
    @Override
    public void reportBeautyChanged(String jobId, String volume, boolean isDownloaded, int per, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("is_downloaded", isDownloaded);
        data.addProperty("index_number", indexNumber);
        data.addProperty("position", per);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("hot_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_use");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on cancel in the clear_effects_popup section of media_edit with index_number;
     * reportCountdown sends the confirm click and reportSeekDone the impression of the popup.
     */
    @Override
    public void reportActionResult(String jobId, String trackReportType, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_section("clear_effects_popup");
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the preview target in the floating_card section of media_music_library. shareType
     * goes out as music_id, originObject as music_name, objectId as music_duration and magicId as
     * current_tab, all unconditionally.
     */
    @Override
    public void reportShareTarget(String jobId, String shareType, String originObject, int objectId, String magicId, String musicMd5,
                                  int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", shareType);
        data.addProperty("music_name", originObject);
        data.addProperty("music_duration", objectId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("current_tab", magicId);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("floating_card");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("preview");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_next. The mediaIds array is attached as
     * media_selected and a null array is stored as a JSON null member.
     */
    @Override
    public void reportTemplateUsed(String jobId, JsonArray mediaIds, String templateId) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.add("media_selected", mediaIds);
        data.addProperty("template_id", templateId);
        sendCachedTrackEvent(context, "media_library_click_next", data);
    }

    /**
     * Sent under the cached key media_create_action_swipe with the old and new mode strings;
     * reportClipDelete sends the same two fields under media_create_click_change_mode.
     */
    @Override
    public void reportFontSelected(String jobId, String mode, String newMode) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", mode);
        data.addProperty("new_mode", newMode);
        sendCachedTrackEvent(context, "media_create_action_swipe", data);
    }

    /**
     * Click on cancel in the capturing_media_delete_popup section of media_create; operation is
     * sent as capture_mode. reportAlbumOpen sends the confirm click with the same payload and
     * reportSearchQuery the impression of the popup.
     */
    @Override
    public void reportPermissionResult(String jobId, String operation) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", operation);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_delete_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on start_over in the capturing_media_start_over_popup section of media_create.
     * operation is sent as capture_mode and num_segments is written with no -1 check.
     */
    @Override
    public void reportVideoLength(String jobId, String operation, int video_segment_number) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", operation);
        data.addProperty("num_segments", video_segment_number);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_start_over_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("start_over");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the capturing_media_delete_popup section of media_create, with the same
     * payload rule as reportPermissionResult: operation becomes capture_mode.
     */
    @Override
    public void reportAlbumOpen(String jobId, String operation) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", operation);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_delete_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the template_media target of media_template_preview. indexNumber is sent as
     * template_media_location next to template_id.
     */
    @Override
    public void reportAlbumSelect(String jobId, String templateId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", templateId);
        data.addProperty("template_media_location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_preview");
        trackingEventEntity.setTarget_type("template_media");
        trackingEventEntity.setOperation("click");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_exit. captureMode is sent as exit_type and
     * trackReportParam as template_id.
     */
    @Override
    public void reportCaptionEdit(String jobId, String captureMode, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("exit_type", captureMode);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_library_click_exit", data);

    }

    /**
     * Click on retry in the loading_failed_panel section of media_edit_magic, with index_number
     * and id as magic_type. reportTimeRange sends the impression of the same panel.
     */
    @Override
    public void reportSpeedMenu(String jobId, String id, int indexNumber) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("magic_type", id);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("loading_failed_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("retry");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the beauty_tool target on media_create, nested in one viewed_objects entry.
     * mode and capture_mode are written unconditionally, video_segment_number is skipped for -1
     * and job_id is rewritten with the same value inside the entry.
     */
    @Override
    public void reportFilterIntensity(String jobId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data1.addProperty("video_segment_number", videoSegmentNumber);
        }
        data1.addProperty("job_id", jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("beauty_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the remove_magic target in the magic_panel section of media_edit_magic with
     * index_number and magic_id; reportBgmSelect sends the same target on media_create.
     */
    @Override
    public void reportMusicLoaded(String jobId, String magicId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("magic_id", magicId);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("remove_magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_select_media. state is a String, so
     * is_selected goes out as a JSON string rather than a boolean; reportMaterialError sends the
     * same payload under a full-screen key.
     */
    @Override
    public void reportUploadError(String jobId, String type, String state, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        data.addProperty("is_selected", state);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_library_click_select_media", data);
    }

    /**
     * Event action_media_edit on media_edit_magic with no section or target; volume is sent as
     * magic_id next to index_number.
     */
    @Override
    public void reportNetworkState(String jobId, String volume, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("magic_id", volume);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("action_media_edit");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on cancel in the give_up_edit_popup section of media_edit, carrying only the common
     * fields and index_number.
     */
    @Override
    public void reportCameraOpen(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the give_up_edit_popup section of media_edit with no target. process_config
     * from fileType, process_media from jobs and index_number sit in one viewed_objects entry.
     */
    @Override
    public void reportLyricsSync(String jobId, String fileType, JsonArray jobs, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("process_config", fileType);
        data1.add("process_media", jobs);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the beauty_panel section of media_create, nested in one viewed_objects entry.
     * video_segment_number is written even for -1 and job_id is repeated with the same value.
     */
    @Override
    public void reportStickerApplied(String jobId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        data1.addProperty("video_segment_number", videoSegmentNumber);
        data1.addProperty("job_id", jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("beauty_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the clear_effects_popup section of media_edit with index_number, the
     * counterpart of the cancel click from reportActionResult.
     */
    @Override
    public void reportCountdown(String jobId, String trackReportType, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_section("clear_effects_popup");
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the sticker target in the sticker_panel section of media_edit with sticker_id,
     * position and index_number at the top level; reportEffectTimeline sends the nested
     * impression.
     */
    @Override
    public void reportSceneCut(String jobId, String stickerId, int position, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("sticker_id", stickerId);
        data.addProperty("position", position);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("sticker_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("sticker");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * View event on media_template_preview with no section or target. template_id is written even
     * when null.
     */
    @Override
    public void reportAudioOnly(String jobId, String trackReportParam, boolean isTrackReportParamEmpty) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        JsonObject frameQueue = new JsonObject();
        // The flags come from isTrackReportParamEmpty: true gives is_initial true and is_back
        // false, false gives the reverse, so exactly one flag is true.
        frameQueue.addProperty("is_back", !isTrackReportParamEmpty);
        frameQueue.addProperty("is_initial", isTrackReportParamEmpty);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_preview");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the music_use target in the music_tab section of media_edit_music, nested,
     * with volume as music_id, per as position, a repeated job_id and index_number. reportClipTrim
     * sends the click with the same fields flat.
     */
    @Override
    public void reportCrop(String jobId, String volume, int per, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("music_id", volume);
        data1.addProperty("position", per);
        data1.addProperty("job_id", jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("music_tab");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("music_use");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_edit_click_back with mode and index_number at the top level.
     */
    @Override
    public void reportTransition(String jobId, String mode, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", mode);
        data.addProperty("index_number", indexNumber);
        sendCachedTrackEvent(context, "media_edit_click_back", data);
    }

    /**
     * Nested mode and index_number in one viewed_objects entry, sent under the cached key
     * media_edit_current_view.
     */
    @Override
    public void reportTransitionApply(String jobId, String recordType, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("mode", recordType);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_current_view", data);
    }

    /**
     * Click on the next target of media_create. isRecording is sent as is_capturing, and
     * num_segments, video_duration and index_number are written with no -1 checks.
     */
    @Override
    public void reportEffectIntensity(String jobId, String captureMode, boolean isRecording, int videoSegmentNumber, int videoMaxDuration,
                                      int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", captureMode);
        data.addProperty("is_capturing", isRecording);
        data.addProperty("num_segments", videoSegmentNumber);
        data.addProperty("video_duration", videoMaxDuration);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("next");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the open_media_library target of media_create with mode and capture_mode, both
     * written even when null.
     */
    @Override
    public void reportCoverSelected(String jobSessionId, String recordType, String captureMode) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("open_media_library");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the music_use target in the local_tab section of media_music_library; every music
     * field, position and index_number are written unconditionally.
     */
    @Override
    public void reportClipSplit(String jobId, String volume, String mediaName, int mediaDuration,
                                int position, String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("index_number", indexNumber);
        data.addProperty("position", position);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("local_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_use");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * View event on media_edit_music with index_number at the top level.
     */
    @Override
    public void reportFlashOff(String jobId, int indexNumber, boolean isBackCamera) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        JsonObject frameQueue = new JsonObject();
        // isBackCamera drives the flags: true gives is_initial true and is_back false, false gives
        // the reverse.
        frameQueue.addProperty("is_back", !isBackCamera);
        frameQueue.addProperty("is_initial", isBackCamera);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Nested index_number in one viewed_objects entry, sent under the cached key
     * media_edit_with_trim_impression_save.
     */
    @Override
    public void reportRecordStop(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_with_trim_impression_save", data);
    }

    /**
     * Nested mode in one viewed_objects entry, sent under the cached key
     * media_create_impression_mode_change.
     */
    @Override
    public void reportSessionInit(String jobId, String recordType) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("mode", recordType);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_create_impression_mode_change", data);

    }

    /**
     * Click on the capture target of media_create. mode is written in every case, capture_mode and
     * aspect_ratio only when non-empty, and num_segments only when not -1.
     */
    @Override
    public void reportProductTag(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber, String aspectRatio) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        if (isNotEmptyString(aspectRatio)) {
            data.addProperty("aspect_ratio", aspectRatio);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("capture");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_edit_template_media on media_template_trim. actionType is a JsonObject attached
     * whole as action_type, and indexNumber goes out as location next to template_id.
     */
    @Override
    public void reportVideoResult(String jobId, JsonObject actionType, String templateId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.add("action_type", actionType);
        data.addProperty("template_id", templateId);
        data.addProperty("location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setOperation("action_edit_template_media");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the magic_panel section of media_create, nested in one viewed_objects entry;
     * mode and capture_mode are written unconditionally and video_segment_number is skipped for
     * -1.
     */
    @Override
    public void reportMediaSubmit(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data1.addProperty("video_segment_number", videoSegmentNumber);
        }
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_media_sticker_changed on media_edit. The actionType JsonObject is attached as
     * sticker_properties while the trackReportType string becomes action_type, and captureMode is
     * sent as media_type.
     */
    @Override
    public void reportDraftLoaded(String jobId, JsonObject actionType, String captureMode, String trackReportType,
                                  int indexNumber) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);

        data.add("sticker_properties", actionType);
        data.addProperty("media_type", captureMode);
        data.addProperty("action_type", trackReportType);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("action_media_sticker_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the capturing_media_delete_popup section of media_create with capture_mode
     * nested in one viewed_objects entry; the popup's clicks are reportPermissionResult and
     * reportAlbumOpen.
     */
    @Override
    public void reportSearchQuery(String jobId, String captureMode) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("capture_mode", captureMode);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_delete_popup");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Sent under the cached key media_edit_with_trim_view. video_segment_number is sent as
     * video_duration and index as index_number; in view_common, is_back is the negation of
     * is_initial.
     */
    @Override
    public void reportCameraParams(String jobId, int video_segment_number, String from_source, boolean is_initial, int index) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("video_duration", video_segment_number);
        data.addProperty("from_source", from_source);
        data.addProperty("index_number", index);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !is_initial);
        frameQueue.addProperty("is_initial", is_initial);
        data.add("view_common", frameQueue);
        sendCachedTrackEvent(context, "media_edit_with_trim_view", data);
    }

    /**
     * Event action_media_music_changed on media_edit_music. Nothing is checked here: a null
     * jsonObject becomes a JSON null music_properties member and null strings become JSON null
     * members, unlike the guarded reportPublishRequest.
     */
    @Override
    public void reportPublishFull(String jobId, String type, String volume, String mediaName, int mediaDuration,
                                  String operation, JsonObject jsonObject, String musicMd5, int index) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        data.addProperty("music_id", volume);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("action_type", operation);
        data.add("music_properties", jsonObject);
        data.addProperty("music_md5", musicMd5);
        data.addProperty("index_number", index);

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setOperation("action_media_music_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the sticker_panel section of media_edit with no target and index_number nested
     * in one viewed_objects entry.
     */
    @Override
    public void reportDurationSet(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("sticker_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Impression of the music_tab section of media_edit_music with index_number nested in one
     * viewed_objects entry.
     */
    @Override
    public void reportPageLoad(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("music_tab");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_media_captured on media_create that sums up a capture. Scalar fields use the -1
     * and empty-string checks; hashtags goes out as music_id, smartCows as music_name and volume
     * as music_duration. The arrays are handled differently: beauty_used is skipped for a null or
     * empty list, magic_used for an empty stickers array, timer_used for an empty timerMode, while
     * segments_capture_mode is added even when empty.
     */
    @Override
    public void reportBeautyFull(String jobId, String startMode, String captureMode, int videoCaptureDuration, int videoMaxDuration,
                                 int videoSegmentNumber,
                                 String[] stickers, String[] magicId, ArrayList<BeautyInfo> beautyInfoList, Boolean[] timerMode,
                                 String hashtags,
                                 String smartCows, int volume, String aspectRatio, int index) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", startMode);
        data.addProperty("capture_mode", captureMode);
        data.addProperty("index_number", index);
        if (isNotEmptyString(smartCows)) {
            data.addProperty("music_name", smartCows);
        }
        if (isNotEmptyString(hashtags)) {
            data.addProperty("music_id", hashtags);
        }
        // volume is sent as music_duration and, like the capture duration, max duration and
        // segment count below, is left out only when it equals -1.
        if (isValidIndex(volume)) {
            data.addProperty("music_duration", volume);
        }
        if (isValidIndex(videoCaptureDuration)) {
            data.addProperty("video_capture_duration", videoCaptureDuration);
        }
        if (isValidIndex(videoMaxDuration)) {
            data.addProperty("video_max_duration", videoMaxDuration);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        // Each BeautyInfo becomes an object of beauty_type and beauty_pct, in list order; a list
        // of two entries yields a beauty_used array of two objects.
        if (beautyInfoList != null && !beautyInfoList.isEmpty()) {
            JsonArray jsonArray = new JsonArray();
            for (BeautyInfo beautyInfo : beautyInfoList) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("beauty_type", beautyInfo.beautyType);
                jsonObject.addProperty("beauty_pct", beautyInfo.beautyPct);
                jsonArray.add(jsonObject);
            }
            data.add("beauty_used", jsonArray);
        }
        // Arrays.asList throws on a null stickers array, so callers must pass at least a
        // zero-length array; length zero skips magic_used entirely.
        if (isNotEmpty(Arrays.asList(stickers))) {
            JsonArray jsonArray = new JsonArray();
            for (String anArray : stickers) {
                jsonArray.add(anArray);
            }
            data.add("magic_used", jsonArray);
        }
        // magicId is written under segments_capture_mode with no emptiness check, so a zero-length
        // array still adds an empty list, and a null array throws on the calling thread.
        JsonArray jsonArray = new JsonArray();
        for (String anArray : magicId) {
            jsonArray.add(anArray);
        }
        data.add("segments_capture_mode", jsonArray);

        JsonArray timerUsed = new JsonArray();
        // Each Boolean is unboxed to boolean, so a null element throws a NullPointerException
        // before anything is sent; for a zero-length timerMode the check below leaves timer_used
        // out.
        for (boolean anArray : timerMode) {
            timerUsed.add(anArray);
        }
        if (isNotEmpty(timerUsed)) {
            data.add("timer_used", timerUsed);
        }

        if (isNotEmptyString(aspectRatio)) {
            data.addProperty("aspect_ratio", aspectRatio);
        }

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();

        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_media_captured");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the loading_failed_panel section of media_edit_magic. volume is sent as
     * magic_type and mediaDuration as index_number inside the viewed_objects entry.
     */
    @Override
    public void reportTimeRange(String jobId, String volume, int mediaDuration) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("magic_type", volume);
        data1.addProperty("index_number", mediaDuration);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("loading_failed_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * View event on media_music_library with from_source at the top level.
     */
    @Override
    public void reportMaskApplied(String jobId, String from_source, int index, boolean is_initial) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("from_source", from_source);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !is_initial);
        frameQueue.addProperty("is_initial", is_initial);
        // Besides the complementary is_back and is_initial flags, view_common here carries index
        // under the camelCase key indexNumber, so this index sits inside the nested object rather
        // than as index_number at the top level.
        frameQueue.addProperty("indexNumber", index);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Permission prompt event on dynamics_page_type in the permission_popup section. It skips
     * addCommonParams, so the payload has no business_id or job_id, only permission_type and
     * screenId as auto_page_view_id.
     */
    @Override
    public void reportMusicPlayed(String type, String screenId, String response) {
        JsonObject data = new JsonObject();
        data.addProperty("permission_type", type);
        data.addProperty("auto_page_view_id", screenId);
        // The same response test picks both the payload and the operation below: a non-empty
        // response adds permission_response and uses action_permission_response, while null or
        // empty leaves the key out and uses action_permission_request.
        if (!TextUtils.isEmpty(response)) {
            data.addProperty("permission_response", response);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("dynamics_page_type");
        if (!TextUtils.isEmpty(response)) {
            trackingEventEntity.setOperation("action_permission_response");
        } else {
            trackingEventEntity.setOperation("action_permission_request");
        }
        trackingEventEntity.setPage_section("permission_popup");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * View event on media_edit_text with captureMode as media_type and index_number; view_common
     * holds is_back as the negation of isInitial.
     */
    @Override
    public void reportTextStyle(String jobSessionId, String captureMode, boolean isInitial, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("media_type", captureMode);
        data.addProperty("index_number", indexNumber);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !isInitial);
        frameQueue.addProperty("is_initial", isInitial);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_text");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Same payload as reportUploadError, with state as the string is_selected, but sent under the
     * cached key media_full_screen_click_select_media.
     */
    @Override
    public void reportMaterialError(String jobId, String type, String state, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        data.addProperty("is_selected", state);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_full_screen_click_select_media", data);
    }

    /**
     * Click on the music_preview target in the hot_tab section of media_music_library; volume is
     * sent as music_id and state as is_downloaded.
     */
    @Override
    public void reportSpeedRecord(String jobId, String volume, boolean state, int position, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("is_downloaded", state);
        data.addProperty("position", position);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("hot_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_preview");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Impression of the magic_tool target on media_create, nested in one viewed_objects entry.
     * video_segment_number is skipped for -1; reportFlashToggle sends the click of this target.
     */
    @Override
    public void reportFrameCapture(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data1.addProperty("video_segment_number", videoSegmentNumber);
        }
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("magic_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_edit_with_trim_action_edit_media. mediaLocateIndex goes out
     * as num_media, the type JsonObject as action_type and startCaptureParam as from_source.
     */
    @Override
    public void reportAlbumImport(String jobId, int mediaLocateIndex, JsonObject type, String startCaptureParam, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("num_media", mediaLocateIndex);
        data.add("action_type", type);
        data.addProperty("index_number", indexNumber);
        data.addProperty("from_source", startCaptureParam);
        sendCachedTrackEvent(context, "media_edit_with_trim_action_edit_media", data);
    }

    /**
     * Sent under the cached key media_edit_with_trim_click_close, with mediaLocateIndex as
     * index_number.
     */
    @Override
    public void reportRetakeTriggered(String jobId, int mediaLocateIndex) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", mediaLocateIndex);
        sendCachedTrackEvent(context, "media_edit_with_trim_click_close", data);
    }

    /**
     * Click on the back target of media_template_preview with template_id as the only extra field.
     */
    @Override
    public void reportTitleEdit(String jobSessionId, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("template_id", trackReportParam);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_preview");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("back");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the trim_music_tab section of dynamics_page_type. It follows
     * reportExportResult's rules: music_id, music_name and music_md5 only when non-empty,
     * music_duration and page_type (from dataset) in every case, and job_id repeated with the same
     * value.
     */
    @Override
    public void reportRecordSegment(String jobId, String volume, String mediaName, int mediaDuration, String dataset,
                                    String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();

        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);

        if (!TextUtils.isEmpty(volume)) {
            data.addProperty("music_id", volume);
        }
        if (!TextUtils.isEmpty(mediaName)) {
            data.addProperty("music_name", mediaName);
        }
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("page_type", dataset);
        if (!TextUtils.isEmpty(musicMd5)) {
            data.addProperty("music_md5", musicMd5);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("dynamics_page_type");
        trackingEventEntity.setPage_section("trim_music_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Nested template_id and tab_name (from templateBackground) in one viewed_objects entry, sent
     * under the cached key media_library_impression_tab.
     */
    @Override
    public void reportStickerSwap(String jobId, String templateBackground, String trackReportParam) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("template_id", trackReportParam);

        data1.addProperty("tab_name", templateBackground);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_library_impression_tab", data);
    }

    /**
     * Click on the save target of media_template_trim; brightnessInt is sent as
     * template_media_location next to template_id.
     */
    @Override
    public void reportVolumeSet(String jobSessionId, String trackReportParam, int brightnessInt) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("template_media_location", brightnessInt);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("save");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the music_preview target in the local_tab section of media_music_library; all music
     * fields, position and index_number are written unconditionally.
     */
    @Override
    public void reportEffectResult(String jobId, String volume, String mediaName, int mediaDuration, int position,
                                   String musicMd5, int indexNumber) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("position", position);
        data.addProperty("index_number", indexNumber);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("local_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_preview");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on retry in the loading_failed section of media_music_library, with errorType as
     * fail_type at the top level rather than nested as in reportHashtagUsed.
     */
    @Override
    public void reportFilterPick(String jobId, String errorType, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("fail_type", errorType);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("loading_failed");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("retry");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Cancel click in the give_up_edit_popup section of media_template_trim with the same fields
     * as the confirm click from reportZoomChanged: video_duration, repeated job_id and indexNumber
     * as location.
     */
    @Override
    public void reportBrightness(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("video_duration", videoMaxDuration);
        data.addProperty("job_id", jobId);
        data.addProperty("location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the next target of media_template_preview with template_id.
     */
    @Override
    public void reportRatioSelect(String jobId, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_preview");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("next");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_edit_with_trim_click_next with index_number at the top
     * level.
     */
    @Override
    public void reportSnapshot(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        sendCachedTrackEvent(context, "media_edit_with_trim_click_next", data);
    }

    /**
     * Impression of the music_tool target on media_create: the reportEditSaved fields, nested in
     * one viewed_objects entry and written even when null.
     */
    @Override
    public void reportPublishSetting(String jobSessionId, String recordType, String captureMode, boolean isVolumed, String volume,
                                     String mediaName, int mediaDuration, String musicMd5) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        data1.addProperty("is_music_selected", isVolumed);
        data1.addProperty("music_id", volume);
        data1.addProperty("music_name", mediaName);
        data1.addProperty("music_duration", mediaDuration);
        data1.addProperty("music_md5", musicMd5);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("music_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the hot_tab target of media_music_library, with no section, and index_number;
     * reportTrackLoad sends the local_tab click.
     */
    @Override
    public void reportDuetStart(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("hot_tab");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the upload target of media_edit with process_config, process_media, template_id,
     * index_number and startCaptureParam as media_source.
     */
    @Override
    public void reportMusicSync(String jobId, String fileType, JsonArray jobs, String trackReportParam, int indexNumber,
                                String startCaptureParam) {
        JsonObject data = new JsonObject();

        addCommonParams(data, jobId);
        data.addProperty("process_config", fileType);
        data.add("process_media", jobs);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("index_number", indexNumber);
        data.addProperty("media_source", startCaptureParam);

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("upload");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_start_download_template on media_create with template_id and indexNumber as
     * location; reportPrivacyChange sends action_end_download_template.
     */
    @Override
    public void reportZoomLevel(String jobId, String trackReportParam, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("location", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_start_download_template");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_media_text_save on media_edit_text. frameQueue is attached as text_properties,
     * captureMode as media_type and trackReportType as text_content.
     */
    @Override
    public void reportSubmitAudio(String jobId, JsonObject frameQueue, String captureMode, String trackReportType,
                                  int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.add("text_properties", frameQueue);
        data.addProperty("media_type", captureMode);
        data.addProperty("text_content", trackReportType);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_text");
        trackingEventEntity.setOperation("action_media_text_save");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the magic_loading_failed_panel section of media_create: the reportClipEdit
     * fields without index_number, nested in one viewed_objects entry and using the same optional
     * checks.
     */
    @Override
    public void reportEditorOpen(String jobSessionId, String clipEditType, String captureMode, int videoSegmentNumber, String magicId) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        if (isNotEmptyString(clipEditType)) {
            data1.addProperty("mode", clipEditType);
        }
        if (isNotEmptyString(captureMode)) {
            data1.addProperty("capture_mode", captureMode);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data1.addProperty("video_segment_number", videoSegmentNumber);
        }
        data1.addProperty("magic_type", magicId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_loading_failed_panel");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the local_tab section of media_music_library with index_number nested in one
     * viewed_objects entry.
     */
    @Override
    public void reportFocusSet(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("local_tab");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the give_up_edit_popup section of media_edit_magic; actionType is sent
     * as process_config and jobs as process_media next to index_number.
     */
    @Override
    public void reportLayerSwap(String jobId, String actionType, JsonArray jobs, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("process_config", actionType);
        data.add("process_media", jobs);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the local_tab target of media_music_library, with no section, and index_number.
     */
    @Override
    public void reportTrackLoad(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("local_tab");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Sent under the cached key media_full_screen_click_next with size as num_selected, jobs as
     * media_selected and template_id.
     */
    @Override
    public void reportAudioTrack(String jobId, int size, JsonArray jobs, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("num_selected", size);
        data.add("media_selected", jobs);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_full_screen_click_next", data);
    }

    /**
     * View event on media_template_trim with template_id and location as template_media_location;
     * view_common holds is_back as the negation of is_initial.
     */
    @Override
    public void reportTrimDone(String jobId, String trackReportParam, int location, boolean is_initial) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("template_media_location", location);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !is_initial);
        frameQueue.addProperty("is_initial", is_initial);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Event action_media_text_changed on media_edit. Like reportSubmitAudio it attaches frameQueue
     * as text_properties, but trackReportType goes to action_type instead of text_content.
     */
    @Override
    public void reportPlaybackState(String jobId, JsonObject frameQueue, String captureMode, String trackReportType,
                                    int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.add("text_properties", frameQueue);
        data.addProperty("media_type", captureMode);
        data.addProperty("action_type", trackReportType);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("action_media_text_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_media with media_type and template_id.
     */
    @Override
    public void reportCategorySelect(String jobId, String type, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_library_click_media", data);
    }

    /**
     * Event action_media_magic_changed on media_edit_magic. state is sent as a single string
     * magic_id and trackReportParam as action_type, whereas reportMultiClipSubmit sends magic_id
     * as a list.
     */
    @Override
    public void reportTagClear(String jobId, String type, String state, String trackReportParam, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", type);
        data.addProperty("magic_id", state);
        data.addProperty("action_type", trackReportParam);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("action_media_magic_changed");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on retry in the sticker_loading_failed_panel section of media_edit with index_number;
     * reportFilterRemoved sends the impression of this panel.
     */
    @Override
    public void reportCaptureFail(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("sticker_loading_failed_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("retry");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Impression of the clear_effects_popup section of media_edit with index_number nested in one
     * viewed_objects entry.
     */
    @Override
    public void reportSeekDone(String jobId, String imageOnly, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_section("clear_effects_popup");
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the remove_magic target in the magic_panel section of media_create. mode and
     * capture_mode are skipped when empty, video_segment_number for -1, and magic_id is written in
     * every case.
     */
    @Override
    public void reportBgmSelect(String jobId, String recordType, String captureMode, int videoSegmentNumber, String magicId) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        if (isNotEmptyString(recordType)) {
            data.addProperty("mode", recordType);
        }
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        data.addProperty("magic_id", magicId);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("remove_magic");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Click on the music target in the volume_tab section of media_edit_music, with job_id
     * repeated and index_number; reportZoomReset sends the impression of the tab.
     */
    @Override
    public void reportKeyframe(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("volume_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the template target of media_create; brightnessInt is sent as location.
     * reportAspect sends the nested impression.
     */
    @Override
    public void reportFontChange(String jobId, String trackReportParam, int brightnessInt) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("location", brightnessInt);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("template");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Cancel click in the give_up_edit_popup section of media_edit_with_trim with the same
     * index_number and video_duration fields as the confirm click from reportBeautyLevel.
     */
    @Override
    public void reportLayoutChange(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("video_duration", videoMaxDuration);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_with_trim");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setTarget_type("cancel");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the trim_music_tab section of dynamics_page_type with reportRecordSegment's
     * field rules, except that mediaDuration goes out as index_number and mediaDurationInt as
     * music_duration. The payload stays flat rather than using viewed_objects.
     */
    @Override
    public void reportSegmentSplit(String jobId, int mediaDuration, String volume, String mediaName, int mediaDurationInt,
                                   String dataset, String musicMd5) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", mediaDuration);
        if (!TextUtils.isEmpty(volume)) {
            data.addProperty("music_id", volume);
        }
        if (!TextUtils.isEmpty(mediaName)) {
            data.addProperty("music_name", mediaName);
        }
        data.addProperty("music_duration", mediaDurationInt);
        data.addProperty("page_type", dataset);
        if (!TextUtils.isEmpty(musicMd5)) {
            data.addProperty("music_md5", musicMd5);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("dynamics_page_type");
        trackingEventEntity.setPage_section("trim_music_tab");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Event action_end_download_template on media_create; isMute is sent as user_navigated_away
     * next to template_id.
     */
    @Override
    public void reportPrivacyChange(String jobId, String trackReportParam, boolean isMute) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("template_id", trackReportParam);
        data.addProperty("user_navigated_away", isMute);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_end_download_template");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the discard target in the capturing_media_start_over_popup section of media_create.
     * cameraFacing is sent as capture_mode and indexNumber as num_segments, skipped for -1.
     */
    @Override
    public void reportOrderChange(String jobId, String cameraFacing, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("capture_mode", cameraFacing);
        if (isValidIndex(indexNumber)) {
            data.addProperty("num_segments", indexNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setPage_section("capturing_media_start_over_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("discard");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the sticker target in the sticker_panel section of media_edit. photoFilePath
     * is sent as sticker_id and videoMaxDuration as position inside the viewed_objects entry.
     */
    @Override
    public void reportEffectTimeline(String jobId, String photoFilePath, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("sticker_id", photoFilePath);
        data1.addProperty("position", videoMaxDuration);
        data1.addProperty("index_number", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("sticker_panel");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("sticker");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Click on the setting target in the permissions_popup section of media_music_library with
     * index_number.
     */
    @Override
    public void reportResolution(String jobId, int indexNumber) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("permissions_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("setting");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Nested index_number in one viewed_objects entry, sent under the cached key
     * media_edit_with_trim_impression_close.
     */
    @Override
    public void reportPreviewStop(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_with_trim_impression_close", data);
    }

    /**
     * Impression of floating_card as a target on media_music_library with the music fields nested;
     * the floating_card clicks use it as a page section instead.
     */
    @Override
    public void reportStoryPublish(String jobId, String type, String musicName, int musicDuration,
                                   String currentTab, String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("music_id", type);
        data1.addProperty("music_name", musicName);
        data1.addProperty("music_duration", musicDuration);
        data1.addProperty("current_tab", currentTab);
        data1.addProperty("index_number", indexNumber);
        data1.addProperty("music_md5", musicMd5);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("floating_card");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on confirm in the auto_trim_popup section of media_edit; videoMaxDuration is sent as
     * num_media. These two fields are added before the common fields, which only changes their
     * serialized order.
     */
    @Override
    public void reportGridToggle(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        data.addProperty("num_media", videoMaxDuration);
        data.addProperty("index_number", indexNumber);
        addCommonParams(data, jobId);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setPage_section("auto_trim_popup");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("confirm");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_full_screen_view with media_type, view_common flags derived
     * from isInitial, and template_id.
     */
    @Override
    public void reportCaptionSave(String jobId, String captureMode, boolean isInitial, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", captureMode);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !isInitial);
        frameQueue.addProperty("is_initial", isInitial);
        data.add("view_common", frameQueue);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_full_screen_view", data);
    }

    /**
     * Click on the trim target in the floating_card section of media_music_library; type is sent
     * as music_id and number as music_name.
     */
    @Override
    public void reportPublishCancel(String jobId, String type, String number, int mediaDuration,
                                    String currentTab, String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", type);
        data.addProperty("music_name", number);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("current_tab", currentTab);
        data.addProperty("index_number", indexNumber);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("floating_card");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("trim");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the music_use target in the music_tab section of media_edit_music, the flat form of
     * the reportCrop impression with a repeated job_id.
     */
    @Override
    public void reportClipTrim(String jobId, String volume, int per, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", volume);
        data.addProperty("position", per);
        data.addProperty("job_id", jobId);
        data.addProperty("index_number", indexNumber);

        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("music_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("music_use");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_full_screen_click_back with media_type and template_id.
     */
    @Override
    public void reportDraftCreate(String jobId, String captureMode, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", captureMode);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_full_screen_click_back", data);
    }

    /**
     * Click on the switch_camera target of media_create. The two panel-visibility flags are sent
     * as is_magic_panel_visible and is_beauty_panel_visible, and num_segments is skipped for -1.
     */
    @Override
    public void reportCameraSwitchFacing(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber, boolean mIsMagicListUIVisible, boolean mIsBeautyListUIVisible) {

        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        data.addProperty("is_magic_panel_visible", mIsMagicListUIVisible);
        data.addProperty("is_beauty_panel_visible", mIsBeautyListUIVisible);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("switch_camera");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Click on the volume target in the music_tab section of media_edit_music with index_number.
     */
    @Override
    public void reportSpeedSet(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("music_tab");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("volume");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the close target of media_create. num_segments is skipped for -1 and template_id is
     * added only when trackReportParam is non-empty.
     */
    @Override
    public void reportMaterialSelect(String jobSessionId, String recordType, String captureMode, int videoSegmentNumber, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("capture_mode", captureMode);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("num_segments", videoSegmentNumber);
        }
        if (!TextUtils.isEmpty(trackReportParam)) {
            data.addProperty("template_id", trackReportParam);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("close");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Nested index_number in one viewed_objects entry, sent under the cached key
     * media_edit_impression_auto_trim_popup.
     */
    @Override
    public void reportRecordPause(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_impression_auto_trim_popup", data);
    }

    /**
     * Click on the magic target in the magic_panel section of media_edit_magic; position is sent
     * as location, with magic_type, is_downloaded and is_cancelled.
     */
    @Override
    public void reportFilterSaved(String jobId, String magicId, int position, String magicType, boolean isDownloaded, boolean isCanceled,
                                  int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", indexNumber);
        data.addProperty("magic_id", magicId);
        data.addProperty("location", position);
        data.addProperty("magic_type", magicType);
        data.addProperty("is_downloaded", isDownloaded);
        data.addProperty("is_cancelled", isCanceled);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setPage_section("magic_panel");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Nested index_number in one viewed_objects entry, sent under the cached key
     * media_edit_with_trim_impression_next.
     */
    @Override
    public void reportCameraReady(String jobId, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        data1.addProperty("index_number", indexNumber);
        addCommonParams(data1, jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        sendCachedTrackEvent(context, "media_edit_with_trim_impression_next", data);

    }

    /**
     * Sent under the cached key media_create_view. The int mediaDuration is sent as media_type,
     * number as mode and per as library_type; view_common holds is_back as the negation of
     * is_initial.
     */
    @Override
    public void reportCoverFrame(String jobId, int mediaDuration, String number, int per, boolean is_initial) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", mediaDuration);
        data.addProperty("mode", number);
        data.addProperty("library_type", per);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !is_initial);
        frameQueue.addProperty("is_initial", is_initial);
        data.add("view_common", frameQueue);

        sendCachedTrackEvent(context, "media_create_view", data);
    }

    /**
     * Event action_apply_magic on media_edit_magic; volume is sent as magic_id, number as
     * magic_type and per as location.
     */
    @Override
    public void reportCaptionStyle(String jobId, String volume, String number, int per, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("magic_id", volume);
        data.addProperty("magic_type", number);
        data.addProperty("location", per);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("action_apply_magic");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the edit_tool target of media_edit. faceDetectionActive is sent as tool_type,
     * stickerApplied as tool_toggle and the boolean brightnessInt as has_music.
     */
    @Override
    public void reportFaceDetect(String jobId, String startCaptureParam, int faceDetectionActive, boolean stickerApplied, boolean brightnessInt,
                                 int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("mode", startCaptureParam);
        data.addProperty("tool_type", faceDetectionActive);
        data.addProperty("tool_toggle", stickerApplied);
        data.addProperty("has_music", brightnessInt);
        data.addProperty("index_number", indexNumber);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("edit_tool");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Click on the delete target in the floating_card section of media_music_library with the
     * music fields, current_tab and index_number.
     */
    @Override
    public void reportStickerRemove(String jobId, String type, String mediaName, int mediaDuration,
                                    String currentTab, String musicMd5, int indexNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("music_id", type);
        data.addProperty("music_name", mediaName);
        data.addProperty("music_duration", mediaDuration);
        data.addProperty("current_tab", currentTab);
        data.addProperty("index_number", indexNumber);
        data.addProperty("music_md5", musicMd5);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("floating_card");
        trackingEventEntity.setOperation("click");
        trackingEventEntity.setTarget_type("delete");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the volume_tab section of media_edit_music; per is nested as index_number in
     * one viewed_objects entry.
     */
    @Override
    public void reportZoomReset(String jobId, int per) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("index_number", per);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_music");
        trackingEventEntity.setPage_section("volume_tab");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_library_click_choose_library; isChanged is sent as
     * is_folder_changed next to template_id.
     */
    @Override
    public void reportMicToggle(String jobSessionId, boolean isChanged, String trackReportParam) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("is_folder_changed", isChanged);
        data.addProperty("template_id", trackReportParam);
        sendCachedTrackEvent(context, "media_library_click_choose_library", data);

    }

    /**
     * Impression of the music target in the hot_tab section of media_music_library; volume is
     * music_id and state is is_downloaded in the nested entry.
     */
    @Override
    public void reportMusicCut(String jobSessionId, String volume, boolean state, int per, int indexNumber) {

        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobSessionId);
        data1.addProperty("music_id", volume);
        data1.addProperty("index_number", indexNumber);
        data1.addProperty("is_downloaded", state);
        data1.addProperty("position", per);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_music_library");
        trackingEventEntity.setPage_section("hot_tab");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("music");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Impression of the timer target on media_create, the nested form of reportRecordStart's
     * fields plus a repeated job_id; num_segments is skipped for -1.
     */
    @Override
    public void reportPublishToggle(String jobId, String recordType, String captureMode, int videoSegmentNumber, boolean isTimerMode) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("mode", recordType);
        data1.addProperty("capture_mode", captureMode);
        data1.addProperty("is_timer_on", isTimerMode);
        if (isValidIndex(videoSegmentNumber)) {
            data1.addProperty("num_segments", videoSegmentNumber);
        }
        data1.addProperty("job_id", jobId);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("timer");
        sendTrackEvent(context, data, trackingEventEntity);
    }

    /**
     * Sent under the cached key media_create_click_change_mode; lastRecordType goes out as
     * new_mode.
     */
    @Override
    public void reportClipDelete(String jobSessionId, String recordType, String lastRecordType) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        data.addProperty("mode", recordType);
        data.addProperty("new_mode", lastRecordType);
        sendCachedTrackEvent(context, "media_create_click_change_mode", data);
    }

    /**
     * Impression of the template target on media_create with template_id and location nested in
     * one viewed_objects entry.
     */
    @Override
    public void reportAspect(String jobId, String trackReportParam, int location) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("template_id", trackReportParam);
        data1.addProperty("location", location);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("impression");
        trackingEventEntity.setTarget_type("template");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Event action_apply_magic on media_create with the magic fields at the top level; mode and
     * capture_mode are skipped when empty and video_segment_number for -1.
     */
    @Override
    public void reportPublishTarget(String jobSessionId, String recordType, String captureMode, String magicId, String magicType,
                                    int location, int videoSegmentNumber) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobSessionId);
        if (isNotEmptyString(recordType)) {
            data.addProperty("mode", recordType);
        }
        if (isNotEmptyString(captureMode)) {
            data.addProperty("capture_mode", captureMode);
        }
        data.addProperty("magic_id", magicId);
        data.addProperty("magic_type", magicType);
        data.addProperty("location", location);
        if (isValidIndex(videoSegmentNumber)) {
            data.addProperty("video_segment_number", videoSegmentNumber);
        }
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_apply_magic");
        sendTrackEvent(context, data, trackingEventEntity);


    }

    /**
     * Event action_media_beauty_changed on media_create, with captureMode as media_type and
     * videoSegmentNumber as segment_used.
     */
    @Override
    public void reportElementCollect(String jobId, String captureMode, String actionType, int videoSegmentNumber, Integer[] beauty) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("media_type", captureMode);
        data.addProperty("action_type", actionType);
        data.addProperty("segment_used", videoSegmentNumber);
        JsonArray jsonArray = new JsonArray();
        // Each Integer is unboxed to int, so a null array or a null element throws on the calling
        // thread before anything is sent; a zero-length array attaches an empty beauty_setting
        // list.
        for (int aBeauty : beauty) {
            jsonArray.add(aBeauty);
        }
        data.add("beauty_setting", jsonArray);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_create");
        trackingEventEntity.setOperation("action_media_beauty_changed");
        sendTrackEvent(context, data, trackingEventEntity);


    }

    /**
     * View event on media_edit_magic; mediaDuration is sent as index_number and view_common holds
     * is_back as the negation of isInitial.
     */
    @Override
    public void reportGalleryPick(String jobId, boolean isInitial, int mediaDuration) {
        JsonObject data = new JsonObject();
        addCommonParams(data, jobId);
        data.addProperty("index_number", mediaDuration);
        JsonObject frameQueue = new JsonObject();
        frameQueue.addProperty("is_back", !isInitial);
        frameQueue.addProperty("is_initial", isInitial);
        data.add("view_common", frameQueue);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_edit_magic");
        trackingEventEntity.setOperation("view");
        sendTrackEvent(context, data, trackingEventEntity);

    }

    /**
     * Impression of the give_up_edit_popup section of media_template_trim: the fields of
     * reportZoomChanged, namely video_duration, a repeated job_id and indexNumber as location,
     * nested in one viewed_objects entry.
     */
    @Override
    public void reportCaptureMode(String jobId, int videoMaxDuration, int indexNumber) {
        JsonObject data = new JsonObject();
        JsonArray jsonObject = new JsonArray();
        JsonObject data1 = new JsonObject();
        addCommonParams(data1, jobId);
        data1.addProperty("video_duration", videoMaxDuration);
        data1.addProperty("job_id", jobId);
        data1.addProperty("location", indexNumber);
        jsonObject.add(data1);
        data.add("viewed_objects", jsonObject);
        SSZMediaTrackEventEntity trackingEventEntity = new SSZMediaTrackEventEntity();
        trackingEventEntity.setPage_type("media_template_trim");
        trackingEventEntity.setPage_section("give_up_edit_popup");
        trackingEventEntity.setOperation("impression");
        sendTrackEvent(context, data, trackingEventEntity);
    }
}
