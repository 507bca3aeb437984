package com.dalveren.luban.api.launch

interface LaunchModuleApi {
    /**
     * 立刻上报启动链路数据
     * @param reportSource 上报事件具体的来源
     */
    fun reportNow(reportSource: Int)
}
