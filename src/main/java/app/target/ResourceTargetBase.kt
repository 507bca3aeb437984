/*
 * Base for resource targets: it stores an optional wrapped target and a tag map created on the
 * first setTag. Load callbacks do nothing, so subclasses override only what they need.
 * onResourceReady stays abstract, and getTag returns null until a tag has been set.
 */
package app.target

import android.graphics.drawable.Drawable
import java.util.HashMap

abstract class ResourceTargetBase<T> : ResourceTarget<T> {

    @JvmField
    var wrappedTarget: ResourceTarget<T>? = null

    @JvmField
    var tags: HashMap<String, Any?>? = null

    override fun setTag(tag: String, obj: Any?) {
        if(this.tags == null){
            this.tags = HashMap()
        }
        this.tags!![tag] = obj
    }

    override fun getWrappedTarget(): ResourceTarget<T>? {
        return wrappedTarget
    }

    override fun getTag(tag: String): Any? {
        return this.tags?.get(tag)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        //do nothing
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        //do nothing
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        //do nothing
    }
}
