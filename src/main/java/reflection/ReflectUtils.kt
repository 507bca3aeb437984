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
        var c: Class<*>? = target?.javaClass
        while (c != null) {
            try {
                val field = c.getDeclaredField(name)
                field.isAccessible = true
                return (field.get(target) as? T) ?: defaultValue
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            } catch (e: Exception) {
                return defaultValue
            }
        }
        return defaultValue
    }
}
