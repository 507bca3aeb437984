package app.upload6

/**
 * 上传配置集中管理器，预置上传配置。
 */
object UploadConfigs {

    /**
     * 上传配置映射表，按整型键索引，每条配置包含阈值、间隔、发送数量等参数。
     */
    val configs = mapOf(
        1 to UploadConfig(threshold = 5, interval = 10)
    )
}
