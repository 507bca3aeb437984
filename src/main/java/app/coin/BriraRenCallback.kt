/*
 * Event callbacks fired at the start and end of a coin animation.
 */
package app.coin

/**
 * コインアニメーションのイベントコールバック
 */
interface BriraRenCallback {

    fun onAnimationStart()

    fun onAnimationEnd()
}
