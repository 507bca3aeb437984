/*
 * DataStore serializer for the LanguageResource protobuf message. readFrom parses the stream with
 * the generated parseFrom and writeTo streams the message out, so malformed bytes surface as parse
 * exceptions.
 */
package app.language.serializer

import androidx.datastore.Serializer
import java.io.InputStream
import java.io.OutputStream
import app.language.proto.LanguageResource

object LanguageResourceSerializer :
    Serializer<LanguageResource> {

    override fun writeTo(t: LanguageResource, output: OutputStream) = t.writeTo(output)

    override fun readFrom(input: InputStream): LanguageResource {
        return LanguageResource.parseFrom(input)
    }
}
