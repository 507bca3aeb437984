/*
 * English full metadata cache, named METADATA_EN, backed by the en_metadata raw resource.
 */
package com.pellavio.deliverynow.common.metadata

import app.resources.ResourceIds

object EnMetaData : MetaData("METADATA_EN", ResourceIds.en_metadata)
