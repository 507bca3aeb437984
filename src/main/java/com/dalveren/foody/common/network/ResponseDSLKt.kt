/*
 * Holds Empty's fully qualified JVM class name, delegated to the kit's lazy helper.
 */
package com.dalveren.foody.common.network

import com.dalveren.android.foody.kit.common.lazy

val emptyClazzName by lazy { Empty::class.java.name }
