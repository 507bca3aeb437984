/*
 * Vietnamese mini metadata cache, named MINI_METADATA_VN, backed by the vi_mini_metadata raw
 * resource.
 */
package com.pellavio.deliverynow.common.metadata

import app.resources.ResourceIds

object VnMiniMetaData : MiniMetaData("MINI_METADATA_VN", ResourceIds.vi_mini_metadata)
