/*
 * Builds Gson arrays describing a media job: magic effects, stickers, music, input media and
 * transcode results. The arrays are filled from the edit entity, template files or transcode
 * parameters. reportEditEvent and reportTemplateEvent call these builders, then assemble a
 * top-level object with job id, business id, a fixed SDK version string, the device ABI list,
 * source and start time. Both then call addCommonParams with the same header arguments. Everything
 * is static and no state is shared between calls. Each builder returns a new array, which is empty
 * when the data it reads is absent.
 */
package app.seltetix;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.config.SSZMediaGeneralConfig;
import com.dalveren.sz.sysalia.data.MediaAudioMeta;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.template.SSZAlviZoFile;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

import media.MediaUtils;
import app.media.template.TemplateInfo;

import java.util.List;

public class SelteTixUtils {

    /**
     * Returns at most one element, holding the effect's uuid as magic_id. The array is empty when
     * no effect is set.
     */
    public static JsonArray buildMagicParams(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray magicArray = new JsonArray();
        if (mediaEditBottomBarEntity.getMagicEffectEntity() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("magic_id", mediaEditBottomBarEntity.getMagicEffectEntity().getUuid());
            magicArray.add(jsonObject);
        }
        return magicArray;
    }

    public static JsonArray buildStickerParams(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray stickerArray = new JsonArray();
        if (mediaEditBottomBarEntity.getMediaRenderEntity() != null) {
            // size() is called directly on the list, so once a render entity exists its sticker
            // list must be non-null. An empty list yields an empty array.
            if (mediaEditBottomBarEntity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
                List<StickerCompressEntity> stickerCompressEntityList = mediaEditBottomBarEntity.getMediaRenderEntity().getStickerCompressEntityList();
                for (StickerCompressEntity stickerCompressEntity : stickerCompressEntityList) {
                    JsonObject jsonObject = new JsonObject();
                    // Type is decided in priority order: non-empty text gives "text", otherwise
                    // the gif flag gives "gif", otherwise "image". A text sticker that is also
                    // flagged gif is therefore reported as text.
                    jsonObject.addProperty("sticker_type", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? "text" : (stickerCompressEntity.isGif() ? "gif" : "image"));
                    jsonObject.addProperty("sticker_id", stickerCompressEntity.getStickerId());
                    // Length counts UTF-16 chars of the sticker text; for example, "Hi!" gives 3.
                    // Non-text stickers report 0.
                    jsonObject.addProperty("text_size", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? stickerCompressEntity.getText().length() : 0);
                    stickerArray.add(jsonObject);
                }
            }
        }
        return stickerArray;
    }

    /**
     * The object is created every time but added only when music info exists, so the array holds
     * zero or one entry.
     */
    public static JsonArray buildMusicParams(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray musicArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        if (mediaEditBottomBarEntity.getMusicInfo() != null) {
            MusicInfo musicInfo = mediaEditBottomBarEntity.getMusicInfo();
            jsonObject.addProperty("music_id", musicInfo.musicId);
            jsonObject.addProperty("music_name", musicInfo.title);
            jsonObject.addProperty("music_duration", musicInfo.durationMs);
            jsonObject.addProperty("start_clip_time", musicInfo.getTrimStartTime());
            // End is the trim start plus the trim length, in whatever unit the getters use. For
            // example, start 2000 with trim 15000 gives 17000.
            jsonObject.addProperty("end_clip_time", musicInfo.getTrimStartTime() + musicInfo.getTrimTime());
            musicArray.add(jsonObject);
        }
        return musicArray;
    }

