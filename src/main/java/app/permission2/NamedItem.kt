package app.permission2

import com.google.gson.annotations.SerializedName

/**
 * Parameters of a special-permission call from the JS side: the permission's name.
 */
class NamedItem(@SerializedName("name") val name: String? = null)
