package com.pellavio.sharemanager.newshare

import androidx.core.content.FileProvider

/**
 * Custom file provider inherits from the built-in one.
 */
class FoodyShareProvider : FileProvider()
