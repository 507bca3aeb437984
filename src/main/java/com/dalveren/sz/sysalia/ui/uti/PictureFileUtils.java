package com.dalveren.sz.sysalia.ui.uti;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PictureFileUtils {

  public static String addFilePrefix(String path) {
    if (path.startsWith("https://")
        || path.startsWith("http://")
        || path.startsWith("file://")) {
      return path;
    } else {
      return "file://" + path;
    }
  }

  public static String removeFilePrefix(String path) {
    if (!TextUtils.isEmpty(path)) {
      int prefix = path.indexOf("file://");
      if (prefix == 0) {
        path = path.substring(7, path.length());
      }
    } else {
      path = "";
    }
    return path;
  }

  public static String getScaleRatio(String path, int imageWidth, int imageHeight, int orientation) {
    if (TextUtils.isEmpty(path) || imageWidth <= 0 || imageHeight <= 0) {
      return "0";
    }
    // A 90 or 270 degree rotation swaps the sides first. So 1080x1920 at 90 gives 1920/1080,
    // formatted as "1.78", and at 0 it gives "0.56".
    if (orientation == 90 || orientation == 270) {
      int temp = imageWidth;
      imageWidth = imageHeight;
      imageHeight = temp;
    }
    double ratio = (double) imageWidth / (double) imageHeight;
    try {
      BigDecimal bigDecimal = new BigDecimal(ratio);
      return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "0";
  }

  /**
   * Only shrinks. 1000x500 with targetW 400 becomes 400x200, with the height truncated by integer
   * division. Sizes at or below targetW, and non-positive ones, come back unchanged.
   */
  public static int[] scaleSize(int width, int height, int targetW) {
    int[] size = {width, height};
    if (width > 0 && height > 0) {
      if (width > targetW) {
        size[0] = targetW;
        int h = size[0] * height / width;
        size[1] = h;
      }
    }
    return size;
  }

  public enum IMG_SCALE_MODE {

    SCALE_ORIGIN(""), SCALE_240("_240"), SCALE_480("_480"), SCALE_960("_960");

    private final String mSuffix;

    IMG_SCALE_MODE(String suffix) {
      mSuffix = suffix;
    }

    public String getSuffix() {
      return mSuffix;
    }
  }

}
