package shareitem

/**
 * The JSON payloads of the DNShareItem module's share calls, one type per share kind; fields are
 * nullable because Gson fills them from whatever JS sends.
 */
class ShareCollectionParams(val id: String?, val name: String?, val description: String?, val imageUrl: String?)

class ShareGroupOrderParams(val id: String?, val name: String?, val description: String?, val imageUrl: String?)

class ShareRestaurantParams(val id: String?, val url: String?, val name: String?, val address: String?, val imageUrl: String?)

class ShareEmailParams(val recipients: List<String>?, val subject: String?, val body: String?)

class ShareImageParams(val imageUri: String?)

class ShareSmsParams(val message: String?)
