/*
 * Shows an image inside a scroll view and draws editable selection boxes over it, reporting edits
 * and config errors back to React Native as events. notifyDataChanged validates a config, stores
 * the uri, boxes and upload size, and requests layout. That layout request queues a measure pass,
 * and onMeasure calls setBackgroundImage, which loads the image with Glide once the selection view
 * has a width. When the bitmap arrives it goes to the selection view together with the boxes. Box
 * edits go out as ResultEvent, and failed checks go out as ErrorEvent with codes 21 to 24.
 */
package com.dalveren.react.sdk.view.boundbox

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.dalveren.react.sdk.R
import com.dalveren.react.sdk.view.boundbox.event.ErrorEvent
import com.dalveren.react.sdk.view.boundbox.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.Box
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig
import com.dalveren.selectionview.SelectionBox
import com.dalveren.selectionview.listener.BoxChangeType
import android.widget.ScrollView
import com.dalveren.selectionview.SelectionView
import selection.BoxChangeListener

class ImageBoundBoxView : FrameLayout {

    val reactContext: ReactContext
    /**
     * Looked up by id on each access, so it works only after the layout is inflated in init.
     */
    private val selection_view: SelectionView get() = findViewById(R.id.selection_view)
    private val scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
    private val eventDispatcher: EventDispatcher
    /**
     * Replaced on each valid config, and validateParams keeps it non-empty, which
     * drawBoxesOnCanvas needs.
     */
    private var originalBoxes: ArrayList<Box> = ArrayList()
    private var bgImageUri: Uri = Uri.EMPTY
    /**
     * The uri whose load was last started, which is not necessarily one that has finished.
     */
    private var loadedImageUri: Uri = Uri.EMPTY
    private var uploadImgWidth = 0
    private var uploadImgHeight = 0

    override fun requestLayout() {
        super.requestLayout()
        // Every layout request also queues an explicit measure and layout at the current size.
        post(measureAndLayout)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The context must be a ReactContext, or construction throws ClassCastException.
        reactContext = context as ReactContext
        // Throws if the UIManagerModule is absent.
        eventDispatcher = reactContext.getNativeModule(UIManagerModule::class.java)!!.eventDispatcher
        View.inflate(context, R.layout.layout_image_bound_box_view, this)
        selection_view.setOnBoxChangeListener(object : BoxChangeListener {
            override fun onBoxChanged(box: SelectionBox?, changeType: BoxChangeType?) {
                // Each box change is converted to a Box and dispatched; a null box or change type
                // throws.
                onChanged(Box(box!!.boxId, box.top, box.left, box.width, box.height), changeType!!.value)
            }
        })
    }

    // Runs a full measure and layout pass right after a layout request
    private val measureAndLayout = Runnable {
        // Reuses the size from the last layout as exact specs.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun setBackgroundImage() {
        // A uri whose load has already started is not loaded again; a new uri set later is loaded
        // here.
        if (bgImageUri.toString() != "" && bgImageUri != loadedImageUri) {
            // A zero width means the view is not measured yet; a later onMeasure retries the load.
            if (selection_view.measuredWidth != 0) {
                // Set before loading so that repeated measures do not start duplicate loads of the
                // same uri.
                loadedImageUri = bgImageUri
                // Requests a square of the view width, but FitWidthTransformation uses only the
                // width: a 540x720 image in a 1080-wide view becomes 1080x1440.
                val target = object : SimpleTarget<Bitmap>(selection_view.measuredWidth, selection_view.measuredWidth) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (selection_view != null) {
                            selection_view.setBitmap(resource, uploadImgWidth, uploadImgHeight)
                            // Boxes are drawn after setBitmap so they sit on the new image.
                            drawBoxesOnCanvas()
                        }
                    }
                }
                Glide.with(context).asBitmap().load(bgImageUri)
                    .apply(RequestOptions.bitmapTransform(FitWidthTransformation()))
                    .into(target)
            }
        }
    }

    private fun drawBoxesOnCanvas() {
        if (selection_view == null) return

        val selectionBoxes = arrayListOf<SelectionBox>()
        originalBoxes.forEach {
            selectionBoxes.add(SelectionBox(it.boxId, it.top, it.left, it.width, it.height))
        }
        // Uses the first box's id as the second argument, which the non-empty check allows.
        selection_view?.setBoxes(selectionBoxes, originalBoxes[0].boxId)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Center the image vertically when it is shorter than the scroll view
        if (selection_view.measuredHeight < scroll_view.measuredHeight) {
            // For a 1000-high scroll view and a 600-high image, the offset is 200 and the image
            // spans 200 to 800.
            val offset = (scroll_view.measuredHeight - selection_view.measuredHeight) / 2
            selection_view.layout(0, offset, r - l, offset + selection_view.measuredHeight)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure pass may start the image load.
        setBackgroundImage()
    }

    fun notifyDataChanged(config: ImageBoundBoxViewConfig) {
        if (!validateParams(config)) {
            return
        }

        try {
            bgImageUri = Uri.parse(config.uri)
        } catch (e: Exception) {
            e.printStackTrace()
            onError(21)
            return
        }

        // The boxes are copied, so the view keeps its own list.
        originalBoxes.clear()
        originalBoxes.addAll(config.boxes)
        uploadImgWidth = config.width
        uploadImgHeight = config.height

        // For an image that is already shown, setBackgroundImage skips the same uri, so only the
        // boxes are redrawn here.
        if (bgImageUri == loadedImageUri && selection_view.drawable != null) {
            drawBoxesOnCanvas()
        }

        // Leads to onMeasure, which loads a new uri.
        requestLayout()
    }

    private fun validateParams(config: ImageBoundBoxViewConfig): Boolean {
        // Check order picks the code when several fields fail: empty boxes gives 22 before a
        // missing uri gives 21, then width gives 23 and height gives 24.
        return when {
            config.boxes.isEmpty() -> {
                onError(22)
                false
            }
            config.uri.isNullOrEmpty() -> {
                onError(21)
                false
            }
            config.width <= 0 -> {
                onError(23)
                false
            }
            config.height <= 0 -> {
                onError(24)
                false
            }
            else -> {
                true
            }
        }
    }

    private fun onChanged(currentBox: Box?, changeType: Int) {
        if (currentBox == null) return

        // The view id routes the event to the matching React component.
        eventDispatcher.dispatchEvent(ResultEvent(id, currentBox, changeType))
    }

    private fun onError(errorCode: Int) {
        eventDispatcher.dispatchEvent(ErrorEvent(id, errorCode))
    }

}
