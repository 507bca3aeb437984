/*
 * Thread origins, each with a lowercase description visible only inside the module.
 */
package com.dalveren.luban.common.constant

enum class ThreadType(internal val desc: String) {
    ANDROID("android"),
    C("c"),
    REACT_NATIVE("react_native")
}
