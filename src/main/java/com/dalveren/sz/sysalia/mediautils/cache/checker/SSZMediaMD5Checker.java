/*
 * Checks a cache directory against an expected checksum by reading the stored checksum from the
 * record.txt file inside it. Both checks treat an empty stored value as a mismatch. checkIsSame
 * compares case-sensitively, while checkMD5 ignores case and also reports the result to an
 * optional callback.
 */
package com.dalveren.sz.sysalia.mediautils.cache.checker;

import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaCheckerCallback;

import java.io.File;

public class SSZMediaMD5Checker {
    private static final String TAG = "SSZMediaMD5Checker";

    public SSZMediaMD5Checker() {
    }

    public static boolean checkIsSame(String md5Sum, String path) {
        String oldMD5Sum = getMD5Str(path);
        // md5Sum must not be null, since equals is called on it.
        return !TextUtils.isEmpty(oldMD5Sum) && md5Sum.equals(oldMD5Sum);
    }

    public static boolean checkMD5(String md5Sum, String path, ISSZMediaCheckerCallback callback) {
        String oldMD5Sum = getMD5Str(path);
        if (!TextUtils.isEmpty(oldMD5Sum) && oldMD5Sum.equalsIgnoreCase(md5Sum)) {
            if (callback != null) {
                // Success reports the directory path, not the checksum.
                callback.onCheckedSuccess(path);
            }

            return true;
        } else {
            if (callback != null) {
                callback.onCheckedFailed();
            }

            return false;
        }
    }

    private static String getMD5Str(String path) {
        String md5Str = "";
        String recordPath = path + File.separator + "record.txt";
        if (!(new File(recordPath)).exists()) {
            return md5Str;
        } else {
            String record = SSZMediaCacheUtil.readTxt(recordPath);
            String[] dataList = record.split(";");
            // The record must split into exactly two fields: "abc;42" yields "abc", while "abc",
            // "abc;" or "a;b;c" each yield an empty string.
            if (dataList.length == 2) {
                md5Str = dataList[0];
            }

            return md5Str;
        }
    }
}
