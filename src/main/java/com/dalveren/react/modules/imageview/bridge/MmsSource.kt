package com.dalveren.react.modules.imageview.bridge

import request.MmsInfo

/**
 * The source of an MMS image that JS names by business id, image id and format (its suffix); as
 * with [mms.MmsInfo.toSource], no source when the business id is 0 or the image id is empty.
 */
internal fun toSourceFromMmsAlias(info: MmsInfo?): Source? {
    return info?.let { mms.MmsInfo(it.bizId, it.id ?: "", it.format).toSource() }
}
