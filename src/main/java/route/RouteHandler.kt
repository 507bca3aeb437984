package route

import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.JumpOption
import com.google.gson.JsonObject

/**
 * A screen that takes navigation requests: a path that one of its own tabs can show is handled
 * there, any other goes on to the navigator.
 */
interface RouteHandler {
    fun navigate(path: NavigationPath?, data: JsonObject?, option: JumpOption?)
}
