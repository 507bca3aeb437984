package reflect

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection over hidden framework members: looks up the class and its superclasses and opens the
 * member's access. Lookups throw NoSuchMethodException/NoSuchFieldException when nothing matches.
 */
object ReflectUtils {

    @JvmStatic
    fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                c = c.superclass
            }
        }
        throw NoSuchMethodException("$name in ${clazz.name}")
    }

    @JvmStatic
    fun findField(clazz: Class<*>, name: String): Field {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException("$name in ${clazz.name}")
    }

    @JvmStatic
    fun getMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method =
        findMethod(clazz, name, *parameterTypes)

    @JvmStatic
    fun getField(clazz: Class<*>, name: String): Field = findField(clazz, name)

    /** The field's value on [target] (null for a static field), or null when it can't be read. */
    @JvmStatic
    fun getFieldValue(clazz: Class<*>, name: String, target: Any?): Any? {
        return try {
            findField(clazz, name).get(target)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun readField(clazz: Class<*>, name: String, target: Any?): Any? = getFieldValue(clazz, name, target)

    @JvmStatic
    fun readClassField(clazz: Class<*>, name: String, target: Any?): Any? = getFieldValue(clazz, name, target)

    @JvmStatic
    fun get(clazz: Class<*>, name: String, target: Any?): Any? = getFieldValue(clazz, name, target)

    /** Calls method [name] of [clazz] on [target] (null for a static method) with [args], typed by their classes. */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, name: String, target: Any?, vararg args: Any?): Any? =
        findMethod(clazz, name, *args.map { it!!.javaClass }.toTypedArray()).invoke(target, *args)

    /** Writes [value] to field [name] of [target] (null for a static field). */
    @JvmStatic
    fun setField(clazz: Class<*>, name: String, target: Any?, value: Any?) {
        findField(clazz, name).set(target, value)
    }
}
