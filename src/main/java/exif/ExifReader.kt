package exif

import androidx.exifinterface.media.ExifInterface
import java.io.FileDescriptor
import java.io.InputStream

/** Reads EXIF tags of an image through androidx's ExifInterface. */
class ExifReader private constructor(private val exif: ExifInterface) {
    constructor(fd: FileDescriptor) : this(ExifInterface(fd))
    constructor(input: InputStream) : this(ExifInterface(input))

    fun getInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)

    fun getIntAttribute(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)
}