    public static JsonArray buildInputMediaParams(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray inputMediaArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        String mediaType = "video";
        // "image" is chosen only when the picture type starts with "image", such as "image/jpeg".
        // Null, empty or any other value falls to "video".
        if (TextUtils.isEmpty(mediaEditBottomBarEntity.getPictureType()) || !mediaEditBottomBarEntity.getPictureType().startsWith("image")) {
            mediaType = "video";
        } else {
            mediaType = "image";
        }
        jsonObject.addProperty("media_type", mediaType);
        if (mediaEditBottomBarEntity.getMediaMetaParams() != null) {
            TemplateInfo mediaMetaParams = mediaEditBottomBarEntity.getMediaMetaParams();
            // A single input is described here, so its position is fixed at 0.
            jsonObject.addProperty("position", 0);
            jsonObject.addProperty("media_w", mediaMetaParams.getWidth());
            jsonObject.addProperty("media_h", mediaMetaParams.getHeight());
            // These keys are filled from TemplateInfo getters whose names differ from the keys;
            // for example, in_video_duration comes from getStartTime and in_video_fps from
            // getIndex. When changing either side, go by this mapping rather than the names.
            jsonObject.addProperty("in_video_duration", mediaMetaParams.getStartTime());
            jsonObject.addProperty("start_clip_time", mediaMetaParams.getEndTime());
            jsonObject.addProperty("end_clip_time", mediaMetaParams.getDuration());
            jsonObject.addProperty("in_video_fps", mediaMetaParams.getIndex());
            // Multiplies the count by 1024 for the reported bitrate; for example, 800 becomes
            // 819200.
            jsonObject.addProperty("in_video_bitrate", mediaMetaParams.getCount() * 1024);
            jsonObject.addProperty("is_user_ffmpeg", mediaMetaParams.isEnabled());
            jsonObject.addProperty("in_audio_bitrate", mediaMetaParams.getOffsetX());
            jsonObject.addProperty("in_audio_channel", mediaMetaParams.getOffsetY());
            inputMediaArray.add(jsonObject);
        }
        return inputMediaArray;
    }

    /**
     * Emits one object per file, with position equal to the list index, so order follows the list.
     * Each video entry opens its file twice, once for video info and once for audio meta, so cost
     * grows with the number of videos. An empty list gives an empty array.
     */
    public static JsonArray buildTemplateMediaParams(List<SSZAlviZoFile> path) {
        JsonArray inputMediaArray = new JsonArray();
        for (int i = 0; i < path.size(); i++) {
            SSZAlviZoFile sszAlviZoFile = path.get(i);
            JsonObject jsonObject = new JsonObject();
            String mediaType = "video";
            if (TextUtils.isEmpty(sszAlviZoFile.getPictureType()) || !sszAlviZoFile.getPictureType().startsWith("image")) {
                mediaType = "video";
            } else {
                mediaType = "image";
            }
            jsonObject.addProperty("position", i);
            jsonObject.addProperty("media_type", mediaType);
            if ("video".equals(mediaType)) {
                jsonObject.addProperty("start_clip_time", sszAlviZoFile.getClipStartTime());
                // End clip time is the clip start plus the play time; for example, 1000 plus 5000
                // gives 6000.
                jsonObject.addProperty("end_clip_time", sszAlviZoFile.getClipStartTime() + sszAlviZoFile.getPlayTime());
                // Video properties come from media.MediaUtils, while audio bitrate and channels
                // come from the separate app.media.util2.MediaUtils below. Both read the same file
                // path.
                MediaUtils.VideoInfo videoInfo = MediaUtils.getMediaInfo(sszAlviZoFile.getPath());
                jsonObject.addProperty("in_video_duration", videoInfo.duration);
                jsonObject.addProperty("in_video_fps", videoInfo.frameRate);
                // Kbps times 1024 gives the reported figure; for example, 2000 kbps becomes
                // 2048000.
                jsonObject.addProperty("in_video_bitrate", videoInfo.bitrateKbps * 1024);
                jsonObject.addProperty("media_w", videoInfo.width);
                jsonObject.addProperty("media_h", videoInfo.height);
                MediaAudioMeta mediaAudioMeta = app.media.util2.MediaUtils.getAudioMeta(sszAlviZoFile.getPath());
                jsonObject.addProperty("in_audio_bitrate", mediaAudioMeta.getAudioBitrate());
                jsonObject.addProperty("in_audio_channel", mediaAudioMeta.getAudioChannel());
            } else {
                // Images without a media action expand carry only position and media_type.
                if (sszAlviZoFile.getMediaActionExpand() != null) {
                    jsonObject.addProperty("media_w", sszAlviZoFile.getMediaActionExpand().getWidth());
                    jsonObject.addProperty("media_h", sszAlviZoFile.getMediaActionExpand().getHeight());
                }
            }
            inputMediaArray.add(jsonObject);
        }
        return inputMediaArray;
    }

