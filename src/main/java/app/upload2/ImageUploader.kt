/*
 * Declares suspending uploads that return Result strings, and lookup of an image URL by ID.
 */
package app.upload2

import kotlin.Result

interface ImageUploader {
    suspend fun uploadPicture(thumbnailFile:String, rawPictureUploadedFileId:String):Result<String>

    suspend fun uploadFile(file:String):Result<String>

    fun getImageUrl(imageId:String):String
}
