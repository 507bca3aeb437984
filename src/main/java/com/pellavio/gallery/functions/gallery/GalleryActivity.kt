/*
 * Hosts the image picker. It reads GalleryOptions from the launching intent and sets up a
 * navigation host whose start fragment receives the media type. Once the gallery permissions are
 * granted, it asks the view model to load data. Back presses pop the navigation stack, and at the
 * start destination a non-empty selection brings up a quit confirmation. The companion starts the
 * activity for a result and packs or unpacks the selected FImage list as a parcelable array extra.
 */
package com.pellavio.gallery.functions.gallery

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pellavio.gallery.functions.gallery.fragments.GalleryFragmentArgs
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.model.GalleryOptions
import com.pellavio.gallery.utils.GalleryPermissions
import com.pellavio.gallery.utils.hasAllPermissions
import com.pellavio.gallery.utils.requestAppPermissions
import com.pellavio.gallery.utils.showConfirmDialog
import id.ActivityGalleryBinding
import gallery.R
import app.gallery.NavigationRes

/**
 * Activity handles essential functions in Gallery.
 *
 */
class GalleryActivity : AppCompatActivity() {

    companion object {
        /**
         * The request code is chosen by the caller and comes back with the result.
         */
        fun start(activity: Activity, options: GalleryOptions, requestCode: Int) {
            val intent = Intent(activity, GalleryActivity::class.java)
            intent.putExtra(ExtraIntent.GalleryOption.name, options)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * As an extension, any activity can return a selection this way. The list is copied into
         * an ArrayList because the extra requires one.
         */
        fun Activity.setResultAndFinish(images: List<FImage>) {
            val resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra(ExtraIntent.ImageData.name, ArrayList(images))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        /**
         * Returns an empty list when the intent is null or lacks the ImageData extra.
         */
        fun getSelectedImages(intent: Intent?): List<FImage> {
            var result: List<FImage> = emptyList()
            if (intent != null && intent.hasExtra(ExtraIntent.ImageData.name)) {
                result = intent.getParcelableArrayListExtra<FImage>(ExtraIntent.ImageData.name) as List<FImage>
            }
            return result
        }

        enum class ExtraIntent {
            GalleryOption,
            ImageData
        }
    }

    /**
     * The view model is kept in the activity's ViewModelStore, so galleryState survives
     * recreation, and onCreate relies on that.
     */
    internal val viewModel: GalleryViewModel by viewModels()

    private lateinit var viewBinding: ActivityGalleryBinding
    private lateinit var galleryOptions: GalleryOptions

    private lateinit var navController: NavController

    fun ensurePermissions(): Boolean {
        var hasPermission = true
        if (!hasAllPermissions(this, GalleryPermissions.PERMISSIONS)) {
            requestAppPermissions(this, GalleryPermissions.PERMISSIONS, 10123)
            hasPermission = false
        }
        return hasPermission
    }


    override fun onBackPressed() {
        val currentDestinationId = navController.currentDestination?.id
        // Only the start destination can leave the activity. Anywhere else, back returns to the
        // previous fragment.
        if (currentDestinationId != null && currentDestinationId == navController.graph.startDestination) {
            if (viewModel.galleryState.selectedImages.isNotEmpty()) {
                showQuitWarning()
            } else {
                super.onBackPressed()
            }
        } else {
            navController.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Falls back to default options when the extra is missing.
        galleryOptions = intent.getParcelableExtra(ExtraIntent.GalleryOption.name) ?: GalleryOptions()

        // On recreation the fragment manager has already restored the host, so a new one is
        // created only on first launch. Creating another would replace the restored back stack.
        setupNavigation(savedInstanceState == null)

        // Without permission, loading waits for the grant in onRequestPermissionsResult.
        // A selection kept by the view model across recreation is not reloaded over.
        if (ensurePermissions() && viewModel.galleryState.selectedImages.isEmpty()) {
            loadGallery()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            10123 -> {
                // An empty grantResults array has no non-granted entry, so it also leads to
                // loadGallery.
                if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    loadGallery()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setupNavigation(shouldCreateNewInstance: Boolean) {
        // commitNow attaches the host synchronously, so its navController exists when it is read
        // below.
        val navHostFragment: NavHostFragment = if (shouldCreateNewInstance) {
            val navGraph = NavigationRes.nav_graph
            val arguments = GalleryFragmentArgs(imageMode = galleryOptions.mediaType).toBundle()
            NavHostFragment.create(navGraph, arguments).also { navHost ->
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, navHost).commitNow()
            }
        } else {
            // The restored fragment is expected to be a NavHostFragment, and the cast throws
            // otherwise.
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        }
        navController = navHostFragment.navController
    }

    fun loadGallery() {
        viewModel.initData(galleryOptions)
    }

    fun showQuitWarning() {
        val message = getString(R.string.txt_gallery_msg_warning_quit_gallery)
        val cancel = getString(R.string.txt_gallery_cancel_btn_label)
        val ok = getString(R.string.txt_gallery_quit_btn_label)
        // The cancel action does nothing and keeps the user in the gallery. The confirm action
        // runs the default back behavior, which closes the activity without setting a result here.
        showConfirmDialog(
            this,
            null,
            message,
            cancel,
            ok,
            {
            },
            {
                super.onBackPressed()
            }
        )
    }
}
