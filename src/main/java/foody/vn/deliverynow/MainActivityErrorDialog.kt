package foody.vn.deliverynow

import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.deliverynow.common.services.updatemeta.MetadataUpdateManager

/**
 * Tapping retry on the dialog reloads the metadata on this activity (syncAndWait).
 */
suspend fun MainActivity.showErrorDialog(e: Exception) {
    with(MetadataUpdateManager) {
        this@showErrorDialog.showErrorUpdateMetadataDialog(
            MetaDataHelper.toErrorResponse(e),
        ) { syncAndWait() }
    }
}
