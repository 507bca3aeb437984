/*
 * Turns an image id into an image URL for the MMSUrlFetcher interface. fetchUrl calls fetchResult,
 * which wraps resolveUrl in a try/catch and pairs its URL and code with a message from the error
 * table. resolveUrl checks the id and the endpoint settings, picks a domain at random, and hands
 * off to buildUrl to join the scheme, domain, id and suffixes. Any nonzero code makes fetchUrl
 * return an empty string.
 */
package foody.vn.deliverynow.mms

import android.util.Pair
import androidx.annotation.Keep
import com.pellavio.core.mms.MMSUrlFetcher
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import mms.MmsResult
import java.io.Serializable
import java.util.HashMap
import java.util.Random

object FoodyQuickMmsUrlFetcher : MMSUrlFetcher {

    private val imageSuffixes = arrayOf(".jpg", ".png", ".gif", ".webp", ".heif", ".avif", ".jpeg")

    // error code -> message
    private val errorMessages = HashMap<Int, String>().apply {
        put(0, "")
        put(-100, "img id invalid")
        put(-101, "img schedule disable")
        put(-102, "endpoint domain invalid")
        put(-103, "other error")
    }

    @Keep
    data class MmsEndpoint(
        val defaultSuffix: String = "",
        val extendSuffix: String = "",
        val disable: Boolean = false,
        val domains: Array<String> = arrayOf("media.host.example")
    ) : Serializable

    /**
     * With these defaults, disable is false and there is one non-empty domain, so any non-empty id
     * resolves.
     */
    private val endpoint = lazy { MmsEndpoint() }


    override fun fetchUrl(mmsID: String, bizId: Int, suffix: String?): String {
        val mmsResult = fetchResult(mmsID, bizId, suffix, true)
        if (mmsResult.errorCode == 0) {
            LogManager.debug("FoodyQuickMmsUrlFetcher") { "fetchUrl bizId: $bizId image:$this ${mmsResult.url}" }
            return mmsResult.url
        }
        // Every nonzero code ends here as an empty string, so callers cannot tell one failure from
        // another.
        LogManager.info("FoodyQuickMmsUrlFetcher") { "fetchUrl bizId: $bizId errorCode: ${mmsResult.errorCode}" }
        return ""
    }


    private fun fetchResult(imgId: String?, biz: Int, suffix: String?, isHTTPS: Boolean): MmsResult {
        return try {
            val urlPair = resolveUrl(imgId, biz, suffix, isHTTPS)
            MmsResult(urlPair.first, urlPair.second, errorMessages[urlPair.second]).apply {
                LogManager.debug("FoodyQuickMmsUrlFetcher") { "fetchUrl result:$this, imgId:$imgId biz:$biz suffix:$suffix isHTTPS:$isHTTPS" }
            }
        } catch (e: Throwable) {
            // Any Throwable, including one from the log call, becomes code -103 carrying the
            // exception text.
            MmsResult(-103, e.toString())
        }
    }

    private fun resolveUrl(imgId: String?, biz: Int, suffix: String?, isHTTPS: Boolean): Pair<String, Int> {
        if (imgId.isNullOrEmpty()) {
            return Pair("", -100)
        }
        if (endpoint.value.disable) {
            return Pair("", -101)
        }

        val domains = endpoint.value.domains
        if (domains.isEmpty()) {
            return Pair("", -103)
        }
        // A new Random is made on each call, so repeated calls for the same id can pick different
        // hosts when there are several domains.
        val domainIndex = Random().nextInt(domains.size)
        val domain = domains[domainIndex]
        if (domain.isEmpty()) {
            return Pair("", -102)
        }
        val resultUrl =
            buildUrl(imgId, suffix, isHTTPS, domain, endpoint.value.defaultSuffix, endpoint.value.extendSuffix)
        return Pair(resultUrl, 0)
    }

    private fun buildUrl(
        imgId: String,
        suffix: String?,
        isHTTPS: Boolean,
        domain: String,
        defaultSuffix: String?,
        extendSuffix: String?
    ): String {
        if (domain.isEmpty()) {
            return ""
        }
        var stringBuilder = if (isHTTPS) "https://" else "http://"
        stringBuilder += "$domain/$imgId"

        if (!suffix.isNullOrEmpty()) {
            stringBuilder += suffix
        }

        // A given suffix alone decides: with suffix ".png", defaultSuffix is skipped even if the
        // id has no extension.
        val needsDefaultSuffix = if (!suffix.isNullOrEmpty()) {
            needsDefaultSuffix(defaultSuffix, suffix)
        } else {
            needsDefaultSuffix(defaultSuffix, imgId)
        }
        if (needsDefaultSuffix) {
            stringBuilder += defaultSuffix
        }

        if (!extendSuffix.isNullOrEmpty()) {
            stringBuilder += extendSuffix
        }

        LogManager.debug("FoodyQuickMmsUrlFetcher") { "buildUrl $stringBuilder" }
        return stringBuilder
    }

    // The default suffix is only appended when the string carries no known image extension yet.
    private fun needsDefaultSuffix(defaultSuffix: String?, toBeCheckStr: String): Boolean {
        if (defaultSuffix.isNullOrEmpty()) {
            return false
        }
        if (!toBeCheckStr.contains(".")) {
            return true
        }
        // A string with a dot but an unknown ending, such as "a.b", still gets the default suffix.
        if (toBeCheckStr.endsWith(suffix = defaultSuffix)) {
            return false
        }
        for (imageSuffix in imageSuffixes) {
            if (toBeCheckStr.endsWith(suffix = imageSuffix)) {
                return false
            }
        }
        return true
    }
}
