/*
 * Hosts a media picker screen. onCreate sets the layout and then runs init, which reads a
 * MediaSelectorConfig from the launching intent, builds the views, wires them to a shared
 * MediaSelectorViewModel and subscribes to its selected-count and current-folder LiveData. Folder
 * changes switch between the gallery and an empty state and refresh the picture adapter, while
 * count changes update the bottom bar. Camera captures come back through onActivityResult with
 * request code 2, using the captureUri stored beforehand. Close, back and next all end in
 * finishWithResult, which returns the selected media as JSON only on success.
 */
package com.dalveren.sz.drc.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.base.roboto.widget.RobotoTextView
import com.dalveren.android.foody.kit.common.makeInvisible
import com.dalveren.android.foody.kit.common.makeVisible
import com.dalveren.android.foody.kit.common.setDebouncedClick
import com.dalveren.android.foody.kit.ui.StatusBarHelper
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.sz.drc.DrcDrawableIds
import com.dalveren.sz.drc.DrcIds
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.DrcStringIds
import com.dalveren.sz.drc.ImageLoader
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.bottombar.SelectorBottomBarView
import com.dalveren.sz.drc.gallery.DrcSelectorPictureAdapter
import com.dalveren.sz.drc.gallery.StoryGalleryView
import com.dalveren.sz.drc.mediastore.MediaSelectorConfig
import com.dalveren.sz.drc.mediastore.picture.PictureFolder
import com.dalveren.sz.drc.utils.MediaPathUtils
import core.AppContextHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.folder.FolderPopupWindow

abstract class MediaSelectorActivity : BaseActivity() {

    companion object

    /**
     * Resolved on the first read of viewModel from this activity's ViewModelStore and default
     * factory, so the adapter, gallery, popup and bottom bar all receive the same instance.
     */
    private val viewModelLazy = ViewModelLazy(MediaSelectorViewModel::class,{viewModelStore},{defaultViewModelProviderFactory})

    val viewModel: MediaSelectorViewModel
        get() = viewModelLazy.value

    /**
     * Output location for the camera photo; it is set before the capture intent is launched and
     * read back in onActivityResult.
     */
    var captureUri: Uri? = null

    /**
     * Starts as the default config from the init block and is replaced only when the intent
     * carries one under extra_param.
     */
    private lateinit var config: MediaSelectorConfig
    lateinit var mFolderPopupWindow : FolderPopupWindow
    lateinit var mPicAdapter: DrcSelectorPictureAdapter

    /**
     * Given to the picture adapter so its toasts go through showToast, which subclasses may
     * override.
     */
    private val  toastListener= object :  ToastListener{
        override fun show(text: String, duration: Int) {
            showToast(text,duration)
        }
    }


    abstract val imageLoader: ImageLoader

    interface ToastListener{
        fun show(text: String, duration: Int)
    }





    init {
        config = MediaSelectorConfig()
    }

    /**
     * Order matters here. The config must be applied before the views read showCameraBtn and
     * nextBtnText. initView must create mFolderPopupWindow and mPicAdapter before bindViewModel
     * and the observers use them. All of it needs the content view set in onCreate.
     */
    fun init() {
        applyIntentConfig(intent)
        initView()
        bindClickListeners()
        bindViewModel()
        initObservers()
        // Listener declares no members, so an empty anonymous instance is handed to the subclass.
        registerListener(object : Listener{})
    }

    fun initView() {
        // With an immersive status bar the root is padded by the status bar height so the content
        // starts below it.
        val s = StatusBarHelper
        if (s.isImmersiveSupported()){
            findViewById<LinearLayout>(DrcIds.ll_root).run {
                setPadding(0,s.getStatusBarHeight(),0,0)
            }
        }
        initTitle()
        initGallery()
        initFolderPopup()
        initBottomBar()
    }

    /**
     * Code 1 sets RESULT_OK (-1) and returns the selection serialized to JSON under
     * media_list_gson, plus the code as an extra. Any other code sets RESULT_CANCELED (0) without
     * data, so the built intent is dropped. Example: the close button passes 2, so the caller
     * receives only a cancel.
     */
    fun finishWithResult(code: Int) {
        // When isDebug is true, the path of each selected image is logged before returning.
        if (AppContextHolder.isDebug()) {
            viewModel.getSelectedImages().forEach {
                LogManager.debug(tag = "ChoosePhotoActivity", msgProvider = { "selectPhoto ${it.path}" })
            }
        }

        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("media_list_gson",viewModel.getSelectedImages().serializeToJson())
        intent.putExtras(bundle)
        intent.putExtra("code", code)
        if (code == 1) {
            setResult(-1, intent)
        } else {
            setResult(0)
        }
        finish()
    }

    fun finishSelection() {
        // A null or empty selection finishes as cancelled (2); one or more picks finish as success
        // (1).
        if (viewModel.getSelectedImages().isNullOrEmpty()) {
            finishWithResult(2)
        } else {
            finishWithResult(1)
        }
    }

    fun applyIntentConfig(intent: Intent?) {
        // Without an extra_param config, the default config and the view model's existing max
        // count stay in effect.
        val param = intent?.getParcelableExtra<MediaSelectorConfig>("extra_param")
        if (param != null) {
            config = param
            viewModel.setMaxSelectCount(config.maxCount)
        }
    }


