/*
 * Lookup table from service names to service type strings.
 */
package app.notify

/**
 * Maps service names to service types.
 */
object ServiceTypeMap {
    /**
     * JvmStatic exposes a static getter to Java callers, and the returned HashMap stays mutable.
     */
    @JvmStatic
    val serviceTypes = hashMapOf(
        "deliverynow" to "food",
        "marketnow" to "fresh",
        "liquornow" to "liquor",
        "flowernow" to "flowers",
        "shopnow" to "fmcg",
        "medinow" to "medicine",
        "petnow" to "pets",
        "homenow" to "laundry",
        "shipnow" to "ship",
        "spanow" to "spa"
    )
}
