package exif

import androidx.exifinterface.media.ExifInterface
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream

/** Reads EXIF tags of an image through androidx's ExifInterface. */
class ExifReader private constructor(private val exif: ExifInterface) {
    @Throws(IOException::class)
    constructor(fd: FileDescriptor) : this(ExifInterface(fd))

    @Throws(IOException::class)
    constructor(input: InputStream) : this(ExifInterface(input))

    fun getInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)

    fun getIntAttribute(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)
}
