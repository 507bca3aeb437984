/*
 * Looks up classes, declared methods and static fields by name through Java reflection and caches
 * each lookup in ReflectionPool.pool under a string key. callOn and callByClassName resolve a
 * Class and hand off to invokeMethod; getStaticFieldByClassName goes through loadClass and then
 * getStaticField. Access checks are switched on only around each call or read. Every exception is
 * caught and turned into null, so a caller cannot tell a failed lookup from a member that returned
 * null.
 */
package com.dalveren.simtelephonymanager.reflection

/**
 * Uses the receiver's runtime class, and getDeclaredMethod only sees methods declared directly on
 * that class, not inherited ones.
 */
fun Any.callOn(methodName: String, vararg methodParams: Any?): Any? {
    val clazz: Class<*> = this::class.java

    return invokeMethod(clazz, this, methodName, *methodParams)
}

/** The same call with the target passed first, as the SIM readers write it. */
@JvmName("callOnTarget")
fun callOn(target: Any, methodName: String, vararg methodParams: Any?): Any? =
    target.callOn(methodName, *methodParams)

/**
 * The receiver is a fully qualified class name; meClass is the instance to call on, or null for a
 * static method.
 */
fun String.callByClassName(meClass: Any?, methodName: String, vararg methodParams: Any?): Any? {
    val clazz = this.loadClass() ?: return null
    return invokeMethod(clazz, meClass, methodName, *methodParams)
}

fun getStaticField(clazz: Class<*>, fieldName: String): Any? {
    return try {
        // The cache key is the canonical name joined to the field name, e.g. "java.lang.Integer" +
        // "MAX_VALUE" gives "java.lang.IntegerMAX_VALUE"; a class with no canonical name adds an
        // empty prefix.
        val fieldKey = (clazz.canonicalName ?: "") + fieldName
        val fieldTarget: ReflectionTarget
        val field = if (ReflectionPool.pool.containsKey(fieldKey) && ReflectionPool.pool[fieldKey] != null) {
            fieldTarget = ReflectionPool.pool[fieldKey]!!
            (fieldTarget as ReflectionTarget.FieldTarget).field
        } else {
            // Throws NoSuchFieldException unless the field is declared directly on clazz; the
            // catch below turns that into null.
            val targetField = clazz.getDeclaredField(fieldName)
            fieldTarget = ReflectionTarget.FieldTarget(targetField)
            ReflectionPool.pool[fieldKey] = fieldTarget
            targetField
        }

        val previousState = field.isAccessible
        field.isAccessible = true
        // Passing null reads a static field; an instance field throws here and the result is null.
        val value = field.get(null)
        field.isAccessible = previousState
        value

    } catch (e: Exception) {
        null
    }
}

/**
 * Maps boxed numbers and booleans to primitive classes so getDeclaredMethod matches primitive
 * parameters: 5 gives int, 5L gives long, "a" gives String. Other values keep their runtime class,
 * which must equal the declared parameter type exactly.
 */
fun getArgType(any: Any): Class<*> {
    val aClass = when(any) {
        is String -> String::class.java
        is Int -> Int::class.javaPrimitiveType!!
        is Long -> Long::class.javaPrimitiveType!!
        is Boolean -> Boolean::class.javaPrimitiveType!!
        is Double -> Double::class.javaPrimitiveType!!
        is Float -> Float::class.javaPrimitiveType!!
        else -> any::class.java
    }
    return aClass
}

fun invokeMethod(clazz: Class<*>, invokeFrom: Any?, methodName: String, vararg methodParams: Any?): Any? {
    return try {
        // Null arguments add no entry to the type list, though they are still passed to invoke.
        val methodParamsTypes = methodParams.map { if (it != null) getArgType(it) else null }
            .filterNotNull()
            .toTypedArray()
        // Key example: class a.B, method f, arguments ("x", 2) give "a.Bf[class java.lang.String,
        // int]", so overloads get separate cache entries.
        val key = (clazz.canonicalName ?: "") + methodName + methodParamsTypes.contentToString()
        val methodTarget: ReflectionTarget
        val method = if (ReflectionPool.pool.containsKey(key) && ReflectionPool.pool[key] != null) {
            methodTarget = ReflectionPool.pool[key]!!
            (methodTarget as ReflectionTarget.MethodTarget).method
        } else {
            val targetMethod = clazz.getDeclaredMethod(methodName, *methodParamsTypes)
            methodTarget = ReflectionTarget.MethodTarget(targetMethod)
            ReflectionPool.pool[key] = methodTarget
            targetMethod
        }

        val previousState = method.isAccessible
        method.isAccessible = true
        // A null invokeFrom calls a static method; an exception thrown by the target arrives
        // wrapped and ends as null.
        val result = method.invoke(invokeFrom, *methodParams)
        method.isAccessible = previousState
        result

    } catch (e: Exception) {
        null
    }
}

/**
 * The receiver goes to Class.forName and is also the cache key, so class entries share the pool
 * with field and method keys.
 */
fun String.loadClass(): Class<*>? {
    return try {
        val classTarget = if (ReflectionPool.pool.containsKey(this) && ReflectionPool.pool[this] != null) {
            val meTarget = ReflectionPool.pool[this]!!
            (meTarget as ReflectionTarget.ClassTarget).clazz
        } else {
            val targetClazz = Class.forName(this)
            val meTarget = ReflectionTarget.ClassTarget(targetClazz)
            ReflectionPool.pool[this] = meTarget
            targetClazz
        }
        classTarget
    } catch (e: Exception) {
        null
    }
}

fun String.getStaticFieldByClassName(fieldName: String): Any? {
    val clazz = this.loadClass() ?: return null
    return getStaticField(clazz, fieldName)
}
