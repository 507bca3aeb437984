/*
 * Holds a hot-update manifest reply that the bundle list screen parses with Gson. Only getData()
 * is read there: it goes to UpdateUtil, which picks one density-specific zip descriptor from
 * DataBean. No field carries @SerializedName, so each field name must equal its JSON key exactly,
 * underscores and spelling included. A renamed field is silently left null, zero or false. The
 * nested classes are static, so Gson can build them without an outer instance.
 */
package com.dalveren.react.sdk.debug;

import java.util.List;

//Manifest结构
public class Manifest {

  /**
   * Per-bundle entries. Each has its own set of zip URLs and checksums, one per density suffix.
   */
  private List<BundlesBean> bundles;

  /**
   * The block parseManifest needs to be non-null before it chooses a download. A reply without a
   * "data" key leaves this null, and nothing is downloaded.
   */
  private DataBean data;
  private String msg;
  /**
   * parseManifest does not check ret or msg; only data decides whether it goes on. An absent key
   * leaves 0.
   */
  private int ret;
  private String updated_at;
  /**
   * Declared as int, so Gson rejects a JSON number outside int range, and the whole parse fails.
   */
  private int updated_ts;
  /**
   * A String here, while DataBean.version is an int. Each JSON value must fit the type Gson
   * expects for its key.
   */
  private String version;

  public List<BundlesBean> getBundles() {
    return bundles;
  }

