/*
 * Maps the current experiment group to its rescale handler and builds a new handler object on
 * every call.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

/**
 * 实验Group处理器工厂类
 */
object ExpGroupHandlerFactory {
    /**
     * 根据当前实验Group创建对应的处理器
     * @return 实验Group处理器
     */
    fun createHandler(): ExpGroupHandler {
        // Read once per call, so the handler returned keeps its group's logic even if the group
        // changes later.
        val expGroup = currentExpGroup
        
        return when (expGroup) {
            ImageRescaleExpGroup.GROUP_A -> ExpGroupARescaleHandler()
            ImageRescaleExpGroup.GROUP_B -> ExpGroupBRescaleHandler()
            ImageRescaleExpGroup.GROUP_C -> ExpGroupCHandler()
            ImageRescaleExpGroup.DEFAULT -> ExpGroupDefaultHandler()
        }
    }
}
