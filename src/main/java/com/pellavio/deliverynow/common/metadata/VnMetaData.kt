/*
 * Vietnamese full metadata cache, named METADATA_VN, backed by the vi_metadata raw resource.
 */
package com.pellavio.deliverynow.common.metadata

import app.resources.ResourceIds

object VnMetaData : MetaData("METADATA_VN", ResourceIds.vi_metadata)
