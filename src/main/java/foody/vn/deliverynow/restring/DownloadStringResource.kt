/*
 * Downloads an XML string-resource file and turns it into a StringModelWrapper.
 * fetchStringResources opens the URL through Firebase Performance's URL wrapper, joins all lines
 * into one string and hands it to parseXml. parseXml builds a DOM with convertStringToDocument and
 * collects name-to-text pairs from the root's children, taking the "timestamp" entry as
 * lastUpdate. Failures while opening or reading are reported as non-fatal and give null. A
 * document that cannot be parsed gives an empty wrapper with lastUpdate 0.
 */
package foody.vn.deliverynow.restring

import android.text.TextUtils
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dalveren.android.log.impl.LogManager
import app.error2.ExceptionReporterHub
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader
import java.net.URL
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

class DownloadStringResource {

    fun fetchStringResources(downloadUrl: String): StringModelWrapper? {
        var wrapper: StringModelWrapper? = null

        val reader = try {
            BufferedReader(InputStreamReader(FirebasePerfUrlConnection.openStream(URL(downloadUrl))))
        } catch (e: Throwable) {
            ExceptionReporterHub.reportNonFatal(e, "safelyCreate fail")
            null
        }

        if (reader != null) {
            try {
                val xmlResource = StringBuilder()
                var inputStr: String?
                while (reader.readLine().also { line -> inputStr = line } != null) {
                    xmlResource.append(inputStr!!.trim())
                }

                val resourceXml = xmlResource.toString()
                wrapper = parseXml(resourceXml)
            } catch (e: Throwable) {
                ExceptionReporterHub.reportNonFatal(e, "safelyUse block fail")
            } finally {
                try {
                    // This runs whether reading succeeded or threw, so the stream is released
                    // either way.
                    reader.close()
                } catch (e: Throwable) {
                    // a failed close does not affect the parsed result
                }
            }
        }

        return wrapper
    }

    /**
     * Only nodes that carry attributes are read, which skips text and whitespace nodes. A repeated
     * name overwrites the earlier value but keeps its first position in the LinkedHashMap.
     */
    fun parseXml(resourceXml: String): StringModelWrapper {
        val mapLanguages: MutableMap<String, String> = LinkedHashMap()

        val doc = convertStringToDocument(resourceXml)
        var lastUpdate: Long = 0

        if (doc != null) {
            val childList = doc.firstChild.childNodes
            for (i in 0 until childList.length) {
                val node: Node = childList.item(i)
                if (node.attributes != null && node.attributes.length > 0) {
                    val name = (node as Element).getAttribute("name")
                    val content = node.textContent
                    mapLanguages[name] = content
                    if ("timestamp".equals(name, ignoreCase = true)) {
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                // Going through Double accepts decimal or exponent forms, and the
                                // fraction is truncated: "12.9" becomes 12. A value that fails to
                                // parse leaves lastUpdate unchanged.
                                lastUpdate = content.toDouble().toLong()
                            } catch (ignored: Exception) {
                                LogManager.info("DownloadStringResource") { Log.getStackTraceString(ignored) }
                            }
                        }
                    }
                }
            }
        }

        return StringModelWrapper(lastUpdate, mapLanguages)
    }

    companion object {
        /**
         * Returns null, after logging the stack trace, when creating the builder or parsing fails.
         */
        fun convertStringToDocument(xmlStr: String?): Document? {
            val factory = DocumentBuilderFactory.newInstance()
            try {
                // keep downloaded XML from pulling in external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: Exception) {
                // not every platform parser supports these features
            }
            val builder: DocumentBuilder
            try {
                builder = factory.newDocumentBuilder()
                return builder.parse(InputSource(StringReader(xmlStr)))
            } catch (e: Exception) {
                LogManager.info("DownloadStringResource") { Log.getStackTraceString(e) }
            }

            return null
        }
    }
}
