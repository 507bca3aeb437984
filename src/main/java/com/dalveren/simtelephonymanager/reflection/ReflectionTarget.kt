package com.dalveren.simtelephonymanager.reflection

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Representations for all reflection targets, including [Class], [Method] and [Field].
 */
internal sealed class ReflectionTarget {
    /**
     * @property clazz corresponsing class represented by the reflection class.
     */
    class ClassTarget(val clazz: Class<*>) : ReflectionTarget()
    /**
     * @property method corresponsing method represented by the reflection method.
     */
    class MethodTarget(val method: Method) : ReflectionTarget()
    /**
     * @property field corresponsing field represented by the reflection field
     */
    class FieldTarget(val field: Field) : ReflectionTarget()
}
