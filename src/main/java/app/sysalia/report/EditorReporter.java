/*
 * Declares the event-reporting contract used by the media capture and editing flow, with one
 * method per event that takes that event's fields as positional arguments and returns nothing.
 * ReporterFactory hands out the implementation, so callers depend only on this interface. Many
 * methods list several Strings or ints in a row, and the compiler cannot tell them apart, so every
 * call site must follow each signature's order exactly. Some events carry structured payloads as
 * Gson JsonArray or JsonObject values or as Java arrays instead of flat strings.
 */
package app.sysalia.report;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.data.BeautyInfo;

import java.util.ArrayList;

public interface EditorReporter {

    /**
     * Two ints follow the error string, extra and then code, and swapping them still compiles
     * because both are int.
     */
    void reportClipEdit(String id, String tpl, String category, int extra, String err, int code);

    /**
     * Carries only the filter id and a numeric result code, so no timing or draft state reaches
     * the reporter for this event.
     */
    void reportFilterApplied(String filterId, int resultCode);

    void reportStickerRemoved(String stickerId, int resultCode);

    /**
     * The value and the result code are both int, with the value first, so passing them in reverse
     * goes unnoticed by the compiler.
     */
    void reportBeautyLevel(String filterId, int value, int resultCode);

    /**
     * Here errCode is a String while code is a separate int, and the isDraft flag comes last.
     */
    void reportRecordStart(String event, String errCode, String type, int code, boolean isDraft);

    /**
     * The file info arrives as a Gson JsonArray value rather than a flattened string, so implementations
     * decide how to serialize it.
     */
    void reportUploadInfo(String id, String result, JsonArray fileInfo, int resultCode);

    void reportMusicSelected(String musicId, int resultCode);

    void reportTrimChanged(String id, int resultCode);

    /**
     * Holds two separate int codes, code and resultCode, with isDraft between them, so callers
     * must supply both rather than one shared status.
     */
    void reportPublishDetail(String title, String tags, String event, String errMsg, String extra, int code, boolean isDraft, int resultCode);

    void reportTextAdded(String id, int resultCode);

    void reportEffectRemoved(String effectId, int resultCode);

    /**
     * Takes only name and path strings with no result code, so the outcome of the save is not
     * passed through this method.
     */
    void reportDraftSaved(String name, String path);

    void reportCoverSet(String coverId, String coverPath, int resultCode);

    /**
     * Mixes seven Strings and ints: size and quality are int while time is a String, so a numeric
     * time has to be turned into text by the caller.
     */
    void reportExportResult(String id, String format, String dest, int size, String s, String time, int quality);

    /**
     * The only arguments are the url, header and param strings, with no numeric code.
     */
    void reportCameraSwitch(String url, String header, String param);

    void reportFlashToggle(String event, String errCode, String type, int code);

    /**
     * The booleans isDraft and finalResult sit next to each other, so their order must be checked
     * at each call site.
     */
    void reportSpeedChanged(String id, int resultCode, boolean isDraft, boolean finalResult, String title, String desc);

    /**
     * Here status is a boolean, while code and value are adjacent ints at the end of the list.
     */
    void reportVolumeChanged(String trackId, String event, boolean status, int code, int value);

    void reportTransitionSet(String id, String effect, boolean enabled, String config, int duration);

    void reportFilterRemoved(String id, int code);

    /**
     * The ratio goes in as text and the width and height as separate ints, and nothing in the
     * signature ties the three together.
     */
    void reportRatioChanged(String ratio, int w, int h);

    void reportPageEnter(String key, int id, String msgInfo, boolean value, String method);

    /**
     * Carries both code and resultCode plus two booleans, isDraft and ok, at different positions,
     * and each must go in its own slot.
     */
    void reportPostSubmit(String title, String topics, String event, String status, String msgInfo, int code, boolean isDraft, int resultCode, boolean ok);

    /**
     * time is an int here, unlike the String times taken by reportPublishFull and reportSeekDone.
     */
    void reportPageExit(String from, int time);

