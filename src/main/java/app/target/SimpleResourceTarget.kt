/*
 * Target with no view; all but onResourceReady comes from ResourceTargetBase.
 */
package app.target

abstract class SimpleResourceTarget<T> : ResourceTargetBase<T>()
