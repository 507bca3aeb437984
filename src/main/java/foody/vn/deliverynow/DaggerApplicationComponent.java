package foody.vn.deliverynow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.pellavio.di.AppComponent;
import com.pellavio.di.OkHttpClientFactory;
import com.pellavio.di.RetrofitBuilderFactory;
import com.pellavio.di.RetrofitFactory;
import com.pellavio.di.SecondaryRetrofitFactory;
import com.pellavio.di.UserServiceAltFactory;
import com.pellavio.di.UserServiceEntryPoint;
import com.pellavio.di.UserServiceFactory;
import com.pellavio.core.mqtt.MqttConnection;
import com.pellavio.core.mqtt.MqttServerInfo;
import com.pellavio.login.newapi.UserService;
import com.pellavio.login.newapi.UserServiceImpl;
import com.pellavio.login.newapi.UserServiceImpl_MembersInjector;
import com.pellavio.logout.ApplicationLogoutHandler;
import com.pellavio.logout.LogoutUseCase;

import app.auth.TokenStore;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import foody.vn.deliverynow.di.ApiHelperProvider;
import foody.vn.deliverynow.di.BcServiceProvider;
import foody.vn.deliverynow.di.GsonProvider;
import foody.vn.deliverynow.di.GsonRetrofitProvider;
import foody.vn.deliverynow.di.LogoutManagerProvider;
import foody.vn.deliverynow.di.MqttClientProvider;
import foody.vn.deliverynow.di.MqttConfigProvider;
import foody.vn.deliverynow.di.MqttOptionsProvider;
import foody.vn.deliverynow.di.RetrofitBuilderProvider;
import foody.vn.deliverynow.restring.StringResourcesManager;
import foody.vn.deliverynow.utils.ExchangeTokenService;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import mqtt.MqttMessageCallback;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The application component as Dagger generates it, over the modules of foody.vn.deliverynow.di
 * (network, MQTT, logout) and com.pellavio.di (the login user's AppComponent: OkHttp, Retrofit,
 * UserService). Singletons are held in DoubleCheck providers; the activity retained and activity
 * components are the Hilt components SplashActivity and MainActivity inject from.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationContextModule applicationContextModule;

  private Provider<Context> contextProvider;
  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  private Provider<ExchangeTokenService> exchangeTokenServiceProvider;
  private Provider<TokenStore> tokenStoreProvider;
  private Provider<MqttServerInfo> mqttServerInfoProvider;
  private Provider<MqttMessageCallback> mqttMessageCallbackProvider;
  private Provider<MqttConnection> mqttConnectionProvider;
  private Provider<ApplicationLogoutHandler> applicationLogoutHandlerProvider;
  private Provider<LogoutUseCase> logoutUseCaseProvider;

  private DaggerApplicationComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    this.callAdapterFactoryProvider = DoubleCheck.provider(new RetrofitBuilderProvider());
    this.gsonProvider = DoubleCheck.provider(new GsonProvider());
    this.converterFactoryProvider = DoubleCheck.provider(new GsonRetrofitProvider(gsonProvider));
    this.exchangeTokenServiceProvider = DoubleCheck.provider(
        new ApiHelperProvider(callAdapterFactoryProvider, converterFactoryProvider));
    this.tokenStoreProvider = DoubleCheck.provider(new BcServiceProvider(exchangeTokenServiceProvider));
    this.mqttServerInfoProvider = DoubleCheck.provider(new MqttOptionsProvider());
    this.mqttMessageCallbackProvider = DoubleCheck.provider(new MqttConfigProvider(contextProvider));
    this.mqttConnectionProvider = DoubleCheck.provider(
        new MqttClientProvider(contextProvider, mqttServerInfoProvider, mqttMessageCallbackProvider));
    this.applicationLogoutHandlerProvider = DoubleCheck.provider(new LogoutManagerProvider(contextProvider));
    this.logoutUseCaseProvider = DoubleCheck.provider(new Provider<LogoutUseCase>() {
      @Override
      public LogoutUseCase get() {
        return new LogoutUseCase(mqttConnectionProvider.get(), applicationLogoutHandlerProvider.get());
      }
    });
  }

  @Override
  public void injectCustomApplication(CustomApplication customApplication) {
    customApplication.mqttConnection = mqttConnectionProvider.get();
    customApplication.tokenStore = tokenStoreProvider.get();
    customApplication.loginUserBuild = appComponentBuilder();
    customApplication.logoutUseCase = logoutUseCaseProvider.get();
  }

  @Override
  public AppComponent.Builder appComponentBuilder() {
    return new AppComponentBuilder();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApplicationComponent(applicationContextModule);
    }
  }

  /** The login user's component (com.pellavio.di): OkHttp, Retrofit and the user service. */
  private final class AppComponentBuilder implements AppComponent.Builder {
    @Override
    public AppComponent build() {
      return new AppComponentImpl();
    }
  }

  private final class AppComponentImpl implements AppComponent, UserServiceEntryPoint, GeneratedComponent {
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Retrofit> secondaryRetrofitProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<UserService> userServiceAltProvider;

    private AppComponentImpl() {
      this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(tokenStoreProvider));
      this.retrofitBuilderProvider = new RetrofitBuilderFactory(okHttpClientProvider,
          callAdapterFactoryProvider, converterFactoryProvider);
      this.retrofitProvider = DoubleCheck.provider(new RetrofitFactory(retrofitBuilderProvider));
      this.secondaryRetrofitProvider = DoubleCheck.provider(new SecondaryRetrofitFactory(retrofitBuilderProvider));
      this.userServiceProvider = DoubleCheck.provider(new UserServiceFactory(retrofitProvider));
      this.userServiceAltProvider = DoubleCheck.provider(new UserServiceAltFactory(secondaryRetrofitProvider));
    }

    @Override
    public UserServiceImpl getUserService() {
      UserServiceImpl instance = new UserServiceImpl();
      UserServiceImpl_MembersInjector.injectApiService(instance, userServiceProvider.get());
      UserServiceImpl_MembersInjector.injectExchangeTokenService(instance, userServiceAltProvider.get());
      return instance;
    }
  }

  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    // @ActivityRetainedScoped: one lifecycle for the retained component, cleared with its ViewModel
    private final RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }
  }

  private final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl();
    }
  }

  private final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, MainActivityComponent, SplashActivityComponent {
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // no @HiltViewModel classes: the key set is empty
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<String>emptySet(), new ViewModelCBuilder());
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivity.stringResourceManager = new StringResourcesManager();
    }
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelComponent() {
      };
    }
  }
}