  public DataBean getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public int getRet() {
    return ret;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public int getUpdated_ts() {
    return updated_ts;
  }

  public void setBundles(List<BundlesBean> bundles) {
    this.bundles = bundles;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public void setUpdated_ts(int updated_ts) {
    this.updated_ts = updated_ts;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public static class BundlesBean {
    /**
     * The element type is a wildcard, so Gson fills this with its default shapes: maps, lists,
     * strings, doubles or booleans.
     */
    private List<?> assets;
    private String assets_base_url;
    /**
     * Matched verbatim against the JSON key, so the spelling must stay as written for Gson to fill
     * it.
     */
    private String imagre_zip_url_mdpi;
    private String imagre_zip_url_xhdpi;
    private String imagre_zip_url_xxhdpi;
    private String md5;
    private String name;
    private List<?> strings;
    private String url;
    private String zip_md5;
    private String zip_url;
    private String zip_url_mdpi;
    private String zip_url_xhdpi;
    private String zip_url_xxhdpi;

    public List<?> getAssets() {
      return assets;
    }

    public void setAssets(List<?> assets) {
      this.assets = assets;
    }

    public String getAssets_base_url() {
      return assets_base_url;
    }

    public void setAssets_base_url(String assets_base_url) {
      this.assets_base_url = assets_base_url;
    }

    public String getImagre_zip_url_mdpi() {
      return imagre_zip_url_mdpi;
    }

    public void setImagre_zip_url_mdpi(String imagre_zip_url_mdpi) {
      this.imagre_zip_url_mdpi = imagre_zip_url_mdpi;
    }

    public String getImagre_zip_url_xhdpi() {
      return imagre_zip_url_xhdpi;
    }

    public void setImagre_zip_url_xhdpi(String imagre_zip_url_xhdpi) {
      this.imagre_zip_url_xhdpi = imagre_zip_url_xhdpi;
    }

    public String getImagre_zip_url_xxhdpi() {
      return imagre_zip_url_xxhdpi;
    }

    public void setImagre_zip_url_xxhdpi(String imagre_zip_url_xxhdpi) {
      this.imagre_zip_url_xxhdpi = imagre_zip_url_xxhdpi;
    }

    public String getMd5() {
      return md5;
    }

    public void setMd5(String md5) {
      this.md5 = md5;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public List<?> getStrings() {
      return strings;
    }

    public void setStrings(List<?> strings) {
      this.strings = strings;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getZip_md5() {
      return zip_md5;
    }

    public void setZip_md5(String zip_md5) {
      this.zip_md5 = zip_md5;
    }

    public String getZip_url() {
      return zip_url;
    }

    public void setZip_url(String zip_url) {
      this.zip_url = zip_url;
    }

    public String getZip_url_mdpi() {
      return zip_url_mdpi;
    }

    public void setZip_url_mdpi(String zip_url_mdpi) {
      this.zip_url_mdpi = zip_url_mdpi;
    }

    public String getZip_url_xhdpi() {
      return zip_url_xhdpi;
    }

    public void setZip_url_xhdpi(String zip_url_xhdpi) {
      this.zip_url_xhdpi = zip_url_xhdpi;
    }

    public String getZip_url_xxhdpi() {
      return zip_url_xxhdpi;
    }

    public void setZip_url_xxhdpi(String zip_url_xxhdpi) {
      this.zip_url_xxhdpi = zip_url_xxhdpi;
    }
  }

  /**
   * Download descriptors indexed by screen density. UpdateUtil needs bundle_zip, bundle_zip_2x and
   * bundle_zip_3x to be non-null for any device, and bundle_zip_1_5x only in the range up to 240
   * dpi.
   */
  public static class DataBean {

    private int version;
    private BundleZipBean bundle_zip;
    /**
     * Typed Object, so Gson builds whatever JSON shape arrives: a map for an object, a list for an
     * array, a double for a number.
     */
    private Object bundle_zip_all;
    private BundleZip2xBean bundle_zip_2x;
    /**
     * Reuses the BundleZipBean type, but it is still filled from its own JSON key,
     * "bundle_zip_1_5x".
     */
    private BundleZipBean bundle_zip_1_5x;
    private BundleZip3xBean bundle_zip_3x;
    /**
     * Absent from the JSON means false.
     */
    private boolean diff_patch;

    public int getVersion() {
      return version;
    }

    public void setVersion(int version) {
      this.version = version;
    }

    public BundleZipBean getBundle_zip() {
      return bundle_zip;
    }

    public void setBundle_zip(BundleZipBean bundle_zip) {
      this.bundle_zip = bundle_zip;
    }

    public Object getBundle_zip_all() {
      return bundle_zip_all;
    }

    public void setBundle_zip_all(Object bundle_zip_all) {
      this.bundle_zip_all = bundle_zip_all;
    }

    public BundleZip2xBean getBundle_zip_2x() {
      return bundle_zip_2x;
    }

    public void setBundle_zip_2x(BundleZip2xBean bundle_zip_2x) {
      this.bundle_zip_2x = bundle_zip_2x;
    }

    public BundleZipBean getBundle_zip_1_5x() {
      return bundle_zip_1_5x;
    }

    public void setBundle_zip_1_5x(BundleZipBean bundle_zip_1_5x) {
      this.bundle_zip_1_5x = bundle_zip_1_5x;
    }

    public BundleZip3xBean getBundle_zip_3x() {
      return bundle_zip_3x;
    }

    public void setBundle_zip_3x(BundleZip3xBean bundle_zip_3x) {
      this.bundle_zip_3x = bundle_zip_3x;
    }

    public boolean isDiff_patch() {
      return diff_patch;
    }

    public void setDiff_patch(boolean diff_patch) {
      this.diff_patch = diff_patch;
    }

    /**
     * One downloadable zip. UpdateUtil copies url, md5 and etag into DownloadData. The activity
     * then compares md5 with the downloaded file's digest, ignoring case, and skips the check when
     * md5 is empty or null.
     */
    public static class BundleZipBean {

      private String etag;
      private String url;
      /**
       * A hex digest string. Surrounding whitespace is trimmed before the comparison, so " ABC "
       * and "abc" match.
       */
      private String md5;

      public String getEtag() {
        return etag;
      }

      public void setEtag(String etag) {
        this.etag = etag;
      }

      public String getUrl() {
        return url;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getMd5() {
        return md5;
      }

      public void setMd5(String md5) {
        this.md5 = md5;
      }
    }

    /**
     * Same three fields and the same role as BundleZipBean. UpdateUtil reads it for densities from
     * 241 to 320 dpi.
     */
    public static class BundleZip2xBean {

      private String etag;
      private String url;
      private String md5;

      public String getEtag() {
        return etag;
      }

      public void setEtag(String etag) {
        this.etag = etag;
      }

      public String getUrl() {
        return url;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getMd5() {
        return md5;
      }

      public void setMd5(String md5) {
        this.md5 = md5;
      }
    }

    /**
     * Same shape as BundleZipBean. UpdateUtil uses it for every density above 320 dpi, including
     * values past 480.
     */
    public static class BundleZip3xBean {

      private String etag;
      private String url;
      private String md5;

      public String getEtag() {
        return etag;
      }

      public void setEtag(String etag) {
        this.etag = etag;
      }

      public String getUrl() {
        return url;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getMd5() {
        return md5;
      }

      public void setMd5(String md5) {
        this.md5 = md5;
      }
    }
  }


}
