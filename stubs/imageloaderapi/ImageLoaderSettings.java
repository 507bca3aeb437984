// Stand-in for the image loader SDK's app settings interface (maker's image loader API, not served).
package imageloaderapi;

public interface ImageLoaderSettings {
    String getRegion();

    boolean isDebug();
}
