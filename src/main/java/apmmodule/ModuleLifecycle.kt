package apmmodule

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An APM module that the spear collector installs: install runs first, then the factory it returns
 * is handed to the task manager, which builds and starts the module's task. A module that follows
 * activity lifecycles registers itself in install, for the activity lifecycle registry (the
 * ASM-built ActivityLifecycleManager, not in this build) to hand itself to.
 */
interface ModuleLifecycle {
    fun install() {}

    fun taskFactory(): TaskFactory

    companion object {
        private val modules = CopyOnWriteArrayList<ModuleLifecycle>()

        fun register(module: ModuleLifecycle) {
            modules.addIfAbsent(module)
        }

    }
}
