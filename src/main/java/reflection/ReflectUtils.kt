package reflection

/**
 * Reads hidden framework state for the test screens; failures give the fallback or null.
 */
object ReflectUtils {

    /** Calls the static method [name] of [clazz] with [args]; null when the call fails. */
    fun invokeStaticMethod(clazz: Class<*>, name: String, args: Array<Any?>?): Any? {
        return try {
            val argList = args ?: emptyArray()
            val method = clazz.declaredMethods.first { it.name == name && it.parameterTypes.size == argList.size }
            method.isAccessible = true
            method.invoke(null, *argList)
        } catch (e: Exception) {
            null
        }
    }

    /** The value of field [name] of [target] or its superclasses, or [defaultValue] when it can't be read. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFieldValue(target: Any?, name: String, defaultValue: T): T {
        if (target == null) return defaultValue
        return (reflect.ReflectUtils.getFieldValue(target.javaClass, name, target) as? T) ?: defaultValue
    }
}
