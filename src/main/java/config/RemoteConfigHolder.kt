package config

import com.pellavio.deliverynow.common.models.RemoteConfigurations

/** The remote feature configuration that the minimal metadata carries. */
class RemoteConfigHolder(val configurations: RemoteConfigurations)
