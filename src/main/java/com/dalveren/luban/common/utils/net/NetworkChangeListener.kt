/*
 * Callback contract for connectivity changes, carrying a connected flag and the classified status.
 */
package com.dalveren.luban.common.utils.net

import com.dalveren.luban.common.constant.NetStatusType

interface NetworkChangeListener {
    fun onNetworkChanged(hasConnection: Boolean, networkState: NetStatusType)
}
