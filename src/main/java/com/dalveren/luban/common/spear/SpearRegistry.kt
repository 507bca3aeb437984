package com.dalveren.luban.common.spear

import java.util.concurrent.ConcurrentHashMap

object SpearRegistry {
  val factories = ConcurrentHashMap<Any, () -> Any>()

  // The same registry and map under the other names that callers use.
  val instance: SpearRegistry
    get() = this

  val providers: Map<Any, () -> Any>
    get() = factories

  val serviceFactories: Map<Any, () -> Any>
    get() = factories

  var timingEnabled: Boolean
    get() = SpearRegistry2.timingEnabled
    set(value) {
      SpearRegistry2.timingEnabled = value
    }

  fun providers(): Map<Any, () -> Any> = factories

  fun serviceFactories(): Map<Any, () -> Any> = factories

  fun serviceCreators(): Map<Any, () -> Any> = factories

  fun factoryMap(): Map<Any, () -> Any> = factories

  fun getFactoryMap(): Map<Any, () -> Any> = factories

  @JvmName("factoriesMap")
  fun getFactories(): Map<Any, () -> Any> = factories

  @JvmName("providersMap")
  fun getProviders(): Map<Any, () -> Any> = factories

  fun put(key: Any, value: () -> Any) {
    factories[key] = value
  }

  fun <T : Any> register(service: Class<T>, factory: () -> T) {
    factories[service] = factory
  }

  /**
   * The module registered here for [service], else the one SpearRegistry2 serves; null when neither
   * has one or its factory throws.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> obtain(service: Class<T>): T? {
    return try {
      factories[service]?.invoke() as? T ?: SpearRegistry2.getService(service)
    } catch (t: Throwable) {
      null
    }
  }

  fun <T> getModuleApi(service: Class<T>): T? = obtain(service)

  inline fun <reified T> get(): T? = obtain(T::class.java)

  /**
   * As get(), in the form LuBanCoreInner calls it. With tolerate false, a missing module throws
   * when strict (debug) is on; otherwise null comes back.
   */
  inline fun <reified T> get(strict: Boolean, tolerate: Boolean): T? {
    val service = obtain(T::class.java)
    if (service == null && strict && !tolerate) {
      throw RuntimeException("get ${T::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
    }
    return service
  }

  inline fun <reified T> instant(): T? = obtain(T::class.java)

  inline fun <reified T> getApiSafety(): T? = obtain(T::class.java)

  inline fun <reified T> getService(): T? = obtain(T::class.java)

  inline fun <reified T> reflectInvoke(): T? = obtain(T::class.java)

  /**
   * Checks SpearRegistry2, not the local factories map.
   */
  fun hasService(moduleInterface: Class<*>):Boolean {
    return SpearRegistry2.hasService(moduleInterface)
  }
}
