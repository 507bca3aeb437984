/*
 * Gson model of a location snapshot that maps snake_case JSON keys to camelCase properties.
 * Coordinates and altitude are Long, the timestamp is Int, and the cell tower and wifi lists hold
 * untyped (Any?) entries. Every property is mutable, nullable and null by default, so the class
 * also has a no-argument constructor.
 */
package model

import com.google.gson.annotations.SerializedName

data class LocationInfo(
  @SerializedName("base")
  var base: Int? = null,

  @SerializedName("longitude")
  var longitude: Long? = null,

  @SerializedName("latitude")
  var latitude: Long? = null,

  @SerializedName("location_timestamp")
  var locationTimestamp: Int? = null,

  @SerializedName("location_permission")
  var locationPermission: Boolean? = null,

  @SerializedName("location_service")
  var locationService: Boolean? = null,

  @SerializedName("altitude")
  var altitude: Long? = null,

  @SerializedName("celltower_list")
  var celltowerList: List<Any?>? = null,

  @SerializedName("wifi_list")
  var wifiList: List<Any?>? = null
) {
  /**
   * Lists all nine properties in declaration order under their Kotlin names, not their JSON keys.
   */
  override fun toString(): String {
    return "LocationInfo(base=$base, " +
        "longitude=$longitude, " +
        "latitude=$latitude, " +
        "locationTimestamp=$locationTimestamp, " +
        "locationPermission=$locationPermission, " +
        "locationService=$locationService, " +
        "altitude=$altitude, " +
        "celltowerList=$celltowerList, " +
        "wifiList=$wifiList)"
  }
}
