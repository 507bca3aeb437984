/*
 * Picks, from the device's screen density, one bundle zip out of a manifest's DataBean and one
 * drawable folder name for images. Both methods read densityDpi from the ReactSDK context each
 * time they are called, so that context must be set before either runs.
 */
package com.dalveren.react.sdk.debug;

import com.dalveren.react.sdk.ReactSDK;

public final class UpdateUtil {

    /**
     * A plain holder of three public, mutable fields, copied from the chosen zip descriptor.
     */
    public static class DownloadData{
        public String downloadUrl;
        public String md5;
        public String etag;

        public DownloadData(String downloadUrl, String md5, String etag){
            this.downloadUrl = downloadUrl;
            this.md5 = md5;
            this.etag = etag;
        }
    }

//    160 is the baseline DPI (1dp = 1px); 240, 320 and 480 correspond to 1.5x, 2x and 3x
    public static DownloadData getDownlaodUrlByDpi(Manifest.DataBean dataBean) {
        // bundle_zip, 2x and 3x are required for every density, so a manifest lacking 2x returns
        // null even on a 160-dpi device. The 1.5x descriptor is checked only inside its own
        // branch.
        if(dataBean == null || dataBean.getBundle_zip() == null || dataBean.getBundle_zip_2x() == null || dataBean.getBundle_zip_3x() == null) {
            return null;
        }
        // Example: densityDpi 280 fails the 160 and 240 tests, passes the 320 test, and gets the
        // 2x zip.
        int curDpi = ReactSDK.INSTANCE.getContext().getResources().getDisplayMetrics().densityDpi;
        if (curDpi <= 160) { //mdpi
            return new DownloadData(dataBean.getBundle_zip().getUrl(), dataBean.getBundle_zip().getMd5(), dataBean.getBundle_zip().getEtag());
        } else if (curDpi <= 240) { //1.5xdpi
            if (dataBean.getBundle_zip_1_5x() == null) {
                return null;
            }
            return new DownloadData(dataBean.getBundle_zip_1_5x().getUrl(), dataBean.getBundle_zip_1_5x().getMd5(), dataBean.getBundle_zip_1_5x().getEtag());
        } else if (curDpi <= 320) { //2xdpi
            return new DownloadData(dataBean.getBundle_zip_2x().getUrl(), dataBean.getBundle_zip_2x().getMd5(), dataBean.getBundle_zip_2x().getEtag());
        } else if (curDpi <= 480) { //3xdpi
            return new DownloadData(dataBean.getBundle_zip_3x().getUrl(), dataBean.getBundle_zip_3x().getMd5(), dataBean.getBundle_zip_3x().getEtag());
        }else {
            return new DownloadData(dataBean.getBundle_zip_3x().getUrl(), dataBean.getBundle_zip_3x().getMd5(), dataBean.getBundle_zip_3x().getEtag());
        }
    }

    /**
     * The ranges differ from the zip choice. 240 dpi maps to drawable-xhdpi, because there is no
     * 1.5x folder, and 400 dpi maps to drawable-xxhdpi.
     */
    public static String getImageDirName() {
        int curDpi = ReactSDK.INSTANCE.getContext().getResources().getDisplayMetrics().densityDpi;
        if (curDpi <= 160) { //mdpi
            return "drawable-mdpi";
        } else if (curDpi <= 320) { //1.5xdpi , 2xdpi
            return "drawable-xhdpi";
        } else { //3xdpi and above
            return "drawable-xxhdpi";
        }
    }
}
