package foody.vn.deliverynow;

import com.pellavio.di.AppComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's singleton component: injects CustomApplication and hands out the activity
 * retained component that SplashActivity's and MainActivity's components are built from.
 */
public interface ApplicationComponent extends GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  void injectCustomApplication(CustomApplication customApplication);

  AppComponent.Builder appComponentBuilder();
}
