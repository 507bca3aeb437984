/*
 * Builds and sends one publish report about the music attached to an edit job. It reads the music
 * info from the bottom bar entity, hashes the music file, packs the trim and volume settings into
 * a JSON object, and passes everything to the reporter in a single call. Nothing is sent when the
 * reporter, job id, entity or music info is missing.
 */
package media.edit;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import app.sysalia.report.EditorReporter;
import fileutil.FileUtils2;

public class MusicEditTracker {


    public static void reportMusicEdit(EditorReporter reporter,
                                       String jobId,
                                       MediaEditBottomBarEntity bottomBarEntity,
                                       String process_id,
                                       int stageDuration) {

        if (reporter == null || TextUtils.isEmpty(jobId) || bottomBarEntity == null) {
            return;
        }

        final MusicInfo musicInfo = bottomBarEntity.getMusicInfo();
        if (musicInfo == null) {
            return;
        }

        String type = "photo";
        // The report type is "video" only when the picture type starts with "video"; otherwise it
        // is "photo".
        if (bottomBarEntity.getPictureType().startsWith("video")) type = "video";
        String id = musicInfo.musicId;
        String name = musicInfo.title;
        int duration = musicInfo.duration;
        String musicPath = musicInfo.musicPath;
        String audioPathHash = FileUtils2.md5OfFile(musicPath);

        JsonObject conf = new JsonObject();
        conf.addProperty("is_trimmed", musicInfo.trimAudioParams != null);
        conf.addProperty("is_original_sound_volume_changed", bottomBarEntity.isVolumeChanged());
        // Volumes are scaled by 100, so a volume of 0.5 is reported as 50.0.
        conf.addProperty("original_sound_volume", bottomBarEntity.getVolume() * 100.0F);

        conf.addProperty("is_music_volume_changed", musicInfo.volumeChanged);
        conf.addProperty("music_volume", musicInfo.volume * 100.0F);

        // The start is divided by 1000 and truncated, so 2500 gives 2. With trim params, the end
        // is (start + trim duration) / 1000, so 2500 + 10000 gives 12. Without trim params, the
        // end is the stored duration, left undivided.
        int trimStartTime = (int) (musicInfo.getTrimStartTime() / 1000);
        int defaultTrimEndTime = musicInfo.duration;
        int trimEndTime = musicInfo.trimAudioParams == null ? defaultTrimEndTime : (int) (musicInfo.getTrimStartTime() + musicInfo.trimAudioParams.getTrimDuration()) / 1000;
        conf.addProperty("trim_start", trimStartTime);
        conf.addProperty("trim_end", trimEndTime);
        // Always true, because a missing music info returns earlier.
        conf.addProperty("has_music", true);
        reporter.reportPublishFull(jobId, type, id, name, duration,
                process_id, conf, audioPathHash, stageDuration);
    }

}
