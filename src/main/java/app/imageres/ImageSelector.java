/*
 * Chooses among candidate image sources for a container size. Each source's aspectRatio value is
 * compared with the container's width times height times a quality factor. The closest match
 * becomes the primary pick. The closest match among sources already in Fresco's memory or disk
 * cache becomes the secondary pick, which is dropped when its source equals the primary's.
 */
package app.imageres;

import java.util.List;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class ImageSelector {
    public static Selection select(int width, int height, List<ImageResource> imageResources) {
        // Uses a quality factor of 1, so the target is simply width times height.
        return selectBest(width, height, imageResources, 1.0d);
    }

    public static Selection selectBest(int width, int height, List<ImageResource> imageResources, double quality) {
        // An empty list yields no picks, and a single source becomes the primary even when the
        // size is unknown.
        if (imageResources.isEmpty()) {
            return new Selection(null, null);
        }
        if (imageResources.size() == 1) {
            return new Selection(imageResources.get(0), null);
        }
        // The size check comes after the single-source case, so a zero or negative size empties
        // the result only when there are two or more sources.
        if (width <= 0 || height <= 0) {
            return new Selection(null, null);
        }
        // Fresco's global pipeline must already be initialized; the disk check below runs
        // synchronously on the calling thread.
        ImagePipeline uriFilter = ImagePipelineFactory.getInstance().getImagePipeline();
        double containerAspectRatio = width * height * quality;
        double bestScaleDelta = Double.MAX_VALUE;
        double bestUriScaleDelta = Double.MAX_VALUE;
        ImageResource bestResponsive = null;
        ImageResource bestNonResponsive = null;

        for (ImageResource current : imageResources) {
            // Relative distance from the target: a target of 5000 and a source value of 4000 give
            // |1 - 0.8| = 0.2. Strict less-than keeps the earlier source on ties.
            double scaleDelta = Math.abs(1.0d - (current.getAspectRatio() / containerAspectRatio));
            if (scaleDelta < bestScaleDelta) {
                bestNonResponsive = current;
                bestScaleDelta = scaleDelta;
            }
            // closest source among those the filter reports as ready or available
            if (scaleDelta < bestUriScaleDelta && (uriFilter.isInBitmapMemoryCache(current.getUri()) || uriFilter.isInDiskCacheSync(current.getUri()))) {
                bestResponsive = current;
                bestUriScaleDelta = scaleDelta;
            }
        }
        // no secondary pick when it is the same source as the primary one
        if (bestResponsive != null && bestNonResponsive != null && bestResponsive.getSource().equals(bestNonResponsive.getSource())) {
            bestResponsive = null;
        }
        return new Selection(bestNonResponsive, bestResponsive);
    }

    public static class Selection {
        public final ImageResource primary;
        public final ImageResource secondary;

        /**
         * Only selectBest creates selections, and either field may be null.
         */
        private Selection(ImageResource primary, ImageResource secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        public ImageResource getPrimary() {
            return this.primary;
        }

        public ImageResource getSecondary() {
            return this.secondary;
        }
    }
}
