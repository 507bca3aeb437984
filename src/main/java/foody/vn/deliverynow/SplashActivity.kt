/*
 * Runs the launch splash screen: it shows promotional images that were preloaded earlier, loads
 * app metadata from cache or server, and then hands off to MainActivity. startSplashTask drives
 * the flow by awaiting the image preloads, showing the images and reading the metadata cache,
 * falling back to syncAndWait when the cache read fails. handleMetaData saves the metadata, then
 * either opens MainActivity at once or shows a three-second skip countdown. SkipCountdownTimer and
 * onResume share timerFinished, so a hand-off missed while the app was in the background happens
 * when it returns.
 */
package foody.vn.deliverynow

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.deliverynow.R
import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.pellavio.deliverynow.common.services.updatemeta.DNForceUpgradeReceiver
import com.pellavio.deliverynow.common.services.updatemeta.MetaDataResponseStatus
import com.pellavio.deliverynow.common.services.updatemeta.MetadataUpdateManager
import com.pellavio.deliverynow.common.services.updatemeta.status
import com.pellavio.login.LoginUtilFunctions
import com.pellavio.utils.AppUtils2
import com.pellavio.utils.FoodySettings
import com.pellavio.utils.LogUtils2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.dalveren.android.foody.kit.common.makeVisible
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import com.dalveren.android.safemode.SafeMode
import com.dalveren.foody.common.threads.AppDispatchers
import app.common.MetadataResult
import app.tabs2.makeStatusBarTransparent
import dagger.hilt.android.AndroidEntryPoint
import core.ActivityTracker
import event.bus.FoodyEvent
import event.bus.FoodyEventListener
import foody.vn.deliverynow.restring.StringResourcesManager
import foody.vn.deliverynow.splashpicture.SplashInfoManager
import foody.vn.deliverynow.trace.AppInstallReporter
import http.CityManager
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model3.MetaDataResponse
import kotlin.math.roundToInt

/**
 * Splash screen activity.
 */
@AndroidEntryPoint
class SplashActivity : HiltSplashActivityBase(), FoodyEventListener<Any, FoodyEvent<Any>> {

    /**
     * Set by SkipCountdownTimer.onFinish; onResume reads it to open MainActivity if the countdown
     * ended while the app was not in the foreground.
     */
    private var timerFinished = false

    companion object {
        /**
         * Process-wide flag set in onCreate once safe mode is ruled out; nothing in this class
         * sets it back to false.
         */
        private var splashStarted: Boolean = false

        fun isSplashStarted(): Boolean {
            return splashStarted
        }
    }

    @Inject
    lateinit var stringResourceManager: StringResourcesManager

    /**
     * Registered in onCreate before the brought-to-front check, so an instance that finishes there
     * still unregisters it in onDestroy.
     */
    private val forceUpgradeReceiver = DNForceUpgradeReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // The layout is already set, but in safe mode none of the splash work, tracking or
        // receiver registration runs.
        if (SafeMode.checkSafeMode()) return
        LogUtils2.debug("SplashActivity") { "onCreate" }
        splashStarted = true

        makeStatusBarTransparent()
        forceUpgradeReceiver.register(this)
        if (finishIfBroughtToFront()) return
        trackAppOpen()
        startSplashTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (SafeMode.checkSafeMode()) return
        forceUpgradeReceiver.unregister(this)
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        val backgroundImage = findViewById<ImageView>(R.id.background_image)
        // The background image is made visible only by showSplashImages when both the background
        // and foreground bitmaps loaded, so a view event is logged only when promotional images
        // are on screen.
        if (backgroundImage.isVisible) {
            trackSplashView()
        }

