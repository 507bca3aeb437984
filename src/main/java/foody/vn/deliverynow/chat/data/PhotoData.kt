package foody.vn.deliverynow.chat.data

import java.io.Serializable

/**
 * An image of a chat message opened full screen: its url and thumbnail url, each with the image
 * type the message view gives (2 outgoing, 3 incoming).
 */
data class PhotoData(
    val imageUrl: String,
    val imageType: Int,
    val thumbUrl: String,
    val thumbType: Int
) : Serializable
