package foody.vn.deliverynow.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.glide.GlideContexts
import foody.vn.deliverynow.chat.data.PhotoData

/**
 * Shows one chat image full screen; a tap closes it.
 */
class ImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)
        val photoData = intent.getSerializableExtra(EXTRA_PHOTO_DATA) as? PhotoData ?: return finish()
        GlideContexts.withContext(this).load(photoData.imageUrl)
            .thumbnail(GlideContexts.withContext(this).load(photoData.thumbUrl))
            .into(imageView)
    }

    companion object {
        private const val EXTRA_PHOTO_DATA = "photo_data"

        fun start(context: Context, photoData: PhotoData) {
            val intent = Intent(context, ImageActivity::class.java).putExtra(EXTRA_PHOTO_DATA, photoData)
            context.startActivity(intent)
        }
    }
}
