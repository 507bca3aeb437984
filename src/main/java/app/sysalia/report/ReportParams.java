/*
 * Static helpers that turn capture inputs into report field values: an interaction type, a cleaned
 * source type and a scene name.
 */
package app.sysalia.report;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;

import app.media.util.MediaFlags;

public class ReportParams {
  public static String resolveInteractionType(SSZMediaGlobalConfig config, String spvId) {
    if (spvId == null || spvId.isEmpty()) {
      return "";
    }
    return spvId.equals("photo") ? "single_capture" : "mixed_interaction";
  }

  public static int sanitizeSourceType(int sourceType) {
    // Returns 0 when MediaFlags finds both flags set, and otherwise passes the value through
    // unchanged.
    return MediaFlags.hasFirstAndSecondFlags(sourceType) ? 0 : sourceType;
  }

  public static String resolveSceneName(int sourceType) {
    // Source type 2 gets an empty scene, and every other value, including 0, gets media_create.
    return sourceType == 2 ? "" : "media_create";
  }
}