        // Covers a countdown that ended while the app was in the background, where onFinish
        // skipped navigation.
        if (timerFinished) {
            val btnSkip = findViewById<Button>(R.id.btn_skip)
            btnSkip.text = AppUtils2.getFormattedString(R.string.text_skip_splash, "1")
            lifecycleScope.launch(AppDispatchers.main()) {
                openMainActivity()
            }
        }
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing the splash, so the
        // launch flow is not cut short.
        moveTaskToBack(true)
    }

    private fun finishIfBroughtToFront(): Boolean {
        // A launch that only brings an existing task forward finishes the splash instead of
        // running it again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return true
        }
        return false
    }

    override fun onFoodyEvent(ev: FoodyEvent<Any>) { }

    private suspend fun handleMetaData(metaDataResponse: MetaDataResponse) {
        // Runs before the status check, so install-report parameters are initialized even when the
        // metadata is not usable.
        AppInstallReporter.initReportParams()
        if (metaDataResponse.status() != MetaDataResponseStatus.SUCCESS) {
            return
        }

        MetaDataHelper.saveMetaData(metaDataResponse)
        // Launched in GlobalScope so the download can keep running after this activity finishes in
        // openMainActivity.
        GlobalScope.launch(AppDispatchers.main().immediate) {
            stringResourceManager.downloadAndSaveStringResources()
        }
        ReactManager.makeSureReactInitReady()

        val splashInfo = metaDataResponse.metadata.splash
        val imageUrlMap = splashInfo?.let {
            mapOf(
                "foreground_image" to it.foregroundUrl,
                "background_image" to it.backgroundUrl,
                "footer_image" to it.footerUrl
            )
        }

        // This reads the action URL stored on an earlier run, which matches the images just
        // preloaded. The new value is stored only at the end of this method.
        val actionUrl = SplashInfoManager.actionUrl
        // Goes straight to MainActivity when there is no click target or the promotional images
        // are not shown; otherwise it waits on the skip countdown.
        if (actionUrl.isNullOrEmpty() || !isBothImagesVisible()) {
            openMainActivity()
        } else {
            showSkipButton()
        }
        // Stores this response's image URLs and action URL for a later launch; a null splash block
        // stores nulls.
        SplashInfoManager.setSplashInfo(imageUrlMap, splashInfo?.actionUrl)
    }
    private fun isBothImagesVisible(): Boolean {
        return findViewById<ImageView>(R.id.foreground_image).isVisible
                && findViewById<ImageView>(R.id.background_image).isVisible
    }

    private fun showSkipButton() {
        val btnSkip = findViewById<Button>(R.id.btn_skip)
        btnSkip.makeVisible()

        val timer = SkipCountdownTimer(btnSkip, this)
        timer.start()
        btnSkip.setOnClickListener {
            // Cancelling stops onFinish from opening MainActivity a second time after the user has
            // already skipped.
            timer.cancel()
            openMainActivity()
        }
    }

    @Suppress("DEPRECATION")
    private fun openMainActivity() {
        val city = CityManager.getInstance().getCurrentCity()
        // Reads the current city and writes it straight back through setCurrentCity.
        CityManager.getInstance().setCurrentCity(city)
        FoodySettings.getDefaultInstance().putBoolean("first_setup_env", false)

        // Reuses the launching intent with only its target changed, so its data and extras pass on
        // to MainActivity; a new intent is built only when none exists.
        val intent = this.intent?.apply {
            component = ComponentName(this@SplashActivity, MainActivity::class.java)
        } ?: Intent(this, MainActivity::class.java)

        intent.putExtra("startFromFlash", true)
        startActivity(intent)
        // Passing 0 for both animations turns off the transition between the splash and
        // MainActivity.
        overridePendingTransition(0, 0)
        lifecycleScope.launch(AppDispatchers.main()) {
            finish()
        }
    }

    private fun clearMetadataCaches() {
        // Both metadata stores are synced with the server after the cache read; syncAndWait runs
        // on its own and is not waited for.
        MetaDataHelper.getMetaData().syncWithServer()
        MetaDataHelper.getMiniMetaData().syncWithServer()
    }

    private fun trackRedirection(actionUrl: String) {
        // Adds __from=spfSplashpage after any existing query parameters of the action URL before
        // the click is tracked.
        val combinedUrl = Uri.parse(actionUrl).buildUpon()
            .appendQueryParameter("__from", "spfSplashpage")
            .build().toString()
        val data = JsonObject().apply {
            addProperty("Redirection URL", combinedUrl)
        }
        TrackerUtils.trackUserBehavior(
            "now_splash_page", "", "", "click", data
        )
    }

    @Suppress("DEPRECATION")
    private fun showSplashImages(imageUrlMap: Map<String, Bitmap?>) {
        // The map keys come from SplashInfoManager.getPreloadTasks. If either main bitmap is
        // missing, no image is shown, so isBothImagesVisible stays false.
        if (imageUrlMap["background_image"] == null || imageUrlMap["foreground_image"] == null) {
            LogManager.warn("SplashActivity") { "background or foreground is null" }
            return
        }
        val bgImage = findViewById<ImageView>(R.id.background_image).apply {
            makeVisible()
        }
        findViewById<ImageView>(R.id.foreground_image).apply {
            makeVisible()
        }

        val actionUrl = SplashInfoManager.actionUrl ?: ""
        if (actionUrl.isNotEmpty()) {
            // Clicking the background opens the action URL with ACTION_VIEW after logging the
            // redirect.
            bgImage.setOnClickListener {
                trackRedirection(actionUrl)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)))
            }
        }

        bgImage.setImageBitmap(imageUrlMap["background_image"])
        findViewById<ImageView>(R.id.foreground_image).setImageBitmap(imageUrlMap["foreground_image"])

        imageUrlMap["footer_image"]?.let {
            // Scales the footer to the full screen width while keeping its aspect ratio, e.g. a
            // 750×150 bitmap on a 1080-pixel-wide screen gets 150/750 × 1080 = 216 pixels of
            // height.
            val height = (it.height.toFloat() / it.width) * resources.displayMetrics.widthPixels
            val footLayoutParams = findViewById<ImageView>(R.id.foot_image).layoutParams
            footLayoutParams.height = height.toInt()
            findViewById<ImageView>(R.id.foot_image).layoutParams = footLayoutParams
            findViewById<ImageView>(R.id.foot_image).apply {
                makeVisible()
                setImageBitmap(it)
            }
        }

        trackSplashView()
    }

    private fun startSplashTask() {
        lifecycleScope.launch(AppDispatchers.main().immediate) {
            // Each preload is awaited one after another in insertion order, which the
            // LinkedHashMap keeps; a null result is stored as null.
            val imageUrlMap = LinkedHashMap<String, Bitmap?>().apply {
                SplashInfoManager.getPreloadTasks().forEach { (url, task) ->
                    put(url, task.await())
                }
            }
            showSplashImages(imageUrlMap)
            // Clears the preload tasks once their results have been used.
            SplashInfoManager.clearPreloadTasks()
            var metadataResult = MetaDataHelper.getMetaData().readCache()
            if (metadataResult is MetadataResult.MetadataSuccess) {
                val data = metadataResult.data
                LogManager.debug("SplashActivity") { "startSplashTask() >>> read metadata cache success" }
                val metaDataResponse = MetaDataHelper.parseMetaData(data)
                handleMetaData(metaDataResponse)
            }
            // On a cache miss the splash stays up until syncAndWait gets metadata from the server.
            if (metadataResult is MetadataResult.MetadataFailure) {
                LogManager.error("SplashActivity") { "startSplashTask() >>> read metadata cache failed. sync from server and wait..." }
                syncAndWait()
            }
            clearMetadataCaches()
        }

        // The token refresh runs in GlobalScope in the background, alongside the splash flow and
        // independent of this activity's lifecycle.
        GlobalScope.launch(AppDispatchers.background()) {
            LoginUtilFunctions.refreshToken()
        }
    }

    private fun trackAppOpen() {
        // Any exception from Firebase Analytics is logged at info level and does not stop
        // onCreate.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, Bundle())
        } catch (e: Exception) {
            LogManager.info("SplashActivity") { Log.getStackTraceString(e) }
        }
    }

    private fun trackSplashView() {
        TrackerUtils.trackUserBehavior("now_splash_page", "", "", "view")
    }

    private fun syncAndWait() {
        lifecycleScope.launch(AppDispatchers.background()) {
            // The server read runs on the background dispatcher, and only handleMetaData and the
            // dialog switch back to the main dispatcher because they touch views.
            when (val metadataResult = MetaDataHelper.getMetaData().readFromServerThenCached()) {
                is MetadataResult.MetadataSuccess -> {
                    val data = metadataResult.data
                    withContext(AppDispatchers.main()) {
                        handleMetaData(MetaDataHelper.parseMetaData(data))
                    }
                }
                is MetadataResult.MetadataFailure -> {
                    LogManager.info("SplashActivity") { "syncAndWait() >>> readFromServerThenCached failed, show error dialog" }
                    withContext(AppDispatchers.main()) {
                        with(MetadataUpdateManager) {
                            this@SplashActivity.showErrorUpdateMetadataDialog(
                                MetaDataHelper.toErrorResponse(metadataResult.exception)
                            ) {
                                // The dialog callback calls syncAndWait again, starting a fresh
                                // server read, so the splash can repeat this loop until a read
                                // succeeds.
                                syncAndWait()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down 3000 ms in 1000 ms steps and updates the skip button's label on each tick.
     */
    class SkipCountdownTimer(
        private val button: Button,
        private val activity: SplashActivity
    ) : CountDownTimer(3000, 1000) {

        override fun onFinish() {
            activity.timerFinished = true
            button.text = AppUtils2.getFormattedString(R.string.text_skip_splash, "1")
            // When the app is not in the foreground, the activity is not started from here;
            // onResume does it through timerFinished.
            if (ActivityTracker.foreground) {
                activity.openMainActivity()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining seconds to the nearest whole number, e.g. 2990 ms gives 2.99 →
            // 3 and 1400 ms gives 1.4 → 1.
            button.text = AppUtils2.getFormattedString(R.string.text_skip_splash, "${(millisUntilFinished / 1000f).roundToInt()}")
        }
    }
}