    /**
     * As in reportUploadInfo, the file list travels as a JsonArray rather than a String.
     */
    void reportLocalMedia(String type, String path, JsonArray fileInfo);

    /**
     * duration, size and bitrate are int, so a long value needs an explicit cast at the call site,
     * which can overflow for large inputs.
     */
    void reportMediaImport(String name, String type, String path, int duration, int size, String format, int bitrate);

    void reportHashtagUsed(String tag, String id, int resultCode);

    void reportCropChanged(String clipId, String ratio, int resultCode);

    void reportSegmentAdded(String id, String title, String tags, int resultCode);

    void reportSegmentCleared(String id, String value);

    void reportMusicRemoved(String musicId, int resultCode);

    void reportAudioMixed(String id, String name, int duration);

    /**
     * time, code and status are three adjacent ints, so swapped values compile without any
     * warning.
     */
    void reportFrameRate(String event, String stage, int time, int code, int status);

    void reportTimelineSeek(String msgId, int errorCode);

    void reportPreviewStart(String id, int time);

    /**
     * errCode is a String while success is an int, and isStart is the only boolean.
     */
    void reportRecordError(String id, String stage, int duration, boolean isStart, String errCode, int success);

    void reportStickerSearch(String args, String result, String status);

    /**
     * Request parameters are passed as a Gson JsonObject object alongside the url and method strings.
     */
    void reportPublishRequest(String id, String name, String type, String url, String method, String extra, JsonObject params);

    void reportPublishResult(String id, String type, int code, String msg, boolean success, int duration);

    void reportEffectSearch(String id, int resultCode);

    void reportZoomChanged(String coverId, int value, int resultCode);

    /**
     * The extra payload here is a JsonArray, not the String used by most other extra parameters.
     */
    void reportMaterialDownload(String arg, String msg, JsonArray extra, int resultCode);

    void reportGuideShown(String arg, int msgId);

    void reportGuideClosed(String arg, int msgId);

    void reportDraftDeleted(String name, String path);

    void reportCaptureStart(String arg, String msg, String extra, boolean isDraft);

    void reportEditSaved(String name, String fileName, String tags, boolean desc, String msgInfo, String typeInfo, int code, String topics);

    /**
     * Parameters a, c and d are int and b is a String between them, so that single type change is
     * the only compile-time guard on argument order.
     */
    void reportExportStart(String arg, String msg, String extra, int a, String b, int c, int d);

    void reportTagSelected(String arg, String msg, String extra, int code);

    /**
     * extra is a String array, so even a single value must be wrapped in an array, and the
     * signature also admits null.
     */
    void reportMultiClipSubmit(String arg, String msg, String[] extra, String value, int code);

    void reportBeautyChanged(String target, String key, boolean enabled, int state, int code);

    void reportActionResult(String id, String action, int code);

    void reportShareTarget(String platform, String status, String content, int id, String args, String result, int code);

    /**
     * The name parameter is a JsonArray, so callers pass a Gson array even when there is only one
     * name.
     */
    void reportTemplateUsed(String id, JsonArray name, String type);

    void reportFontSelected(String arg, String msg, String extra);

    void reportPermissionResult(String msg, String content);

    void reportVideoLength(String action, String category, int id);

    void reportAlbumOpen(String msgId, String action);

    void reportAlbumSelect(String id, String msg, int code);

    void reportCaptionEdit(String id, String msg, String extra);

    void reportSpeedMenu(String clipId, String arg, int value);

    void reportFilterIntensity(String id, String arg, String msg, int code);

    void reportMusicLoaded(String id, String arg, int time);

    void reportUploadError(String id, String arg, String extra, String msg);

    void reportNetworkState(String state, String type, int code);

    void reportCameraOpen(String action, int id);

    void reportLyricsSync(String id, String msg, JsonArray lyrics, int index);

    void reportStickerApplied(String target, String arg, String extra, int id);

    void reportCountdown(String arg, String target, int time);

    void reportSceneCut(String id, String arg, int timeMs, int frameIndex);

