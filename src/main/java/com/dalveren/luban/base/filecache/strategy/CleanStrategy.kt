package com.dalveren.luban.base.filecache.strategy

/**
 * 自定义策略来决定文件夹的删除规则
 * 清理的时候删该删该删
 * 缩减的时候留一半留一半留一半
 *
 * @property triggerType 触发时间 (OBSERVE, FETCH, BOTH)
 */
abstract class CleanStrategy(val triggerType: TriggerType) {
    /**
     * Clean
     *
     * @param path 要清理的目标文件夹
     * @param persist 是否作为持久化文件夹清理
     */
    abstract suspend fun clean(path: String, persist: Boolean)

    /**
     * Shrink
     *
     * @param path 要清理的目标文件夹
     * @param persist 是否作为持久化文件夹清理
     */
    abstract suspend fun shrink(path: String, persist: Boolean)
}
