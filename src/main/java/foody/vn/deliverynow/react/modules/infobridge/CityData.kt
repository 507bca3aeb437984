package foody.vn.deliverynow.react.modules.infobridge

/**
 * City identifier that may be null and defaults to an empty string.
 */
data class CityData(
  val cityID: String? = ""
)