    void reportAudioOnly(String action, String msg, boolean handled);

    void reportCrop(String key, String type, int left, int top);

    void reportTransition(String key, String type, int duration);

    void reportEffectIntensity(String id, String type, boolean enabled, int duration, int frameCount, int value);

    void reportCoverSelected(String action, String from, String type);

    void reportClipSplit(String clipId, String source, String target, int timeMs, int frameIndex, String args, int result);

    void reportFlashOff(String id, int timeMs, boolean frameIndex);

    /**
     * duration is a String here, so a numeric duration must be formatted by the caller before
     * reporting.
     */
    void reportRecordStop(String duration, int resultCode);

    void reportSessionInit(String id, String type);

    void reportProductTag(String action, String id, String category, int size, String type);

    /**
     * Structured data goes in a JsonObject placed between the id and type strings.
     */
    void reportVideoResult(String id, JsonObject data, String type, int code);

    void reportMediaSubmit(String a, String b, String c, int size);

    /**
     * b is a JsonObject placed between the Strings a and c, and size is the only int.
     */
    void reportDraftLoaded(String a, JsonObject b, String c, String name, int size);

    void reportSearchQuery(String arg, String type);

    void reportCameraParams(String action, int id, String type, boolean result, int code);

    /**
     * Start and end times are passed as Strings, not numbers, with a JsonObject data object between them
     * in the argument list.
     */
    void reportPublishFull(String a, String b, String c, String d, int size, String startTime, JsonObject data, String endTime, int code);

    void reportDurationSet(String id, int duration);

    void reportPageLoad(String from, int value);

    /**
     * Takes fifteen parameters, including two String arrays, an ArrayList of BeautyInfo and a
     * Boolean array; elements of a Boolean array can be null, so reading them with auto-unboxing
     * can throw a NullPointerException.
     */
    void reportBeautyFull(String id, String arg, String msgInfo, int duration, int quality, int size, String[] extra, String[] type, ArrayList<BeautyInfo> list, Boolean[] states, String config, String value, int extra1, String text, int code);

    void reportTimeRange(String arg, String value, int duration);

    void reportMaskApplied(String id, String arg, int size, boolean from);

    void reportMusicPlayed(String id, String arg, String source);

    void reportTextStyle(String arg, String content, boolean enabled, int size);

    void reportMaterialError(String code, String type, String materialId, String msg);

    void reportSpeedRecord(String type, String source, boolean frameRate, int speed, int frameCount);

    void reportFrameCapture(String type, String path, String src, int timestamp);

    /**
     * version is an int and data a JsonObject, placed before the name and size.
     */
    void reportAlbumImport(String id, int version, JsonObject data, String name, int size);

    void reportRetakeTriggered(String id, int timestamp);

    void reportTitleEdit(String id, String value);

    void reportRecordSegment(String result, String errCode, String id, int code, String ret, String reason, int success);

    void reportStickerSwap(String target, String from, String to);

    void reportVolumeSet(String id, String type, int frameRate);

    void reportEffectResult(String toastText, String title, String name, int width, int height, String status, int id);

    void reportFilterPick(String name, String filterId, int x);

    void reportBrightness(String type, int value, int intensity);

    void reportRatioSelect(String action, String from);

    void reportSnapshot(String method, int code);

    void reportPublishSetting(String a, String b, String c, boolean timestamp, String status, String msgInfo, int time, String reason);

    void reportDuetStart(String id, int x);

    /**
     * number is passed as a String while tag is an int, and the data list is a JsonArray.
     */
    void reportMusicSync(String album, String number, JsonArray data, String cover, int tag, String name);

    void reportZoomLevel(String page, String action, int value);

    void reportSubmitAudio(String id, JsonObject data, String path, String status, int code);

    void reportEditorOpen(String arg, String msgInfo, String status, int code, String type);

    void reportFocusSet(String msgInfo, int status);

    void reportLayerSwap(String id, String type, JsonArray data, int success);

    void reportTrackLoad(String name, int width);

