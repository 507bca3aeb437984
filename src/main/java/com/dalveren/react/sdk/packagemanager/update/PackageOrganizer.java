/*
 * Deletes every entry in a package directory whose name is neither the app version nor the
 * business version, written as decimal strings. deleteUselessPackage first checks its inputs. It
 * then lists the directory through UselessFileFilter and removes each listed entry with
 * FileUtils.deleteDir, logging the result for each entry.
 */
package com.dalveren.react.sdk.packagemanager.update;

import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;

public class PackageOrganizer implements IOrganizer {
    private static final String TAG = "PackageOrganizer";

    public PackageOrganizer() {
    }

    public void deleteUselessPackage(String fileDirPath, int appVersion, int businessVersion) {
        // A zero for either version only logs a warning and nothing is deleted. Negative versions
        // are not rejected here.
        if (appVersion == 0 || businessVersion == 0) {
            ReactLog.w("PackageOrganizer", "deleteUselessPackage: invalid version");
        } else {
            File fileDir = new File(fileDirPath);
            if (!FileUtils.isDir(fileDir)) {
                ReactLog.w("PackageOrganizer", "deleteUselessPackage: invalid fileDirPath");
            } else {
                boolean result;
                File deleteDir;
                File[] versions = fileDir.listFiles(
                        new UselessFileFilter(String.valueOf(appVersion), String.valueOf(businessVersion)));
                File[] files = versions;
                int length = versions.length;

                for (int index = 0; index < length; ++index) {
                    deleteDir = files[index];
                    if (deleteDir != null) {
                        // Entries are deleted one at a time, and a failed delete is only logged,
                        // so the remaining entries are still processed.
                        result = FileUtils.deleteDir(deleteDir);
                        ReactLog.d("PackageOrganizer", "deleteUselessPackage: delete result" + deleteDir.getName() + "==" + result);
                    }
                }

            }
        }
    }

    public static class UselessFileFilter implements FilenameFilter {
        private final String[] usefulFileName;

        public UselessFileFilter(String... usefulFileName) {
            this.usefulFileName = usefulFileName;
        }

        /**
         * Names are matched exactly, so for version 12 an entry named "012" or "12.zip" is still
         * accepted and deleted.
         */
        public boolean accept(File dir, String name) {
            String[] names = this.usefulFileName;
            int length = names.length;

            for (int index = 0; index < length; ++index) {
                String s = names[index];
                if (s.equals(name)) {
                    return false;
                }
            }

            return true;
        }
    }
}
