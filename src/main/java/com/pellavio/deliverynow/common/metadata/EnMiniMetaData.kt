/*
 * English mini metadata cache, named MINI_METADATA_EN, backed by the en_mini_metadata raw
 * resource.
 */
package com.pellavio.deliverynow.common.metadata

import app.resources.ResourceIds

object EnMiniMetaData : MiniMetaData("MINI_METADATA_EN", ResourceIds.en_mini_metadata)
