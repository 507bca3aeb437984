/*
 * Wraps a PlayerView in a FrameLayout with a play/pause button, a seek bar, time labels and a
 * controls panel that slides in and out. initializeUrlAndPlay stores the URL, and startPlayback
 * picks a playback source, wires the touch, seek and player listeners, and starts a 500 ms
 * progress loop. Most interactions go through handleStateChange, which shows or hides the controls
 * for some codes and can schedule hiding two seconds later on the shared main handler. The icon
 * resource, playback position and playing flag are saved in onSaveInstanceState and reapplied
 * through restoreState.
 */
package video.viewer

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import resources.R

import com.dalveren.sz.library.livechat.view.fullscreen.SavedState
import com.dalveren.sz.videolib.player.PlayerView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import java.io.File

import listener.TopBarStatusListener

import util.BoxManager
import com.ixtefen.videolib.util.TimeUtil

import unnamed.MainThread

import com.ixtefen.videolib.CONST as ServerConfig

class VideoViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var playerView: PlayerView? = null
    private var controlButton: ImageView? = null
    private var videoSeekbar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var lengthView: TextView? = null
    private var controlsContainer: ViewGroup? = null
    private var muteButton: CheckBox? = null
    /**
     * Set by showControls and hideControls; handleStateChange reads it to decide on auto-hide, and
     * taps on the video use it to choose between codes 3 and 4.
     */
    private var controlsVisible = false
    /**
     * True only between the start and end of a seek-bar drag; while set, progressUpdater leaves
     * the bar and time label alone so the thumb is not overwritten.
     */
    private var seeking = false
    /**
     * Once true, progressUpdater stops reposting itself; nothing here sets it back to false.
     */
    private var released = false
    private var player: SimpleExoPlayer? = null
    private var videoUrl: String = ""
    private var topBarStatusListener: TopBarStatusListener? = null
    private val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
    private val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom)
    /**
     * Holds the last drawable passed to setControlIcon; it is saved as SavedState.position and
     * reapplied as the icon on restore.
     */
    private var controlIconRes: Int = 0

    companion object {
        private val iconPlay: Int = R.drawable.ic_profile_video
        private val iconPause: Int = R.drawable.ic_preview_suspended
        private val iconReplay: Int = R.drawable.ic_preview_replay
    }


     /**
      * If playWhenReady is true this pauses; otherwise a player in ExoPlayer's ended state (4) is
      * rewound to 0 before playing, so a finished video restarts instead of staying at the end.
      */
     private fun onControlClicked(view: View) {
        (if (player?.playWhenReady == true) pause() else {
            if (player?.playbackState == 4) {
                player?.seekTo(0)
                play()
            } else play()
        })
    }

     fun showControls() {
        controlsVisible = true
        controlsContainer?.startAnimation(slideInAnimation)
        controlsContainer?.visibility = View.VISIBLE
        controlButton?.visibility = View.VISIBLE
        topBarStatusListener?.onVisibilityChanged(controlsVisible)
    }

     /**
      * Any pending auto-hide is cancelled first, so each call restarts the two-second timer. Codes
      * 4 and 10 show the controls, 3 hides them, and other codes leave visibility as it is. For
      * example, a tap during playback with the controls hidden passes 4: the controls show,
      * playing is true, and a hide is posted 2000 ms later.
      */
     fun handleStateChange(state: Int) {
        val playing = player?.playWhenReady ?: false
        cancelHide()

        when (state) {
            4, 10 -> showControls()
            3 -> hideControls()
        }

        if ((controlsVisible && playing) || state == 80) scheduleHideControls()
    }

     private fun hideControls() {
        controlsVisible = false
        controlButton?.visibility = View.GONE
        topBarStatusListener?.onVisibilityChanged(controlsVisible)
        controlsContainer?.startAnimation(slideOutAnimation)
        controlsContainer?.visibility = View.GONE
    }

    /**
     * Only a SavedState or null is unpacked; any other Parcelable goes straight to the superclass.
     * After the icon, position and playing flag are reapplied, setupControlListener reattaches the
     * button handler.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null || state is SavedState) {
            val savedState = state as SavedState?
            super.onRestoreInstanceState(savedState?.superState)
            restoreState(savedState?.position ?: 0, savedState?.time ?: 0L, savedState?.state == 1)
            setupControlListener()
        } else super.onRestoreInstanceState(state)
    }

    /**
     * Records the icon, position and a 1/0 playing flag, then pauses and forces the controls
     * visible with code 10; if the superclass returns null nothing is recorded, but the pause
     * still happens.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = superState?.let { SavedState(it) }
        ss?.position = controlIconRes
        ss?.time = player?.currentPosition ?: 0L
        ss?.state = if (player?.isPlaying == true) 1 else 0
        pause()
        handleStateChange(10)
        return ss
    }

    // Refreshes the seek bar and elapsed time every 500 ms until released.
    private val progressUpdater = object : Runnable {
        override fun run() {
            val position = if (seeking) -1L else (player?.currentPosition ?: 0L)
            if (!seeking) {
                // The bar is a percentage of duration: 30 000 ms into a 120 000 ms video sets it
                // to 25.
                player?.let { videoSeekbar?.progress = (position * 100f / it.duration).toInt() }
                currentTimeView?.text = TimeUtil.getTimeString(position)
            }
            // Reposting on this view's own handler keeps the loop alive; setting released is its
            // only exit.
            if (!released) this@VideoViewer.postDelayed(this, 500L)
        }
    }

    private fun startPlayback(autoplay: Boolean, seek: Int) {
        val file = File(videoUrl)
        controlsVisible = true
        controlsContainer?.setOnTouchListener { v, event -> onContainerTouch(v, event) }
        "init mVideoURL: $videoUrl"
        // Local files and external URLs play directly; server paths are played as DASH.
        when {
            videoUrl.startsWith("file://") -> playerView?.play(Uri.parse(videoUrl).toString(), 4, autoplay, seek)
            file.exists() -> playerView?.play(Uri.fromFile(file).toString(), 4, autoplay, seek)
            URLUtil.isNetworkUrl(videoUrl) && !videoUrl.startsWith(ServerConfig.SERVER_ADDRESS) ->
                playerView?.play(videoUrl, BoxManager.resolveUrl(videoUrl), autoplay, seek)
            videoUrl.startsWith("/video") ->
                playerView?.play(ServerConfig.SERVER_ADDRESS + videoUrl + "?type=dash", 0, autoplay, seek)
            else -> playerView?.play("${ServerConfig.SERVER_ADDRESS}/video/$videoUrl?type=dash", 0, autoplay, seek)
        }
        // Each ACTION_DOWN toggles the controls; returning true consumes every event, so the
        // player view does not handle touches itself.
        playerView?.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN)
                handleStateChange(if (controlsVisible) 3 else 4)
            true
        }
        // The player is read after play() is called, and its listener fills the length label when
        // the player reports the ready state (3).
        player = playerView?.getPlayer()
        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == 3)
                    lengthView?.text = TimeUtil.getTimeString(player?.duration ?: 0L)
            }
        })
        setupSeekBar()
        setupControlListener()
        setControlIcon(if (autoplay) iconPause else iconPlay)
        // Code 80 schedules auto-hide whether or not the controls are visible, while 8 only leads
        // to a hide if playing with the controls visible.
        handleStateChange(if (autoplay) 80 else 8)
    }

    private fun setupSeekBar() {
        videoSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Captured at drag start so onStopTrackingTouch can resume playback and reset the
            // icon.
            var wasPlaying = false
            var wasEnded = false
            override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) currentTimeView?.text = TimeUtil.getTimeString((progress / 100f * (player?.duration ?: 0L)).toLong())
                // Reaching 100, by dragging or by progressUpdater, counts as the end: the icon
                // becomes replay, playback stops, and code 2 or 1 is sent depending on visibility.
                if (progress >= 100) {
                    wasEnded = true
                    setControlIcon(iconReplay)
                    player?.playWhenReady = false
                    handleStateChange(if (!controlsVisible) 2 else 1)
                }
            }
            override fun onStartTrackingTouch(sb: SeekBar) {
                seeking = true
                wasPlaying = player?.playWhenReady == true
                wasEnded = player?.playbackState == 4
                player?.playWhenReady = false
                handleStateChange(6)
            }
            override fun onStopTrackingTouch(sb: SeekBar) {
                seeking = false
                val length = player?.duration ?: 0L
                // Maps the percentage back to milliseconds: progress 40 on a 90 000 ms video seeks
                // to 36 000.
                val pos = (sb.progress / 100f * length).toLong()
                player?.seekTo(pos)
                if (wasPlaying) player?.playWhenReady = true
                // The replay icon reverts to play only if the drag started at the end and was
                // released before the full length.
                if (wasEnded && pos < length) setControlIcon(iconPlay)
                handleStateChange(7)
            }
        })
        // Runs the first tick directly; each tick then reposts itself.
        progressUpdater.run()
    }

    fun initializeUrlAndPlay(url: String, autoplay: Boolean, seek: Int = 0) {
        "initializeUrlAndPlay url: $url play: $autoplay, seek: $seek"
        videoUrl = url
        // Without autoplay the seek argument is replaced by -1.
        startPlayback(autoplay, if (!autoplay) -1 else seek)
    }

    fun setControlIcon(resourceId: Int) {
        controlButton?.setImageResource(resourceId)
        controlIconRes = resourceId
    }

    fun release() {
        playerView?.release()
        released = true
        handleStateChange(9)
    }

    fun pause() {
        setControlIcon(iconPlay)
        player?.playWhenReady = false
        player?.playbackState
    }

    fun play() {
        setControlIcon(iconPause)
        player?.playWhenReady = true
        player?.playbackState
    }

    /**
     * controlIconId is a drawable resource, in the form saved from controlIconRes; playWhenReady
     * and PlayerView's autoplay flag both follow isPlaying.
     */
    fun restoreState(controlIconId: Int, currentPosition: Long, isPlaying: Boolean) {
        setControlIcon(controlIconId)
        player?.seekTo(currentPosition)
        player?.playWhenReady = isPlaying
        playerView?.setAutoPlay(isPlaying)
    }

    private fun setupControlListener() {
        val playing = player?.playWhenReady
        "setControlIconListener playWhenReady: $playing"
        controlButton?.setOnClickListener(this::onControlClicked)
        handleStateChange(5)
    }

     private fun onContainerTouch(v: View, event: MotionEvent): Boolean {
        handleStateChange(5)
        return true
    }

  /**
   * Both read 0 when no player is attached.
   */
  val currentPosition: Long get() = player?.currentPosition ?: 0
  val duration: Long get() = player?.duration ?: 0


     fun cancelHide() {
        // removeCallbacks drops every pending post of hideControlsRunnable, which
        // scheduleHideControls shares on the same handler.
        MainThread.mainHandler.removeCallbacks(hideControlsRunnable)
    }


    private val hideControlsRunnable = Runnable {
        hideControls()
    }
     fun scheduleHideControls() {
        MainThread.mainHandler.postDelayed(hideControlsRunnable, 2000L)

    }


    fun setTopBarStatusListener(listener: TopBarStatusListener) {
         topBarStatusListener= listener
    }

    /**
     * Runs after the property initializers above it, inflating the layout into this FrameLayout
     * and caching the child views that the methods above use.
     */
    init {
        inflate(context, R.layout.view_video_viewer, this)
        playerView = findViewById(R.id.player_view)
        controlButton = findViewById(R.id.control)
        videoSeekbar = findViewById(R.id.video_seekbar)
        currentTimeView = findViewById(R.id.current_time)
        lengthView = findViewById(R.id.length)
        controlsContainer = findViewById(R.id.video_player_controls)
        muteButton = findViewById(R.id.btn_mute)
    }

}
