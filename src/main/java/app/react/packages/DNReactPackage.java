/*
 * Supplies the React Native bridge with this app's native modules and two view managers.
 * createNativeModules builds a fresh list on each call from the React context, the Navigator given
 * to the constructor, and provider objects that connect shared SDK modules to app services. It
 * also gives the global ProviderRegistry a UserProvider as a side effect. Most modules take only
 * the context, while others are wired to providers for cookies, data, tracking, sharing,
 * permissions and phone numbers. createPermissionHandler is the factory that the permission module
 * calls to get a provider for a given context.
 */
package app.react.packages;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.pellavio.deliverynow.common.manager.RetrofitManager;
import com.pellavio.react.modules.contactpicker.DNContactPickerModule;
import com.pellavio.react.modules.datastore.SynchronizedKVModule;
import com.pellavio.react.modules.datetimepicker.DNDateTimePickerModule;
import com.pellavio.react.modules.dnnavigator.DNNavigatorModule;
import com.pellavio.react.modules.location.DNLocationModule;
import com.pellavio.react.modules.log.LogModule;
import com.pellavio.react.modules.navigate.DNNavigateModule;
import com.pellavio.react.modules.routeoptimization.RouteOptimizationModule;
import com.pellavio.react.modules.share.ShareItemModule;
import com.pellavio.react.modules.window.WindowFlagHelper;
import com.dalveren.addon.actionsheet.bridge.react.RNActionSheetModule;
import com.dalveren.addon.permissions.bridge.react.RNPermissionModule;
import com.dalveren.addon.phonenumber.bridge.react.RNPhoneNumberModule;
import com.dalveren.addon.share.bridge.react.RNShareModule;
import com.dalveren.addon.userinfo.bridge.react.RNUserInfoModule;
import com.dalveren.react.modules.videoview.VideoViewManager;
import com.dalveren.react.sdk.bridge.modules.app.cookie.CookieModule;
import com.dalveren.react.sdk.bridge.modules.app.cookie.CookieModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.data.DataBridge;
import com.dalveren.react.sdk.bridge.modules.app.data.DataBridgeProvider;
import com.dalveren.react.sdk.bridge.modules.app.event.EventSubscriberModule;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.FileLoaderModule;
import com.dalveren.react.sdk.bridge.modules.app.lrucache.LruCacheModule;
import com.dalveren.react.sdk.bridge.modules.app.notify.NotifyModule;
import com.dalveren.react.sdk.bridge.modules.app.notify.NotifyModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModule;
import com.dalveren.react.sdk.bridge.modules.app.toast.ToastModule;
import com.dalveren.react.sdk.bridge.modules.app.toast.ToastModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.tracking.TrackerModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.TextTransformData;
import com.dalveren.react.sdk.bridge.protocol.TextTransformResponse;
import com.dalveren.react.sdk.view.multifuncamera.MultiFunCameraViewManager;
import com.dalveren.sz.endpoint.endpointservice.urlConverter.MmsVidToUrlModule;
import com.dalveren.sz.mmsimageurlrn.modules.MMCRNImgUrlManager;
import com.dalveren.sz.mmsimageurlrn.modules.MMSRNImgUrlManager;
import com.dalveren.sz.picuploadsdk.rn.MMCUploadSDKModule;
import com.dalveren.video.feedvideolibrary.rn.SZUploadSDKModule;
import com.dalveren.sz.ssztracking.rn.SSZRNTrackingEventModule;
import com.dalveren.sz.sysalia.rn.SZMediaPickReactModule;

