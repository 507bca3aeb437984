package app;

/** The build flags of the app module (a release build). */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
