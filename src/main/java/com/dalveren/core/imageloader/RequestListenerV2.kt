/*
 * Reports success with the model, data source and first-resource flag, or failure with its
 * exception.
 */
package com.dalveren.core.imageloader

// 请求监听器
interface RequestListenerV2<T> {
    fun onResourceReady(resource: T, model:Any, dataSource: DataSource, isFirstResource: Boolean);
    fun onException(e: Exception, model: Any?, isFirstResource: Boolean);
}
