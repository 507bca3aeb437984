/*
 * Holds the integer ID of a selected city.
 */
package foody.vn.deliverynow.react.modules.infobridge

data class SelectedCityData(val cityID: Int)
