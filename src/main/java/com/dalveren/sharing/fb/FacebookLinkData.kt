/*
 * Holds the link, optional hashtag and optional quote for a link share.
 */
package com.dalveren.sharing.fb

import androidx.annotation.Keep

@Keep
data class FacebookLinkData(val contentUrl: String?, val hashTag: String?, val quote: String?)
