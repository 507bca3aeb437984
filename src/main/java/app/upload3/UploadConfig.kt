/*
 * Holds upload settings as mutable fields with defaults, plus a builder that fills one instance
 * step by step. The builder covers only the server address, connection limit, temp folder, URL
 * prefix and user info provider. Other fields keep their defaults unless set on the built object.
 */
package app.upload3

import app.logging2.DomainServiceFactory
import com.dalveren.android.upload.service.UploadStrategy

class UploadConfig {
    var serverAddress: String = ""
    var maxConnection: Int = 6
    var bucketName: String? = null
    var timeout = 30000
    var listener: DomainServiceFactory? = null
    var uploadStrategy: UploadStrategy =
        UploadStrategy.TCP_THEN_HTTP_RETRY
    var fileUrlPrefix: String = ""
    var tempFolder: String = ""
    var userInfoProvider: UserInfoProvider? = null
    var cancelCheck: (() -> Boolean)? = null

    class UploadConfigBuilder {

        /**
         * Each builder owns one config, and build returns that same instance, so with calls made
         * after build still change a config already handed out.
         */
        private val config: UploadConfig = UploadConfig()

        fun build(): UploadConfig {
            return config
        }

        fun withServerAddress(serverAddress: String): UploadConfigBuilder {
            config.serverAddress = serverAddress
            return this
        }

        fun withMaxConnection(maxConnection: Int): UploadConfigBuilder {
            config.maxConnection = maxConnection
            return this
        }

        fun withTempFolder(tempFolder: String): UploadConfigBuilder {
            config.tempFolder = tempFolder
            return this
        }

        fun withFileUrlPrefix(fileUrlPrefix: String): UploadConfigBuilder {
            config.fileUrlPrefix = fileUrlPrefix
            return this
        }
        fun withUserInfoProvider(userInfoProvider: UserInfoProvider): UploadConfigBuilder {
            config.userInfoProvider = userInfoProvider
            return this
        }

    }

    /**
     * Supplies the user id when asked; the config only keeps a reference to the provider.
     */
    interface UserInfoProvider {
        fun getUserId(): String
    }
}