    void reportAudioTrack(String id, int version, JsonArray data, String name);

    void reportTrimDone(String id, String mode, int trimEnd, boolean keyframe);

    /**
     * url and currentUrl are adjacent Strings, so the two can be swapped without a compile error.
     */
    void reportPlaybackState(String state, JsonObject config, String url, String currentUrl, int from);

    void reportCategorySelect(String msgId, String from, String type);

    void reportTagClear(String action, String label, String mode, String from, int count);

    void reportCaptureFail(String reason, int code);

    void reportSeekDone(String time, String duration, int frame);

    void reportBgmSelect(String id, String arg, String duration, int value, String msgInfo);

    void reportKeyframe(String id, int x);

    void reportFontChange(String name, String id, int size);

    void reportLayoutChange(String mode, int id, int postReaction);

    /**
     * time, duration, lastSegmentEndTime and originSegmentTime are all Strings, while id and
     * frameCount are ints placed between them.
     */
    void reportSegmentSplit(String type, int id, String time, String duration, int frameCount, String lastSegmentEndTime, String originSegmentTime);

    void reportPrivacyChange(String postSetting, String privacySetting, boolean interactive);

    void reportOrderChange(String msgInfo, String code, int resultCode);

    void reportEffectTimeline(String effectId, String snapshotId, int frameCount, int duration);

    void reportResolution(String msgInfo, int code);

    void reportPreviewStop(String path, int duration);

    void reportStoryPublish(String arg, String msg, String from, int code, String url, String result, int extra);

    void reportGridToggle(String arg, int id, int code);

    void reportCaptionSave(String action, String categoryId, boolean isOption, String name);

    /**
     * cost and from are ints at separate positions, with the scene and action Strings between
     * them.
     */
    void reportPublishCancel(String publishId, String pageName, String interactType, int cost, String scene, String action, int from);

    void reportClipTrim(String path, String name, int duration, int total);

    void reportDraftCreate(String path, String name, String position);

    void reportCameraSwitchFacing(String status, String from, String reason, int fromPage, boolean isSwitched, boolean zoomInfo);

    void reportSpeedSet(String id, int timestamp);

    void reportMaterialSelect(String event, String arg, String msg, int postReaction, String stickerType);

    void reportRecordPause(String eventId, int status);

    /**
     * isNeedCheckCustom and isNeedUpdateFilter are adjacent booleans that are easy to swap, and
     * actionType is an int while subActionType is a String.
     */
    void reportFilterSaved(String arg, String msgInfo, int actionType, String subActionType, boolean isNeedCheckCustom, boolean isNeedUpdateFilter, int appearMode);

    void reportCameraReady(String state, int code);

    void reportCoverFrame(String arg, int time, String path, int duration, boolean speedSource);

    void reportCaptionStyle(String action, String color, String method, int time, int duration);

    void reportFaceDetect(String arg, String category, int sticker, boolean effect, boolean beauty, int duration);

    void reportStickerRemove(String stickerCategory, String arg, String stickerId, int success, String msgInfo, String msgId, int duration);

    void reportZoomReset(String arg, int error);

    void reportMicToggle(String status, boolean targetVersion, String reportEventName);

    void reportMusicCut(String id, String source, boolean success, int duration, int width);

    void reportPublishToggle(String event, String title, String source, int confidenceHigh, boolean message);

    void reportClipDelete(String method, String name, String status);

    void reportTransitionApply(String id, String effect, int duration);

    void reportAspect(String id, String args, int result);

    void reportPublishTarget(String name, String args, String value, String result, String label, int duration, int code);

    /**
     * extra2 is an Integer array, so its elements may be null, unlike the plain int parameters
     * elsewhere.
     */
    void reportElementCollect(String action, String statusCode, String url, int width, Integer[] extra2);

    void reportGalleryPick(String id, boolean arg, int size);

    /**
     * Follows the same pattern as reportGridToggle: one String, then two ints.
     */
    void reportCaptureMode(String arg, int id, int code);
}
