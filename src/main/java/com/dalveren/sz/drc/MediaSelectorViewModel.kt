/*
 * Keeps a media picker's state: a folder list with a shared recents folder at index 0, the
 * selected media in pick order capped by maxSelectCount, and the folder on display. The selected
 * count and current folder are published as LiveData. init must run before the URI methods because
 * mRepo is lateinit. Loaded batches go through addToFolders, and a taken photo goes through
 * onTakePicture, which files it and selects it.
 */
package com.dalveren.sz.drc

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.sz.drc.mediastore.MediaSelectorConfig
import com.dalveren.sz.drc.mediastore.picture.LocalMedia
import com.dalveren.sz.drc.mediastore.picture.PictureFolder
import utils.AppUtils
import java.io.File
import kotlin.Lazy

class MediaSelectorViewModel : ViewModel() {

    private lateinit var mRepo: MediaSelectorRepo

    private val folders = mutableListOf<PictureFolder>()
    private val recentFolder: Lazy<PictureFolder> =
        lazy { PictureFolder(AppUtils.getContext().getString(DrcStringIds.drc_album_title_recents)) }
    private var maxSelectCount = 6
    private val selectedImages = mutableListOf<LocalMedia>()
    private val selectedCountMutable = MutableLiveData(0)
    private val selectedCount: LiveData<Int> = selectedCountMutable
    private val _curSelectedFolder = MutableLiveData<PictureFolder>()
    private val curSelectedFolderLive: LiveData<PictureFolder> = _curSelectedFolder

    companion object ViewModelCompanion

    fun init(context: FragmentActivity, config: MediaSelectorConfig) {
        // The identity check stops repeated init calls from inserting recents twice.
        if (folders.getOrNull(0) !== getRecentFolder()) {
            folders.add(0, getRecentFolder())
        }
        mRepo = MediaSelectorRepo(context, config)
    }

    fun isSelected(localMedia: LocalMedia): Boolean {
        selectedImages.forEach {
            if (it.isSameMedia(localMedia)) {
                return true
            }
        }
        return false
    }

    fun onTakePicture(localMedia: LocalMedia): Boolean {
        val file = File(localMedia.path)
        val parentFile = file.parentFile ?: return false
        val parentPath = parentFile.absolutePath ?: return false
        // Folders are matched by absolute directory path. A photo saved in an unknown directory
        // gets a new folder appended at the end of the list.
        val folder = folders.firstOrNull { it.path == parentPath }
            ?: run {
                //no such folder exists
                PictureFolder(parentFile.name, parentFile.absolutePath).also {
                    LogManager.debug("MediaSelectorViewModel") { "take picture no folder, new one created" }
                    folders += it
                }
            }

        folder.apply {
            firstImagePath = localMedia.path
            // The photo is prepended to both its folder and recents, so the newest shot comes
            // first and becomes each folder's cover.
            images.add(0, localMedia)
        }

        val recent = getRecentFolder().apply {
            firstImagePath = localMedia.path
            images.add(0, localMedia)
        }

        LogManager.debug("MediaSelectorViewModel") { "onTakePicture inserted to ${folder.name} and ${recent.name}" }

        val currentSelection = getCurSelectedFolder()
        // This tells the caller whether the visible list changed. For example, it is true whenever
        // recents is shown, since every photo is added to recents.
        val shouldNotify = currentSelection == folder || currentSelection == recent

        // This selects the new photo unless the cap is already reached. If matching media is
        // already selected, it is deselected instead.
        toggleSelect(localMedia)

        return shouldNotify
    }

    fun selectFolder(position: Int) {
        // Out-of-range positions fall back to recents. The LiveData is set only when the folder
        // differs, so reselecting the same folder does not notify observers.
        val chosenFolder = getFolderAt(position) ?: getRecentFolder()

        if (_curSelectedFolder.value != chosenFolder) {
            _curSelectedFolder.setValue(chosenFolder)
        }
    }

    fun toggleSelect(curSelected: LocalMedia) {
        if (isSelected(curSelected)) {
            selectedImages -= curSelected
            selectedCountMutable.setValue(selectedImages.size)
        } else {
            // At the cap the tap is ignored. With a max of 6 and 6 selected, a seventh item is not
            // added.
            if (canSelectMore()) {
                selectedImages += curSelected
                selectedCountMutable.setValue(selectedImages.size)
            }
        }
    }

    /**
     * folderMap is the caller's cache from directory path to folder. It is filled here so later
     * batches reuse the same folder objects.
     */
    private fun addToFolders(
        appendedImages: List<LocalMedia>,
        folderMap: HashMap<String, PictureFolder>
    ) {
        val recentImages = getRecentFolder().images
        val initialSize = recentImages.size
        recentImages.addAll(appendedImages)
        LogManager.debug("MediaSelectorViewModel") { "add ${appendedImages.size} images to recent, total: ${recentImages.size}" }

        appendedImages.forEach {
            val imageFile = File(it.path)
            // Media without a parent directory stay in recents only.
            val folderFile = imageFile.parentFile ?: return@forEach
            val parentPath = folderFile.absolutePath
            val folder = folderMap[parentPath] ?: run {
                PictureFolder(
                    folderFile.name,
                    folderFile.absolutePath,
                    imageFile.path
                ).also {
                    folders += it
                    folderMap[parentPath] = it
                }
            }
            folder.images.add(it)
        }

        // we have no data before
        if (initialSize == 0) {
            // Sets the recents cover to its first item, then selects index 0, which is recents
            // once init has run.
            getRecentFolder().firstImagePath = recentImages.getOrNull(0)?.path ?: ""
            selectFolder(0)
        }
    }

    fun indexOfSelected(localMedia: LocalMedia): Int {
        // Returns the position in pick order, so the second item picked gives 1.
        if (selectedImages.isEmpty()) return -1
        selectedImages.forEachIndexed { index, item ->
            if (item.isSameMedia(localMedia)) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the backing list itself, so edits made through it do not update the count LiveData.
     */
    fun getSelectedImages() = selectedImages

    fun getSelectedCountLive(): LiveData<Int> = selectedCount

    fun loadImageByUri(uri: Uri) = mRepo.loadSingleImageByUri(uri)

    fun getMaxSelectCount() = maxSelectCount

    fun setMaxSelectCount(maxCount: Int) {
        maxSelectCount = maxCount
    }

    fun canSelectMore() = selectedImages.size < maxSelectCount

    fun createPhotoUri(): Uri? = mRepo.createPhotoUri()

    fun getCurSelectedFolderImages() = getCurSelectedFolder().images

    fun getCurSelectedFolderLive(): LiveData<PictureFolder> = curSelectedFolderLive

    fun getCurSelectedFolder(): PictureFolder =
        _curSelectedFolder.value ?: getRecentFolder()

    fun getFolderAt(position: Int) = folders.getOrNull(position)

    fun getFolderCount() = folders.size

    private fun getRecentFolder(): PictureFolder = recentFolder.value

    interface LoadListener {
        fun onLoaded(loadedImages: List<LocalMedia>)
        fun onAppended(appendedImages: List<LocalMedia>)
    }
}
