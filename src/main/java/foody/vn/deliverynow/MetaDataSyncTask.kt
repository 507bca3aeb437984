/*
 * Parses a response string into metadata, then hands the result to the activity.
 */
package foody.vn.deliverynow

import com.pellavio.deliverynow.common.metadata.MetaDataHelper

private class MetaDataSyncTask(
    private val activity: MainActivity,
    private val resp: String
) {
    /**
     * Parsing must finish before handleMetaData runs, since that call needs its parsed result.
     */
    suspend fun run() {
        val metaData = MetaDataHelper.parseMetaData(resp)
        activity.handleMetaData(metaData)
    }
}
