package locationstore

import app.navigator.core.JsonBean

/** The device's last known position kept between runs: longitude, latitude and the fix time in seconds. */
data class CachedLocation(
    val lng: Double,
    val lat: Double,
    val time: Long,
) : JsonBean()
