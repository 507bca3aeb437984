/*
 * Static notifications for start, success, failure and progress of bundle loading. Every body is
 * empty, so calls return without touching the listener.
 */
package app.react.bundle;

import com.dalveren.react.sdk.multi.MultiBundleLoader;

public final class BundleLoaderNotifier {
  public static void notifyStart(final MultiBundleLoader.BundleLoaderListener listener) {
  }

  public static void notifySuccess(final MultiBundleLoader.BundleLoaderListener listener) {
  }

  public static void notifyFailure(final MultiBundleLoader.BundleLoaderListener listener) {
  }


  public static void notifyProgress(final MultiBundleLoader.BundleLoaderListener listener) {
  }
}
