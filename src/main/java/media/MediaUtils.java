/*
 * Static helpers that classify media by file extension or MIME type and read video metadata
 * through MediaMetadataRetriever. getMediaInfo reads duration, rotation, dimensions and bitrate,
 * then hands the same open retriever to getFrameRate, so the retriever is released only after both
 * finish. Type codes are plain ints: getMediaType returns 2 for the listed video MIME types, 4 for
 * the audio ones and 1 otherwise, matching getTypeVideo and getTypeOther.
 */
package media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.media.SSZLocalMedia;

import app.media.util.IoUtils;

public final class MediaUtils {

  /**
   * 是否为视频格式
   */
  public static boolean isVideoFile(String localPath) {
    if (!TextUtils.isEmpty(localPath)) {
      // lastIndexOf > 0 lets the extension appear anywhere after the first character, not only at
      // the end: "a.mp4.txt" matches, ".mp4" does not.
      if (localPath.toLowerCase().lastIndexOf(".mp4") > 0) {
        return true;
      }
      if (localPath.toLowerCase().lastIndexOf(".mov") > 0) {
        return true;
      }
      if (localPath.toLowerCase().lastIndexOf(".m4v") > 0) {
        return true;
      }
      if (localPath.toLowerCase().lastIndexOf(".3gp") > 0) {
        return true;
      }
      if (localPath.toLowerCase().lastIndexOf(".f4v") > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 获取视频时长
   *
   * @return 毫秒
   */
  public static int getVideoDuration(String videoPath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    int duration = 0;
    try {
      retriever.setDataSource(videoPath);
      // A missing duration makes parseInt throw; the exception is caught and 0 is returned.
      duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      IoUtils.close(retriever);
    }
    return duration;
  }

  public static VideoInfo getMediaInfo(String path) {
    VideoInfo info = new VideoInfo();
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);

      // Fields are filled in order, so a failure partway keeps the values already set and leaves
      // the rest at 0.
      info.duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      int rotation = 0;
      try {
        rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
      } catch (Exception ignored) {
      }
      info.rotation = rotation;
      String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
      String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
      // For 90 or 270 degrees the stored sizes are swapped to display orientation: 1920 wide by
      // 1080 high at 90 gives width 1080, height 1920.
      if (rotation == 90 || rotation == 270) {
        info.width = Integer.valueOf(height);
        info.height = Integer.valueOf(width);
      } else {
        info.width = Integer.valueOf(width);
        info.height = Integer.valueOf(height);
      }
      // Bits per second divided by 1024: 2048000 gives 2000.
      info.bitrateKbps = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024;
      info.frameRate = getFrameRate(retriever, info.duration);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      IoUtils.close(retriever);
    }
    return info;
  }

  public static int getFrameRate(MediaMetadataRetriever retriever, long duration) {
    try {
      String count = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
      if (!TextUtils.isEmpty(count)) {
        int frameCount = Integer.valueOf(count);
        if (frameCount > 0 && duration > 0) {
          // Integer division first gives whole milliseconds per frame: 10000 ms over 300 frames is
          // 33 ms, and 1000 / 33 gives 30. With more frames than milliseconds the divisor is 0,
          // the ArithmeticException is caught and 0 is returned.
          return (int) (double) (1000L / (duration / frameCount));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static class VideoInfo {
    public int duration;
    public int width;
    public int height;
    public int bitrateKbps;
    public int frameRate;
    public int rotation;
  }

  public static int getTypeVideo() {
    return 2;
  }

  public static int getTypeImage() {
    return 3;
  }

  public static int getTypeOther() {
    return 1;
  }


  /**
   * 通过mimeType判断媒体类型
   *
   * @param mimeType 媒体的mimeType，无法识别时返回 1
   */
  public static int getMediaType(String mimeType) {
    // Matching is exact and case-sensitive; a null mimeType throws NullPointerException from the
    // string switch.
    switch (mimeType) {
      case "video/m4v":
      case "video/mp4":
      case "video/3gp":
      case "video/quicktime":
      case "video/3gpp":
      case "video/mp2ts":
      case "video/x-flv":
      case "video/3gpp2":
      case "video/mpeg":
      case "video/x-msvideo":
      case "video/avi":
      case "video/f4v":
      case "video/webm":
      case "video/x-matroska":
        return 2;
      case "audio/quicktime":
      case "audio/x-ms-wma":
      case "audio/x-wav":
      case "audio/mp4":
      case "audio/aac":
      case "audio/mpeg":
      case "audio/lamr":
      case "audio/3gpp":
      case "audio/amr":
      case "audio/wav":
        return 4;
      default:
        return 1;
    }
  }

  /**
   * 判断是否是gif图类型
   */
  public static boolean isGifMime(String mimeType) {
    switch (mimeType) {
      // Only these two spellings count; other casings such as "image/Gif" return false.
      case "image/GIF":
      case "image/gif":
        return true;
      default:
        return false;
    }
  }

  /**
   * 判断是否为静态图片类型
   */
  public static boolean isImageMime(String mimeType) {
    switch (mimeType) {
      case "image/jpeg":
      case "image/JPEG":
      case "image/bmp":
      case "image/BMP":
      case "image/PNG":
      case "image/png":
      case "image/webp":
      case "image/WEBP":
      case "image/x-ms-bmp":
        return true;
      default:
        return false;
    }
  }

  /**
   * 是否为音频文件
   *
   * @param localPath .mp3 .aac
   */
  public static boolean isAudioFile(String localPath) {
    if (!TextUtils.isEmpty(localPath)) {
      // Same rule as isVideoFile: a lowercase match anywhere past the first character.
      if (localPath.toLowerCase().lastIndexOf(".aac") > 0) {
        return true;
      }
      if (localPath.toLowerCase().lastIndexOf(".mp3") > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * 判断是否为极限分辨率
   *
   * @param media 视频
   */
  public static boolean isExtremeRatio(SSZLocalMedia media) {
    if (media != null) {
      int w = media.getWidth();
      int h = media.getHeight();
      // True when height exceeds three times width, so a width of 300 needs a height of at least
      // 901.
      return (h > w * 3);
    }
    return false;
  }
}
