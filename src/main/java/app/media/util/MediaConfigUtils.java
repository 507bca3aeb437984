/*
 * Reads per-job settings from the job that SSZMediaManager holds under a given id, falling back to
 * fixed defaults when the job, its global config or a value is missing. Every getter looks the job
 * up again on each call, so results follow the job's current config. Video bitrate and width, and
 * picture compression, fall back further to the platform table from CompressParamManager. getTitle
 * instead maps request flags to a localized title.
 */
package app.media.util;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.SSZMediaCallBack;
import com.dalveren.sz.sysalia.SSZMediaJob;
import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.config.SSZMediaAlbumConfig;
import com.dalveren.sz.sysalia.config.SSZMediaEditConfig;
import com.dalveren.sz.sysalia.config.SSZMediaExportConfig;
import com.dalveren.sz.sysalia.config.SSZMediaGeneralConfig;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.config.SSZMediaMusicConfig;
import com.dalveren.sz.sysalia.data.SSZMediaCompressParam;

import app.resource.MediaEditToolCallback;
import app.resource.StringResourceIds;
import media.resource.download.CompressParamManager;

import java.io.File;
import java.util.ArrayList;

public class MediaConfigUtils {

  /**
   * Returns the job's general config, or a new default instance when the job or its global config
   * is missing. The export, edit, album and music getters below follow the same pattern. A
   * fallback object is attached to no job, so writes to it are not kept.
   */
  public static SSZMediaGeneralConfig getGeneralConfig(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        return mediaGlobalConfig.getGeneralConfig();
      }
    }
    return new SSZMediaGeneralConfig();
  }

  public static SSZMediaExportConfig getExportConfig(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        return mediaGlobalConfig.getExportConfig();
      }
    }
    return new SSZMediaExportConfig();
  }

  public static SSZMediaEditConfig getEditConfig(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        return mediaGlobalConfig.getEditConfig();
      }
    }
    return new SSZMediaEditConfig();
  }

  public static SSZMediaAlbumConfig getAlbumConfig(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        return mediaGlobalConfig.getAlbumConfig();
      }
    }
    return new SSZMediaAlbumConfig();
  }

  public static SSZMediaMusicConfig getMusicConfig(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        return mediaGlobalConfig.getMusicConfig();
      }
    }
    return new SSZMediaMusicConfig();
  }

  /**
   * Gives the photos title when only the first media flag is set and the videos title when only
   * the second is. Every other combination gets the gallery title.
   */
  public static String getTitle(int requestFlag) {
    if (MediaFlags.isOnlyFirstFlag(requestFlag)) {
      return BBAppResource.string(StringResourceIds.media_sdk_title_photos);
    } else if (MediaFlags.isOnlySecondFlag(requestFlag)) {
      return BBAppResource.string(StringResourceIds.media_sdk_title_videos);
    } else {
      return BBAppResource.string(StringResourceIds.media_sdk_title_gallery);
    }
  }

  /**
   * Returns a quality in 1..100 from the export config. 0 means no usable setting, whether the job
   * or config is missing or the value is out of range; for example, 120 and -5 both become 0.
   */
  public static int getPictureQuality(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int quality = 0;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          quality = exportConfig.getPictureQuality();
          if (quality <= 0 || quality > 100) {
            quality = 0;
          }
        }
      }
    }
    return quality;
  }

  /**
   * 0 is returned unless a positive width is configured; a configured width is returned as a
   * float.
   */
  public static float getPictureMaxWidth(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    float maxWidth = 0;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          int pictureMaxWidth = exportConfig.getPictureMaxWidth();
          if (pictureMaxWidth > 0) {
            maxWidth = pictureMaxWidth;
          }
        }
      }
    }
    return maxWidth;
  }

  /**
   * The caller's default is kept unless the job configures a positive bitrate.
   */
  public static int getVideoBitrate(String mediaJobId, int defaultBitrate) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int bitrate = defaultBitrate;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          int videoBitrate = exportConfig.getVideoBitrate();
          if (videoBitrate > 0) {
            bitrate = videoBitrate;
          }
        }
      }
    }
    return bitrate;
  }

  /**
   * A positive job bitrate wins outright. Otherwise the platform video list is scanned in its
   * stored order, and the first item whose duration is below the given duration supplies the
   * bitrate; if none matches, 1500 stays. Example: with items of duration 60 then 30 and a clip of
   * 45, the first fails because 45 > 60 is false, and the second matches.
   */
  public static int getVideoBitrateForDuration(String mediaJobId, long duration) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int bitrate = 1500;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          int videoBitrate = exportConfig.getVideoBitrate();
          if (videoBitrate > 0) {
            return videoBitrate;
          }
        }
      }
    }
    // Reached only when the job gives no positive bitrate.
    SSZMediaCompressParam.Platform platform = CompressParamManager.getInstance().getPlatform();
    if (platform != null) {
      ArrayList<SSZMediaCompressParam.VideoCompressItem> list = platform.getVideoList();
      for (SSZMediaCompressParam.VideoCompressItem item : list) {
        if (duration > item.getDuration()) {
          bitrate = item.getBitrate();
          break;
        }
      }
    }
    return bitrate;
  }

  /**
   * 640 is used only when there is neither a positive job width nor a platform. A platform's width
   * is taken as it is, without a positive check.
   */
  public static int getVideoMaxWidth(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int maxWidth = 640;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          int videoMaxWidth = exportConfig.getVideoMaxWidth();
          if (videoMaxWidth > 0) {
            return videoMaxWidth;
          }
        }
      }
    }
    SSZMediaCompressParam.Platform platform = CompressParamManager.getInstance().getPlatform();
    if (platform != null) {
      maxWidth = platform.getMaxVideoWidth();
    }
    return maxWidth;
  }

  /**
   * False unless the job and its global config exist and the album config enables trimming.
   */
  public static boolean isSupportTrim(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    boolean support = false;
    if (mediaJob != null && mediaJob.getGlobalConfig() != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaAlbumConfig albumConfig = mediaGlobalConfig.getAlbumConfig();
        support = albumConfig.isSupportTrim();
      }
    }
    return support;
  }

  /**
   * Null when the job, its global config or its general config is missing.
   */
  public static String getMediaFolderName(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    String mediaFolderName = null;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaGeneralConfig generalConfig = mediaGlobalConfig.getGeneralConfig();
        if (generalConfig != null) {
          mediaFolderName = generalConfig.getMediaFolderName();
        }
      }
    }
    return mediaFolderName;
  }

  /**
   * Empty string when the job or its configs are missing, unlike getMediaFolderName, which yields
   * null.
   */
  public static String getBusinessId(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    String businessId = "";
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaGeneralConfig generalConfig = mediaGlobalConfig.getGeneralConfig();
        if (generalConfig != null) {
          businessId = generalConfig.getBusinessId();
        }
      }
    }
    return businessId;
  }

  /**
   * 24 fps unless a positive value is configured.
   */
  public static int getVideoFps(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int fps = 24;
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaExportConfig exportConfig = mediaGlobalConfig.getExportConfig();
        if (exportConfig != null) {
          int videoFPS = exportConfig.getVideoFPS();
          if (videoFPS > 0) {
            fps = videoFPS;
          }
        }
      }
    }
    return fps;
  }

  /**
   * Empty string when the job, its global config or its edit config is missing.
   */
  public static String getPostButtonText(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    String postButtonTxt = "";
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaEditConfig editConfig = mediaGlobalConfig.getEditConfig();
        if (editConfig != null) {
          postButtonTxt = editConfig.getPostButtonTxt();
        }
      }
    }
    return postButtonTxt;
  }

  /**
   * Returns an empty array rather than null when nothing is configured, so callers can iterate
   * directly.
   */
  public static int[] getMenuArrays(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    int[] menuArrays = new int[]{};
    if (mediaJob != null) {
      SSZMediaGlobalConfig mediaGlobalConfig = mediaJob.getGlobalConfig();
      if (mediaGlobalConfig != null) {
        SSZMediaEditConfig editConfig = mediaGlobalConfig.getEditConfig();
        int[] menuArr = editConfig.getMenuArrays();
        if (menuArr != null) {
          menuArrays = menuArr;
        }
      }
    }
    return menuArrays;
  }

  /**
   * Null when no job is registered under the id, so the result needs a null check.
   */
  public static SSZMediaCallBack getMediaCallBack(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null) {
      return mediaJob.getMediaCallBack();
    }
    return null;
  }

  public static MediaEditToolCallback getMediaEditPageCallBack(String mediaJobId) {
    SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(mediaJobId);
    if (mediaJob != null) {
      return mediaJob.getMediaEditPageCallBack();
    }
    return null;
  }

  /**
   * Picks compression settings by file size from the platform list: the first item whose size
   * threshold is below the file's size in KB, else the last item. Example: with thresholds 2048,
   * 1024, 512, a 1500 KB file takes the 1024 item and a 300 KB file falls through to 512. Without
   * a platform this returns null, and an empty list yields an item with its default fields.
   */
  public static SSZMediaCompressParam.CompressItem getCompressItem(File file) {
    if (CompressParamManager.getInstance().getPlatform() != null) {
      SSZMediaCompressParam.CompressItem compressItem = new SSZMediaCompressParam.CompressItem();
      // Integer division truncates, so a 1023-byte file counts as 0 KB.
      long sizeInKb = file.length() / 1024;
      ArrayList<SSZMediaCompressParam.CompressItem> list = CompressParamManager.getInstance().getPlatform().getList();
      for (int i = 0; i < list.size(); i++) {
        SSZMediaCompressParam.CompressItem tempItem = list.get(i);
        if (sizeInKb > tempItem.getSizeInKB()) {
          compressItem.setCompressQuality(tempItem.getCompressQuality());
          compressItem.setSizeInKB(tempItem.getSizeInKB());
          compressItem.setWidth(tempItem.getWidth());
          break;
        }
        // Copies the last item when the loop reaches it without a match; the break above keeps
        // this from running after a match.
        if (i == list.size() - 1) {
          compressItem.setCompressQuality(tempItem.getCompressQuality());
          compressItem.setSizeInKB(tempItem.getSizeInKB());
          compressItem.setWidth(tempItem.getWidth());
        }
      }
      return compressItem;
    }
    return null;
  }
}
