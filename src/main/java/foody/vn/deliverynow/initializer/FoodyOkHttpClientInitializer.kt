/*
 * Builds the app's shared OkHttp setup once Flipper and Cronet are ready. It first registers the
 * security provider, then gives HttpClientManager a builder hook, a tail interceptor list and a
 * Cronet hook. Next it builds the API client and stores it in RetrofitManager. Last, it routes
 * monitor events for non-business requests to their tracker.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.pellavio.base.monitor.MonitorDispatcher
import com.pellavio.base.monitor.MonitorListener
import com.pellavio.cloudservicev2.common.AccessTokenInterceptor
import com.pellavio.cloudservicev2.common.ApiErrorInterceptor
import com.pellavio.cloudservicev2.common.FoodyHeaderInterceptor
import com.pellavio.cloudservicev2.common.ShopeeFoodSignHeaderInterceptor
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.dalveren.foody.network.captcha.SecurityFuManager
import com.dalveren.inappcall.ICallService
import flipper.FlipperManager
import foody.vn.deliverynow.cronet.CronetManager
import foody.vn.deliverynow.cronet.metrics.okhttp.OkHttpMetricsEventListener
import foody.vn.deliverynow.login.network.ShopeeAuthInterceptor
import foody.vn.deliverynow.login.network.ShopeeCookieHandler
import foody.vn.deliverynow.network.ApiProtectionInterceptor
import foody.vn.deliverynow.network.CommonUAInterceptor
import foody.vn.deliverynow.network.NotiHeaderInterceptor
import foody.vn.deliverynow.report.NonBizRequestTracker
import foody.vn.deliverynow.spspdt.FoodySecurityFuProvider
import com.dalveren.luban.LuBanAsm
import com.dalveren.apm.core.workflow.ApmSpearCollector
import http.HttpClientManager
import okhttp3.JavaNetCookieJar
import app.spear.SpearServiceLoader
import tracking.nonbiz.NonBizRequestActionEvent

class FoodyOkHttpClientInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FlipperManagerInitializer::class.java,
            CronetInitializer::class.java
        )
    }

    override fun create(context: Context) {
        SecurityFuManager.registerProvider(FoodySecurityFuProvider)
        // The init lambda receives each builder HttpClientManager creates; OkHttp runs application
        // interceptors in the order they are added.
        HttpClientManager.configure(
            init = { builder ->
                AppInitializer.getInstance(context)
                    .initializeComponent<FlipperManager>(FlipperManagerInitializer::class.java)
                    .addFlipperInterceptorsInto(builder,)
                builder.addInterceptor(SecurityFuManager.captchaInterceptor)
                builder.addInterceptor(ShopeeAuthInterceptor())
                builder.cookieJar(JavaNetCookieJar(ShopeeCookieHandler()))
                builder.interceptors().addAll(LuBanAsm.getOkHttpInterceptors(emptyList()))
                val eventListenerFactory = LuBanAsm.getOkHttpEventListenerFactory(OkHttpMetricsEventListener.factory)
                builder.eventListenerFactory(eventListenerFactory)
                // The APM network monitor wraps luban's listener and records each request.
                ApmSpearCollector.okHttpApi.inject(builder, eventListenerFactory = eventListenerFactory)
            },
            tailInterceptorList = listOf(
                CommonUAInterceptor(),
                ApiProtectionInterceptor()
            ),
            cronetProcessor = { builder ->
                CronetManager.applyToOkHttpBuilder(builder)
            }
        )
        // Every client built through RetrofitManager gets these five interceptors in this order,
        // on top of whatever configure() added.
        RetrofitManager.okHttpClient =
            HttpClientManager.buildClient(
                interceptors = listOf(
                    ApiErrorInterceptor(),
                    AccessTokenInterceptor(1004),
                    FoodyHeaderInterceptor(),
                    NotiHeaderInterceptor(),
                    ShopeeFoodSignHeaderInterceptor()
                ),
                networkInterceptors = SpearServiceLoader.getImpl(ICallService::class.java)?.csrfInterceptor()?.let { listOf(it) }
            )

        MonitorDispatcher.setListener(NonBizRequestListener())
    }


    /**
     * Forwards each monitor event, unchanged, to NonBizRequestTracker.
     */
    private class NonBizRequestListener : MonitorListener {
        override fun onRequestAction(nonBizRequestActionEvent: NonBizRequestActionEvent) {
            NonBizRequestTracker.track(nonBizRequestActionEvent)
        }
    }

}