    fun initGallery() {
        findViewById<StoryGalleryView>(DrcIds.gallery_view)?.imageViewLoader = imageLoader
        mPicAdapter = DrcSelectorPictureAdapter(this, imageLoader, viewModel, toastListener)
        findViewById<StoryGalleryView>(DrcIds.gallery_view)?.setAdapter(mPicAdapter)
        if (config.showCameraBtn) {
            findViewById<AppCompatImageView>(DrcIds.icon_take_picture).makeVisible()
        } else {
            findViewById<AppCompatImageView>(DrcIds.icon_take_picture).makeInvisible()
        }
    }

    fun initFolderPopup() {
        mFolderPopupWindow = FolderPopupWindow(this)
    }

    fun bindClickListeners() {
        findViewById<ImageView>(DrcIds.iv_close)?.setOnClickListener(this::onCloseClicked)
        findViewById<AppCompatImageView>(DrcIds.icon_take_picture).setDebouncedClick(listener = { })
    }

    fun initObservers() {
        viewModel.getSelectedCountLive().observe(this, this::onSelectedCountChanged)
        viewModel.getCurSelectedFolderLive().observe(this, this::onFolderUpdate)
    }

    fun initTitle() {
        // The title starts as the recents label until a folder update replaces it.
        findViewById<RobotoTextView>(DrcIds.tv_pick_title)?.text =
                getString(DrcStringIds.drc_album_title_recents)
        // The down arrow sits at the end of the title; the padding of 8 is in pixels.
        val drawable: Drawable = resources.getDrawable(DrcDrawableIds.drc_ic_arrow_down)
        findViewById<RobotoTextView>(DrcIds.tv_pick_title)?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        findViewById<RobotoTextView>(DrcIds.tv_pick_title)?.compoundDrawablePadding = 8
    }

    fun initBottomBar() {
        findViewById<RobotoTextView>(DrcIds.tv_pick_next).setOnClickListener(this::onNextClicked)

        // The bottom bar keeps its own next-button label unless the config supplies one.
        config.nextBtnText?.let {
            findViewById<SelectorBottomBarView>(DrcIds.select_media_bottom_view).setNextButton(it)
        }
    }

    fun bindViewModel() {
        // The view model is initialized with the final config before the gallery, folder popup and
        // bottom bar receive it.
        viewModel.init(this, config)
        findViewById<StoryGalleryView>(DrcIds.gallery_view).viewModel = viewModel
        mFolderPopupWindow.setViewModel(viewModel)
        findViewById<SelectorBottomBarView>(DrcIds.select_media_bottom_view).viewModel = viewModel
    }

    fun updateFolder(folder: PictureFolder) {
        // The title keeps its previous text when the folder name is empty; a null or empty image
        // list then selects the empty state.
        if (!MediaPathUtils.isEmpty(folder.name)) {
            findViewById<RobotoTextView>(DrcIds.tv_pick_title).text = folder.name
        }

        if (folder.images.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showGallery()
        }
    }

    fun showEmptyState() {
        findViewById<RobotoTextView>(DrcIds.tv_no_content)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(DrcIds.ll_no_content)?.visibility = View.VISIBLE
        // The gallery is set to GONE, so the no-content views take its place in the layout.
        findViewById<StoryGalleryView>(DrcIds.gallery_view).visibility = View.GONE
        findViewById<RobotoTextView>(DrcIds.tv_no_content)?.text = getString(DrcStringIds.drc_album_empty_tips)
    }

    fun showGallery() {
        findViewById<RobotoTextView>(DrcIds.tv_no_content)?.visibility = View.GONE
        findViewById<StoryGalleryView>(DrcIds.gallery_view)?.visibility = View.VISIBLE
    }

    abstract fun registerListener(listener: Listener)


    /**
     * Only request code 2, the camera capture launched with captureUri as output, is handled;
     * other codes and non-OK results are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // load the captured picture in the background, then update the gallery on the main thread
                GlobalScope.launch(AppDispatchers.io()) {
                    // The coroutine stops without UI changes if no captureUri was stored or the
                    // view model returns no media for it.
                    val localMedia = captureUri?.let { viewModel.loadImageByUri(it) } ?: return@launch
                    withContext(AppDispatchers.main()) {
                        // The adapter is told of an insertion only when onTakePicture reports
                        // true; the gallery scrolls to the top either way.
                        if (viewModel.onTakePicture(localMedia)) {
                            mPicAdapter.notifyNewItemInserted()
                        }
                        findViewById<StoryGalleryView>(DrcIds.gallery_view).scrollToPosition(0)
                    }
                }
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setStatusBarMode(this, StatusBarHelper.MODE.LIGHT)

        setContentView(DrcLayouts.drc_activity_choose_photo)

        // init must follow setContentView because every init step looks up views in this layout.
        init()

    }

    private fun onCloseClicked(view: View) {
        finishWithResult(2)
    }

    private fun onSelectedCountChanged(integer: Int?) {
        // The !! requires the LiveData to emit non-null counts.
        findViewById<SelectorBottomBarView>(DrcIds.select_media_bottom_view).setSize(integer!!)
    }

    private fun onNextClicked(view: View) {
        finishSelection()
    }

    private fun onFolderUpdate(folder: PictureFolder) {
        run {
            LogManager.debug(tag = "ChoosePhotoActivity", msgProvider = { "folder changes" })
        }
        updateFolder(folder)
        // The adapter is refreshed after updateFolder has switched visibility, so the list
        // reflects the new folder.
        mPicAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Back is handled like the close button: the screen finishes as cancelled without calling
        // super.
        finishWithResult(2)
    }

    /**
     * Open so subclasses can change how the adapter's toasts are displayed.
     */
    open  fun showToast(text: String, duration: Int){
        Toast.makeText(this,text,duration).show()
    }

    interface Listener {

    }




}
