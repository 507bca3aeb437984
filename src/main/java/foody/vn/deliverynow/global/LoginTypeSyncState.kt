package foody.vn.deliverynow.global

/**
 * Whether the push token's login type still has to be synced: pending once per process, until the
 * main screen has synced it.
 */
object LoginTypeSyncState {
    @Volatile
    private var pending = true

    fun isPending(): Boolean = pending

    fun setPending(value: Boolean) {
        pending = value
    }
}
