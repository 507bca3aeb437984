/*
 * Empty subclass of AndroidX FileProvider, inheriting all of its content URI behavior.
 */
package com.dalveren.android.filepreview.provider

import androidx.core.content.FileProvider

class FilePreviewFileProvider : FileProvider()
