/*
 * Adds OkHttp certificate pinning to a client when remote config enables it, using the host and
 * pin pairs from that config. Errors are logged and never thrown.
 */
package app.network2

import android.util.Log
import android.util.Pair
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import service.holder.RemoteConfig2

object SslPinner {

  /**
   * Returns the same client when pinning is disabled or the config lookup throws. Otherwise it
   * returns a copy with pinning applied.
   */
  fun pinClient(okHttpClient: OkHttpClient): OkHttpClient {
    return try {
      if (!RemoteConfig2.getConfig().isPinningEnabled) {
        okHttpClient
      } else {
        okHttpClient.newBuilder().apply {
          applyCertificatePinning(this)
        }.build()
      }
    } catch (t: Throwable) {
      Log.e("sslpin", t.message, t)
      okHttpClient
    }
  }

  /**
   * The pinner is rebuilt after each added host/pin pair, so the last call installs all of them. A
   * null pin list leaves the builder unchanged.
   */
  fun applyCertificatePinning(clientBuilder: OkHttpClient.Builder) {
    try {
      if (!RemoteConfig2.getConfig().isPinningEnabled) {
        return
      }
      val pins = CertificatePinner.Builder()
      RemoteConfig2.getConfig().pins?.forEach {
        pins.add(it.first, it.second)
        clientBuilder.certificatePinner(pins.build())
      }
    } catch (t: Throwable) {
      Log.e("sslpin", t.message, t)
    }
  }

    // Built-in SHA-256 public key pins, one entry per host/pin pair.
  fun getPinnedCertificates(): List<Pair<String, String>> {
    val pins = mutableListOf<Pair<String, String>>()
    pins.addAll(
        listOf(
            Pair(
                    "pinning.example",
            "sha256/K7rZOrXHknnsEhUH8nLL4MZkejquUuIvOIr6tCa0rbo="
            ), Pair(
    "pinning.example",
    "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="
    ), Pair(
    "pinning.example",
    "sha256/JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c="
    ), Pair(
    "pinning.example",
    "sha256/aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4="
    )
    )
    )
    return pins
    }
}
