/*
 * Carries only a page id, exposed through DurationUniqueInterface under the JSON key page_id.
 */
package com.dalveren.shopeetracker.duration.model

import com.google.gson.annotations.SerializedName

data class PageEndModel(@SerializedName("page_id") override val pageId: String) : DurationUniqueInterface
