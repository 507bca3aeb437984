/*
 * Pairs a string key with the File directory it names.
 */
package com.dalveren.luban.base.filecache.service

import java.io.File

interface CacheDirectory {

  val key: String

  val directory: File
}