    /**
     * Yields up to two entries. A video entry is added whenever transcode params exist. An audio
     * entry is added only if the entity is non-null, audio transcoding succeeded, an original
     * audio path is set and params exist. compressDuration comes from the caller, not from the
     * params.
     */
    public static JsonArray buildTranscodeParams(MediaEditBottomBarEntity mediaEditBottomBarEntity, SSZTranscodeParams sszTranscodeParams, long compressDuration, boolean audioTranscodeSuccess) {
        JsonArray inputMediaArray = new JsonArray();
        if (sszTranscodeParams != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("media_type", "video");
            jsonObject.addProperty("result_code", sszTranscodeParams.getResultCode());
            jsonObject.addProperty("result_sub_code", sszTranscodeParams.getResultSubCode());
            jsonObject.addProperty("compress_duration", compressDuration);
            jsonObject.addProperty("out_video_duration", sszTranscodeParams.getVideoDuration());
            jsonObject.addProperty("out_video_w", sszTranscodeParams.getVideoWidth());
            jsonObject.addProperty("out_video_h", sszTranscodeParams.getVideoHeight());
            jsonObject.addProperty("out_video_fps", sszTranscodeParams.getVideoFps());
            jsonObject.addProperty("out_video_bitrate", sszTranscodeParams.getVideoBitrate());
            jsonObject.addProperty("video_encode_datatype", sszTranscodeParams.getEncodeDatatype());
            jsonObject.addProperty("video_decode_type", sszTranscodeParams.getDecodeType());
            jsonObject.addProperty("video_encode_type", sszTranscodeParams.getEncodeType());
            jsonObject.addProperty("is_switch_encode", sszTranscodeParams.isSwitchEncode());
            jsonObject.addProperty("audio_sample_rate", sszTranscodeParams.getAudioSampleRate());
            jsonObject.addProperty("audio_bitrate", sszTranscodeParams.getAudioBitrate());
            jsonObject.addProperty("audio_channel", sszTranscodeParams.getAudioChannel());
            inputMediaArray.add(jsonObject);
        }
        // Because audioTranscodeSuccess is part of this condition, the result_code below is always
        // 0 and the inner branch always runs.
        if (mediaEditBottomBarEntity != null && audioTranscodeSuccess && !TextUtils.isEmpty(mediaEditBottomBarEntity.getOriginalVideoAudioPath()) && sszTranscodeParams != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("media_type", "audio");
            jsonObject.addProperty("result_code", audioTranscodeSuccess ? 0 : 1);
            if (audioTranscodeSuccess) {
                // The audio entry reuses the audio fields of the same transcode params as the
                // video entry.
                jsonObject.addProperty("audio_sample_rate", sszTranscodeParams.getAudioSampleRate());
                jsonObject.addProperty("audio_bitrate", sszTranscodeParams.getAudioBitrate());
                jsonObject.addProperty("audio_channel", sszTranscodeParams.getAudioChannel());
            }
            inputMediaArray.add(jsonObject);
        }
        return inputMediaArray;
    }

