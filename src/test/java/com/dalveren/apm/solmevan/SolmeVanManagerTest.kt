package com.dalveren.apm.solmevan

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import com.dalveren.apm.solmevan.status.NetChangeListener
import com.dalveren.apm.solmevan.status.NetType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// kept away from the app's start, which inits the same SolmeVanManager; shares the sandbox of an
// unrelated test (VmTaskTest), as the suite is at Robolectric's sandbox limit
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.memory.vm"])
class SolmeVanManagerTest {

    @Test
    fun defaultNetworkChangesReachTheStatusListenersOnlyTheLatestOfABurst() {
        val app = RuntimeEnvironment.getApplication()
        SolmeVanManager.init(app)
        val heard = mutableListOf<String>()
        // HttpDNSInitTask listens this way to refresh its config on network switches
        SolmeVanManager.getStatusManager().addCallback(object : NetChangeListener {
            override fun onWifiConnected() { heard.add("wifi") }
            override fun onMobileConnected() { heard.add("mobile") }
            override fun onDisconnect() { heard.add("none") }
        })
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val mobile = ShadowNetwork.newInstance(101)
        val wifi = ShadowNetwork.newInstance(102)
        cm.addNetwork(mobile, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED))
        cm.addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val main = shadowOf(Looper.getMainLooper())

        // the first evaluation is no change
        cm.networkCallbacks.forEach { it.onAvailable(mobile) }
        main.idleFor(Duration.ofSeconds(2))
        assertEquals(NetType.M_4G, SolmeVanManager.getStatusManager().getNetType())
        assertEquals(emptyList<String>(), heard)

        cm.networkCallbacks.forEach { it.onAvailable(wifi) }
        main.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("wifi"), heard)

        // wifi lost and mobile back within the one-second wait: only mobile is told
        cm.addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        cm.networkCallbacks.forEach { it.onLost(wifi) }
        cm.networkCallbacks.forEach { it.onAvailable(mobile) }
        main.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("wifi", "mobile"), heard)
    }
}
