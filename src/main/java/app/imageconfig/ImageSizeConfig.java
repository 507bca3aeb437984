package app.imageconfig;

/**
 * Maximum sizes and compression quality for the source, preview and thumbnail forms of an image.
 */
public class ImageSizeConfig {

  /**
   * The only preset that sets its own thumbnail size: 320x320, quality 80, with source quality 25.
   */
  public static ImageSizeConfig defaultConfig =
      new ImageSizeConfig(640, 640, 25, 640, 640, 80, 320, 320, 80);

  /**
   * The six-argument presets set only preview and thumbnail values, so their source fields keep
   * the defaults 640, 640, 25.
   */
  public static ImageSizeConfig chatConfig =
      new ImageSizeConfig(640, 640, 80, 200, 200, 80);

  public static ImageSizeConfig productConfig = new ImageSizeConfig(640, 640, 80, 200, 200, 80);

  public static ImageSizeConfig bannerConfig = new ImageSizeConfig(640, 640, 80, 200, 200, 80);

  /**
   * Wide preset: thumbnail is 300x150, a 2:1 ratio, unlike the square 200x200 ones.
   */
  public static ImageSizeConfig wideConfig = new ImageSizeConfig(640, 640, 80, 300, 150, 80);

  public static ImageSizeConfig squareConfig = new ImageSizeConfig(640, 640, 80, 200, 200, 80);

  //源图最大的宽度
  public int sourceWidth = 640;
  //源图最大的高度
  public int sourceHeight = 640;
  //源图压缩质量
  public int sourceQuality = 25;
  //预览图长宽
  public int previewWidth;
  public int previewHeight;
  //预览图质量
  public int previewQuality;

  //缩略图长宽
  public int thumbWidth;
  public int thumbHeight;
  //缩略图质量
  public int thumbQuality;

  /**
   * size config constructor
   * @param sourceWidth 源图最大的宽度
   * @param sourceHeight 源图最大的高度
   * @param sourceQuality 源图压缩质量
   * @param previewWidth 预览图宽度
   * @param previewHeight 预览图高度
   * @param previewQuality 预览图质量
   * @param thumbWidth 缩略图宽度
   * @param thumbHeight 缩略图高度
   * @param thumbQuality 缩略图质量
   */
  public ImageSizeConfig(int sourceWidth, int sourceHeight, int sourceQuality, int previewWidth,
      int previewHeight, int previewQuality, int thumbWidth, int thumbHeight, int thumbQuality) {
    this.sourceWidth = sourceWidth;
    this.sourceHeight = sourceHeight;
    this.sourceQuality = sourceQuality;
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.previewQuality = previewQuality;
    this.thumbWidth = thumbWidth;
    this.thumbHeight = thumbHeight;
    this.thumbQuality = thumbQuality;
  }

  /**
   * size config constructor
   * @param previewWidth 预览图宽度
   * @param previewHeight 预览图高度
   * @param previewQuality 预览图质量
   * @param thumbWidth 缩略图宽度
   * @param thumbHeight 缩略图高度
   * @param thumbQuality 缩略图质量
   */
  public ImageSizeConfig(int previewWidth,
      int previewHeight, int previewQuality, int thumbWidth,
      int thumbHeight, int thumbQuality) {
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.previewQuality = previewQuality;
    this.thumbWidth = thumbWidth;
    this.thumbHeight = thumbHeight;
    this.thumbQuality = thumbQuality;
  }

  /**
   * 获取预览图宽度
   */
  public int getPreviewWidth() {
    return previewWidth;
  }

  /**
   * 获取预览图高度
   */
  public int getPreviewHeight() {
    return previewHeight;
  }

  /**
   * 获取预览图质量
   */
  public int getPreviewQuality() {
    return previewQuality;
  }

  /**
   * 获取缩略图宽度
   */
  public int getThumbWidth() {
    return thumbWidth;
  }

  /**
   * 获取缩略图高度
   */
  public int getThumbHeight() {
    return thumbHeight;
  }

  /**
   * 获取缩略图质量
   */
  public int getThumbQuality() {
    return thumbQuality;
  }

}
