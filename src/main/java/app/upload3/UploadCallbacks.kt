/*
 * Joins UploadObserver and UploadProgressListener so one object receives both results and
 * progress.
 */
package app.upload3

interface UploadCallbacks: UploadObserver, UploadProgressListener