import foody.vn.deliverynow.abtest.rnbridge.ABTestingConfigDataProvider;
import foody.vn.deliverynow.global.ServerUrls;
import foody.vn.deliverynow.react.config.FeatureToggleV2Config;
import foody.vn.deliverynow.react.config.NativeGlobalConfigProvider;
import foody.vn.deliverynow.react.modules.app.DNAppDataProvider;
import foody.vn.deliverynow.react.modules.app.DNAppManagerModule;
import foody.vn.deliverynow.react.modules.app.DNAppManagerModuleProvider;
import foody.vn.deliverynow.react.modules.auth.DNAuthModule;
import foody.vn.deliverynow.react.modules.auth.ShopeeAuthModule;
import foody.vn.deliverynow.react.modules.bundle.BundleVersionBridge;
import foody.vn.deliverynow.react.modules.bundle.DNBundleLoader;
import foody.vn.deliverynow.react.modules.call.GACall;
import foody.vn.deliverynow.react.modules.common.DNCommonBridge;
import foody.vn.deliverynow.react.modules.dialog.AppDialogModule;
import foody.vn.deliverynow.react.modules.encryptedasyncstorage.EncryptedAsyncStorageModule;
import foody.vn.deliverynow.react.modules.event.BundleEventEmitter;
import foody.vn.deliverynow.react.modules.event.EventSubscriberProvider;
import foody.vn.deliverynow.react.modules.imagepicker.DNImagePickerModule;
import foody.vn.deliverynow.react.modules.infobridge.DNInfoBridgeModule;
import foody.vn.deliverynow.react.modules.location.CacheLocationStore;
import foody.vn.deliverynow.react.modules.location.DNLocationHelper;
import foody.vn.deliverynow.react.modules.lrucache.LruCacheModuleProvider;
import foody.vn.deliverynow.react.modules.mms.MmsSDKModule;
import foody.vn.deliverynow.react.modules.navigation.DNUrlRouteModule;
import foody.vn.deliverynow.react.modules.noti.GANotificationModule;
import foody.vn.deliverynow.react.modules.noti.NotiRegisterModule;
import foody.vn.deliverynow.react.modules.nowtab.DNNowTabModule;
import foody.vn.deliverynow.react.modules.payment.DNVnPayModule;
import foody.vn.deliverynow.react.modules.payment.airpay.DNAirPaySDKModule;
import foody.vn.deliverynow.react.modules.perf.RNFirebasePerfModuleNoop;
import foody.vn.deliverynow.react.modules.progress.DNProgress;
import foody.vn.deliverynow.react.modules.push.PushModule;
import foody.vn.deliverynow.react.modules.securitycaptcha.SecurityCaptchaModule;
import foody.vn.deliverynow.react.modules.share.DNShareItemProvider;
import foody.vn.deliverynow.react.modules.statusbar.DNStatusBarModuleProvider;
import foody.vn.deliverynow.react.modules.tracking.AppsFlyerTrackingProvider;
import foody.vn.deliverynow.react.modules.tracking.BoussoleTrackerModule;
import foody.vn.deliverynow.react.modules.tracking.RNBITrackerModuleV2;
import foody.vn.deliverynow.react.modules.tracking.ShopeeBITrackerV2Provider;
import foody.vn.deliverynow.react.provider.FileLoaderModuleProvider2;
import foody.vn.deliverynow.react.provider.UserProvider;
import foody.vn.deliverynow.react.ui.DNReactActivity;

