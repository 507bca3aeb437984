/*
 * Declares one call reporting bundle and engine versions plus an integer source.
 */
package com.dalveren.luban.api.denominatorreport

interface DenominatorReportModuleApi {
  fun reportDreVersionInfo(
    dreBundleVersion: String,
    dreBundleName: String,
    dreEngineVersion: String,
    reportSource: Int
  )
}
