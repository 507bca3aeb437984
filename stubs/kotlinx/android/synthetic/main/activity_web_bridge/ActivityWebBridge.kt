// Stand-in for the view accessors the kotlin-android-extensions plugin generated for layout activity_web_bridge.
package kotlinx.android.synthetic.main.activity_web_bridge

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import foody.vn.deliverynow.ViewIds

val Activity.iv_nav_back: AppCompatImageView get() = findViewById(ViewIds.iv_nav_back)
val Activity.web_view: WebView get() = findViewById(ViewIds.web_view)
val Activity.v_fake_nav_bar: FrameLayout get() = findViewById(ViewIds.v_fake_nav_bar)
