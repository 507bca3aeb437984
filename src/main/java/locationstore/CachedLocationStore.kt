package locationstore

/** Keeps the last known location for the RN location module. */
interface CachedLocationStore {
    var cachedLocation: CachedLocation?
}
