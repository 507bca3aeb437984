/*
 * Base for providers whose internal api() resolves one module's implementation.
 */
package com.dalveren.luban

abstract class ModuleApiProvider<T> {

  internal abstract fun api(): T
}
