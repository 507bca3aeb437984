/*
 * Implements the denominator report API with a version-reporting method whose body is empty, so
 * bundle, engine and source values are accepted and nothing is reported.
 */
package dre.report

import com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi

class DreReportModuleImpl: DenominatorReportModuleApi {
    override fun reportDreVersionInfo(
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        reportSource: Int
    ) {
    }
}
