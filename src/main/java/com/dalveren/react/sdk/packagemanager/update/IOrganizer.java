/*
 * Declares a single cleanup operation on a package directory, given an app version and a business
 * version.
 */
package com.dalveren.react.sdk.packagemanager.update;

public interface IOrganizer {
    void deleteUselessPackage(String fileDirPath, int appVersion, int businessVersion);
}