    /**
     * Assembles the same header fields as the report methods, plus the flat video transcode fields
     * of buildTranscodeParams when params exist. It writes them into a new local object.
     */
    public static void addCommonParams(String jobId, SSZMediaGeneralConfig config, SSZTranscodeParams sszTranscodeParams, long compressDuration, long start_time, String source) {
        JsonObject jsonObject = new JsonObject();
        if (config != null) {
            jsonObject.addProperty("business_id", config.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        // This literal version string is repeated in both report methods, so all three must be
        // kept in step.
        jsonObject.addProperty("sdk_version", "1.15.20.driver");
        // Writes the device ABIs as one comma-joined string.
        jsonObject.addProperty("cpu_arch", getSupportedAbis());
        jsonObject.addProperty("source", source);
        jsonObject.addProperty("start_time", start_time);
        if (sszTranscodeParams != null) {
            jsonObject.addProperty("media_type", "video");
            jsonObject.addProperty("result_code", sszTranscodeParams.getResultCode());
            jsonObject.addProperty("result_sub_code", sszTranscodeParams.getResultSubCode());
            jsonObject.addProperty("compress_duration", compressDuration);
            jsonObject.addProperty("out_video_duration", sszTranscodeParams.getVideoDuration());
            jsonObject.addProperty("out_video_w", sszTranscodeParams.getVideoWidth());
            jsonObject.addProperty("out_video_h", sszTranscodeParams.getVideoHeight());
            jsonObject.addProperty("out_video_fps", sszTranscodeParams.getVideoFps());
            jsonObject.addProperty("out_video_bitrate", sszTranscodeParams.getVideoBitrate());
            jsonObject.addProperty("video_encode_datatype", sszTranscodeParams.getEncodeDatatype());
            jsonObject.addProperty("video_decode_type", sszTranscodeParams.getDecodeType());
            jsonObject.addProperty("video_encode_type", sszTranscodeParams.getEncodeType());
            jsonObject.addProperty("is_switch_encode", sszTranscodeParams.isSwitchEncode());
            jsonObject.addProperty("audio_sample_rate", sszTranscodeParams.getAudioSampleRate());
            jsonObject.addProperty("audio_bitrate", sszTranscodeParams.getAudioBitrate());
            jsonObject.addProperty("audio_channel", sszTranscodeParams.getAudioChannel());
        }
    }

    /**
     * Returns without building anything when jobId is null or empty or the entity is null.
     * Otherwise all five arrays are built before the header, and the input/output arrays sit under
     * their own keys.
     */
    public static void reportEditEvent(String jobId, SSZMediaGeneralConfig config, MediaEditBottomBarEntity mediaEditBottomBarEntity, SSZTranscodeParams sszTranscodeParams, long compressDuration, long start_time, String source, boolean audioTranscodeSuccess) {
        if (TextUtils.isEmpty(jobId) || mediaEditBottomBarEntity == null) {
            return;
        }
        JsonArray magicArray = buildMagicParams(mediaEditBottomBarEntity);
        JsonArray stickerArray = buildStickerParams(mediaEditBottomBarEntity);
        JsonArray musicArray = buildMusicParams(mediaEditBottomBarEntity);
        JsonArray inputMediaArray = buildInputMediaParams(mediaEditBottomBarEntity);
        // Audio success and the entity are passed through, so the output array can include the
        // audio entry.
        JsonArray outputMediaArray = buildTranscodeParams(mediaEditBottomBarEntity, sszTranscodeParams, compressDuration, audioTranscodeSuccess);
        JsonObject jsonObject = new JsonObject();
        if (config != null) {
            jsonObject.addProperty("business_id", config.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        jsonObject.addProperty("sdk_version", "1.15.20.driver");
        jsonObject.addProperty("cpu_arch", getSupportedAbis());
        jsonObject.addProperty("source", source);
        jsonObject.addProperty("start_time", start_time);
        jsonObject.add("magics", magicArray);
        jsonObject.add("stickers", stickerArray);
        jsonObject.add("musics", musicArray);
        jsonObject.add("input_medias", inputMediaArray);
        jsonObject.add("outout_medias", outputMediaArray);
        addCommonParams(jobId, config, sszTranscodeParams, compressDuration, start_time, source);
    }

    /**
     * Returns early when jobId is empty or the file list is null. Template jobs add template_id
     * and carry no magic, sticker or music arrays.
     */
    public static void reportTemplateEvent(String jobId, SSZMediaGeneralConfig config, List<SSZAlviZoFile> path, SSZTranscodeParams sszTranscodeParams, long compressDuration, long start_time, String source, String templateId) {
        if (TextUtils.isEmpty(jobId) || path == null) {
            return;
        }
        JsonArray inputMediaArray = buildTemplateMediaParams(path);
        // Passing a null entity and false means the audio condition always fails, so the output
        // holds at most the video entry.
        JsonArray outputMediaArray = buildTranscodeParams(null, sszTranscodeParams, compressDuration, false);
        JsonObject jsonObject = new JsonObject();
        if (config != null) {
            jsonObject.addProperty("business_id", config.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        jsonObject.addProperty("sdk_version", "1.15.20.driver");
        jsonObject.addProperty("cpu_arch", getSupportedAbis());
        jsonObject.addProperty("source", source);
        jsonObject.addProperty("start_time", start_time);
        jsonObject.addProperty("template_id", templateId);
        jsonObject.add("input_medias", inputMediaArray);
        jsonObject.add("outout_medias", outputMediaArray);
        addCommonParams(jobId, config, sszTranscodeParams, compressDuration, start_time, source);
    }

    /**
     * Joins Build.SUPPORTED_ABIS with commas and no spaces, in the platform's preference order.
     * For example, {"arm64-v8a", "armeabi-v7a"} gives "arm64-v8a,armeabi-v7a". A null or empty
     * array gives "".
     */
    public static String getSupportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder abiSb = new StringBuilder();
        if (abis != null && abis.length > 0) {
            for (int i = 0; i < abis.length; i++) {
                abiSb.append(abis[i]);
                // Skips the separator after the last ABI so the string has no trailing comma.
                if (i != abis.length - 1) {
                    abiSb.append(",");
                }
            }
        }
        return abiSb.toString();
    }
}
