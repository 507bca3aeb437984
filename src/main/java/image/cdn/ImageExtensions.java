/*
 * Holds a fixed list of image file extensions, each lowercase and with its leading dot.
 */
package image.cdn;

public final class ImageExtensions {
    public final static String[] imageExtensions = new String[]{
            ".jpg",
            ".png",
            ".gif",
            ".webp",
            ".heif",
            ".avif",
            ".jpeg"};
}
