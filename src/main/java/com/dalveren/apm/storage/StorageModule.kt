/*
 * Registers the storage module. When debug is enabled, install adds a debug-panel button, and
 * taskFactory returns a StorageTaskFactory holding this module. The button shows the "storage"
 * cache entry as formatted text. StorageTask saves that entry only in debug mode, so until a run
 * has cached it the details view opens empty.
 */
package com.dalveren.apm.storage

import storagesupport.StorageTaskFactory
import android.view.View
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.ui.DebugView
import detailformat.DetailFormatter
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import apmconfig.ApmConfig
import storageinfo.StorageInfo
import debugbutton.DebugButton

@SpearImpl
class StorageModule : StorageApi, ModuleLifecycle {

    override fun install() {
        val debugView = DebugView

        if (ApmConfig.isDebugEnabled) {
            val debugViewApi = debugView.api()
            val fileButton = DebugButton("storage report", ReportClickListener(debugViewApi))
            debugViewApi.updateButton(fileButton)
        }
    }

    override fun taskFactory(): TaskFactory {
        return StorageTaskFactory(this)
    }

    internal class ReportClickListener(private val mApi: IDebugViewApi) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // The cast is to a nullable type, so a missing cache entry gives null here instead of
            // throwing.
            val storageInfo = mApi.getCache("storage") as StorageInfo?
            var storageDetailInfo: String? = null
            if (storageInfo != null) {
                storageDetailInfo = DetailFormatter.format(storageInfo)
            }
            // orEmpty turns a missing snapshot into an empty details text rather than the literal
            // "null".
            mApi.showApmDetails(ApmConfig.context(), storageDetailInfo.orEmpty())
        }
    }
}
