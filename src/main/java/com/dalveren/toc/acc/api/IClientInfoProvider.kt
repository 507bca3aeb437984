/*
 * Supplies a ClientInfo value on demand through one method.
 */
package com.dalveren.toc.acc.api

import com.dalveren.toc.acc.model.ClientInfo

interface IClientInfoProvider {
    fun provideClientInfo(): ClientInfo
}
