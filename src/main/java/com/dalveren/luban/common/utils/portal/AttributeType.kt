/*
 * Two attribute kinds, each carrying a fixed integer value, 0 or 1.
 */
package com.dalveren.luban.common.utils.portal

enum class AttributeType(val value: Int) {
    IS_ATTRIBUTE(0),
    NOT_ATTRIBUTE(1)
}
