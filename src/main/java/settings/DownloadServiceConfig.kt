package settings

/**
 * The settings the download service's init takes; the services read none of them yet.
 */
class DownloadServiceConfig
