/*
 * Fetches metadata through one shared DNMetadataUseCase on the IO dispatcher and hands it to
 * callers, either from a suspend call or through a callback tied to an activity's lifecycle. An
 * activity extension then turns an ERROR status into a retry dialog and a REQUIRED_UPDATE status
 * into a forced-update dialog.
 */
package com.pellavio.deliverynow.common.services.updatemeta

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogHelper2
import app.model3.MetaDataResponse
import api.response.ApiResult2

object MetadataUpdateManager {
    /**
     * One instance serves both overloads for the life of the process, since Kotlin objects are
     * singletons.
     */
    private val dnMetadataUseCase = DNMetadataUseCase()

    suspend fun checkAndUpdateMetadata(isForceUpdate: Boolean) =
        withContext(AppDispatchers.io()) {
            dnMetadataUseCase.getMetadata(isForceUpdate)
        }

    fun checkAndUpdateMetadata(
        activity: AppCompatActivity,
        isForceUpdate: Boolean,
        onSuccess: (metaDataResponse: MetaDataResponse) -> Unit
    ) {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so onSuccess is
        // skipped then. The callback runs on the main dispatcher because withContext returns there
        // after the IO work.
        activity.lifecycleScope.launch(AppDispatchers.main()) {
            val metaDataResponse = checkAndUpdateMetadata(isForceUpdate)
            onSuccess(metaDataResponse)
        }
    }

    fun Activity.showErrorUpdateMetadataDialog(response: ApiResult2, onRetry: () -> Unit) {
        // Any status other than these two shows no dialog and never calls onRetry.
        when (val status = response.status()) {
            MetaDataResponseStatus.ERROR -> {
                // The dialog's listener ignores both of its arguments and only calls onRetry.
                DialogHelper2.showErrorDialog(this) { _, _ -> onRetry() }
            }
            MetaDataResponseStatus.REQUIRED_UPDATE -> {
                DialogHelper2.showForceUpdate(
                    this,
                    response.httpCode,
                    response.errorTitle,
                    response.errorMsg,
                    response.appId
                )
            }
            else -> {}
        }
    }
}
