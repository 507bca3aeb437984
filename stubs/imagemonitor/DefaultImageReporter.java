// Stand-in for the image monitor SDK's reporter used when none is set (apms-image-monitor, not served): reports nothing.
package imagemonitor;

import imageloaderapi.ImageInfoListener;

public class DefaultImageReporter implements ImageInfoListener {
    @Override
    public void onGetImageInfo(Object imageInfo) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
