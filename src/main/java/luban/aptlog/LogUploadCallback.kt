package luban.aptlog

/** Told how an upload of log files ends. */
interface LogUploadCallback
