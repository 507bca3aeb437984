package shadow

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.dalveren.core.imageloader.RequestManager
import com.dalveren.react.modules.imageview.bridge.Source
import com.dalveren.react.modules.imageview.bridge.loadDrawable
import com.facebook.react.views.text.TextInlineImageSpan
import app.target.SimpleResourceTarget

/**
 * An image inside a Text: loaded by the app's image loader while the text view is attached, drawn
 * at the given size and centred on the line; nothing is drawn until it is ready.
 */
class InlineImageSpan(
    private val requestManager: RequestManager,
    private val source: Source?,
    private val width: Int,
    private val height: Int,
) : TextInlineImageSpan() {

    private var drawable: Drawable? = null
    private var textView: TextView? = null

    private val target = object : SimpleResourceTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable) {
            resource.setBounds(0, 0, width, height)
            drawable = resource
            textView?.invalidate()
        }
    }

    override fun getDrawable(): Drawable? = drawable

    // Without a source there is nothing to load.
    override fun onAttachedToWindow() {
        source ?: return
        requestManager.loadDrawable(source).intoTarget(target)
    }

    override fun onDetachedFromWindow() {
        requestManager.clear(target)
    }

    override fun onStartTemporaryDetach() {
        onDetachedFromWindow()
    }

    override fun onFinishTemporaryDetach() {
        onAttachedToWindow()
    }

    override fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    override fun getWidth() = width

    override fun getHeight() = height

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The line is made tall enough for the image.
        if (fm != null) {
            fm.ascent = -height
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable ?: return
        canvas.save()
        val fontHeight = (paint.descent() - paint.ascent()).toInt()
        val centerY = y + paint.descent().toInt() - fontHeight / 2
        canvas.translate(x, (centerY - height / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