import app.chat.UnreadCountProvider;
import core.AppContextHolder;
import app.data.DataProviders;
import app.dialog2.ListDialogProvider;
import app.navigator.core.Navigator;
import app.navigator.TabNavigatorModule;
import app.permissions.PermissionProvider;
import app.permissions.AppPermissionProvider;
import app.phone.PhoneNumberResolver;
import app.provider2.ProviderRegistry;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public class DNReactPackage implements ReactPackage {

    /**
     * Navigator held for the package's lifetime and passed to the navigation module in every list
     * that createNativeModules builds.
     */
    public final Navigator navigator;

    public DNReactPackage(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Returns a new list on each call, so no module instance is shared between calls; the list
     * order follows the add calls below.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Built with the React activity class, the same class DNReactActivityConfig returns for
        // deep links.
        DNNavigateModule navigatorModule = new DNNavigateModule(reactContext, navigator,
                DNReactActivity.class);
        CookieModule cookieModule = new CookieModule(reactContext, new CookieModuleProvider(reactContext));

        // Side effect: each call hands the singleton registry a new UserProvider before the
        // user-info and auth modules below are created.
        ProviderRegistry.INSTANCE.setProvider(new UserProvider());

        RNUserInfoModule userInfoModule = new RNUserInfoModule(reactContext);
        // This auth module is a different class from DNAuthModule, which is added further down;
        // both end up in the list.
        ShopeeAuthModule authModule = new ShopeeAuthModule(reactContext);

        BundleEventEmitter eventEmitter = new BundleEventEmitter(reactContext);
        PushModule pushModule = new PushModule(reactContext);
        // The six modules above are created into locals first and then added in this order; the
        // locals have no other use.
        modules.add(navigatorModule);
        modules.add(cookieModule);
        modules.add(userInfoModule);
        modules.add(authModule);
        modules.add(eventEmitter);
        modules.add(pushModule);
        modules.add(new LogModule(reactContext));
        modules.add(new DNProgress(reactContext));
        modules.add(new AppDialogModule(reactContext));
        // The toast provider is the only provider built here with no argument at all.
        modules.add(new ToastModule(reactContext, new ToastModuleProvider()));

        // The method reference lets the permission module create a PermissionProvider itself from
        // whatever Context it supplies, instead of receiving one built now.
        RNPermissionModule permissionModule = new RNPermissionModule(reactContext,
                DNReactPackage::createPermissionHandler);
        modules.add(permissionModule);

        // Location data goes to the CacheLocationStore singleton, so cached state is shared with
        // anything else using that instance, not tied to this list.
        modules.add(new DNLocationModule(reactContext, new DNLocationHelper(), CacheLocationStore.INSTANCE));
        modules.add(new FileLoaderModule(reactContext, new FileLoaderModuleProvider2(reactContext)));
        // getApplicationData is called once per list build, when this module is constructed.
        modules.add(new DNAppManagerModule(reactContext, DNAppDataProvider.getApplicationData(reactContext),
                new DNAppManagerModuleProvider(reactContext)));
        modules.add(new DNAuthModule(reactContext));
        modules.add(new DNAirPaySDKModule(reactContext));
        modules.add(new DNVnPayModule(reactContext));
        // DataBridge draws data from four providers combined by DataProviders.Builder; the
        // anonymous subclass of DataBridgeProvider overrides only text transformation.
        modules.add(new DataBridge(reactContext, new DataBridgeProvider(new DataProviders.Builder()
            .add(new UnreadCountProvider())
            .add(new NativeGlobalConfigProvider())
            .add(new ABTestingConfigDataProvider())
            .add(new FeatureToggleV2Config())
            .build()) {
            // No transformation happens: every request resolves with null, and the cast only fixes
            // the argument's static type to match the generic resolve parameter.
            @Override
            public void transformText(TextTransformData request, PromiseResolver<DataResponse<TextTransformResponse>> promise) {
                promise.resolve((DataResponse<TextTransformResponse>) null);
            }
        }));

        modules.add(new DNContactPickerModule(reactContext));
        modules.add(new DNInfoBridgeModule(reactContext));

        // Event and tracking modules each pair an SDK module with an app provider, except
        // BoussoleTrackerModule, which takes only the context.
        modules.add(new EventSubscriberModule(reactContext, new EventSubscriberProvider()));
        modules.add(new TrackerModule(reactContext, new AppsFlyerTrackingProvider()));
        modules.add(new RNBITrackerModuleV2(reactContext, new ShopeeBITrackerV2Provider()));
        modules.add(new BoussoleTrackerModule(reactContext));

        modules.add(new ShareItemModule(reactContext, new DNShareItemProvider(reactContext)));
        modules.add(new DNBundleLoader(reactContext));
        modules.add(new DNImagePickerModule(reactContext));

        // Delegates to a TabNavigatorModule built with the same context, separate from the
        // Navigator this package holds.
        modules.add(new DNNavigatorModule(reactContext, new TabNavigatorModule(reactContext)));
        modules.add(new NotifyModule(reactContext, new NotifyModuleProvider(reactContext)));
        modules.add(new LruCacheModule(reactContext, new LruCacheModuleProvider(reactContext)));
        modules.add(new StatusBarModule(reactContext, new DNStatusBarModuleProvider(reactContext)));
        modules.add(new DNNowTabModule(reactContext));
        // The only native module here that is built without the React context.
        modules.add(new RouteOptimizationModule());
        modules.add(new DNCommonBridge(reactContext));
        modules.add(new DNDateTimePickerModule(reactContext));
        modules.add(new WindowFlagHelper(reactContext));

        // Fully qualified because the name ProviderRegistry is already taken by the app.provider2
        // import; this registry is newly created, not the singleton used above.
        modules.add(new RNShareModule(reactContext, new providers.ProviderRegistry()));
        modules.add(new BundleVersionBridge(reactContext));
        modules.add(new RNActionSheetModule(reactContext, new ListDialogProvider()));

        modules.add(new NotiRegisterModule(reactContext));

        modules.add(new EncryptedAsyncStorageModule(reactContext));
        modules.add(new RNFirebasePerfModuleNoop(reactContext));
        modules.add(new GANotificationModule(reactContext));

        // Phone-number resolution uses the application context from AppContextHolder instead of
        // the React context. It also gets a Retrofit client for a fixed marketplace base address,
        // a false flag and the country that ServerUrls reports when the list is built.
        RNPhoneNumberModule phoneNumberModule = new RNPhoneNumberModule(reactContext, new PhoneNumberResolver(
                AppContextHolder.getApplicationContext(),
                RetrofitManager.INSTANCE.getRetrofitClient("https://marketplace.example/"),
                false,
                ServerUrls.INSTANCE.getCountry()
        ));
        modules.add(phoneNumberModule);

        modules.add(new SynchronizedKVModule(reactContext));
        modules.add(new DNUrlRouteModule(reactContext));
        modules.add(new SecurityCaptchaModule(reactContext));

        // The remaining modules wrap media picking, image URL, upload and tracking SDKs; each
        // takes only the React context.
        modules.add(new MmsSDKModule(reactContext));
        modules.add(new GACall(reactContext));
        modules.add(new SZMediaPickReactModule(reactContext));
        modules.add(new SSZRNTrackingEventModule(reactContext));
        modules.add(new MMCRNImgUrlManager(reactContext));
        modules.add(new MMSRNImgUrlManager(reactContext));
        modules.add(new MMCUploadSDKModule(reactContext));
        modules.add(new SZUploadSDKModule(reactContext));
        modules.add(new MmsVidToUrlModule(reactContext));
        // The ArrayList is returned as built.
        return modules;
    }

    /**
     * View managers take no context and are, like the modules, new instances on each call.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> modules = new ArrayList<>();
        modules.add(new VideoViewManager());
        modules.add(new MultiFunCameraViewManager());
        return modules;
    }

    /**
     * Public and static so it can serve as the method reference passed to RNPermissionModule; each
     * call returns a new AppPermissionProvider for the given context.
     */
    public static PermissionProvider createPermissionHandler(Context context) {
        return new AppPermissionProvider(context);
    }
}
