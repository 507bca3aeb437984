// Stand-in for the image loader SDK's image info reporter interface (maker's image loader API, not served).
package imageloaderapi;

public interface ImageInfoListener {
    void onGetImageInfo(Object imageInfo);

    void onError(Throwable error);

    boolean isEnabled();
}
