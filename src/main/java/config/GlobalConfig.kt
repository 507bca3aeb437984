package config

import com.pellavio.common.model.PrimaryMetadata
import http.CityManager

/** App-wide state read at start: the metadata loaded into memory, or null before it is. */
class GlobalConfig private constructor() {

    fun loadedMetaData(): PrimaryMetadata? = CityManager.getInstance().metadata

    companion object {
        private val INSTANCE = GlobalConfig()

        @JvmStatic
        fun getInstance(): GlobalConfig = INSTANCE
    }
}
