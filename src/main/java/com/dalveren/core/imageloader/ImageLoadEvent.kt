/*
 * Payload given to each LoadListener callback; imageView may be null.
 */
package com.dalveren.core.imageloader

import android.widget.ImageView
import app.config2.ConfigItem

class ImageLoadEvent(val baseContext: ConfigItem, val source: Any, val imageView: ImageView?)
