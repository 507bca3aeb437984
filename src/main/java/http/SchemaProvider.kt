package http

import com.pellavio.utils.FoodySettings

/**
 * The app's deep-link schemas: "<name>://<name>.<country domain>", the form of the Application's
 * deep-link prefix (for "deliverynow" and the vn server, "deliverynow://deliverynow.vn").
 */
object SchemaProvider {
    @JvmStatic
    fun getSchema(name: String): String =
        String.format("%s://%s.%s", name, name, FoodySettings.getDefaultInstance().domainSuffix)
}
