package reportcallback

/** Told whether an upload succeeded. */
interface ReportCallback {
    fun onSuccess()

    fun onFailure()
}
