package com.dalveren.luban.common.utils.attribute

/**
 * What a task's moduleSampled reports: the module runs and its attributes are sampled, it runs
 * without attributes, or it does not run (BaseTask's default of -1).
 */
enum class AttributeValueType(val value: Int) {
    ISATTRIBUTE(1),
    NOTATTRIBUTE(0),
    NOTRUNNING(-1)
}
