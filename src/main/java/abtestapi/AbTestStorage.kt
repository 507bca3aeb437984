package abtestapi

/**
 * Where the A/B test SDK keeps the raw config responses it fetched, by key.
 */
interface AbTestStorage {
    fun store(key: String?, value: String?): Boolean

    fun load(key: String?, defVal: String?): String?
}
