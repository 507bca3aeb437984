/*
 * Builds EditorReporter instances backed by MediaTrackReporter, with or without a global config,
 * so callers see only the interface.
 */
package app.sysalia.report;

import android.content.Context;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;

import app.media2.MediaTrackReporter;

public class ReporterFactory {
  public static EditorReporter create(Context context) {
    return new MediaTrackReporter(context);
  }

  public static EditorReporter createWithConfig(SSZMediaGlobalConfig config, Context context) {
    return new MediaTrackReporter(config, context);
  }
}
