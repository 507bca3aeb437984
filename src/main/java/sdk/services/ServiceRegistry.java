/*
 * Keeps one process-wide map from six service interface types to an implementation instance for
 * each. The map is created lazily on the first getServices call and reused after that.
 */
package sdk.services;

import com.dalveren.react.sdk.messagemanager.IRemoteMessageService;
import com.dalveren.react.sdk.messagemanager.RemoteMessageServiceImpl;
import com.dalveren.react.sdk.packagemanager.IRemotePackageService;
import com.dalveren.react.sdk.packagemanager.RemotePackageServiceImpl;
import com.dalveren.react.sdk.processmanager.IRemoteProcessService;
import com.dalveren.react.sdk.processmanager.ISingleProcessService;
import com.dalveren.react.sdk.processmanager.RemoteProcessServiceImpl;
import com.dalveren.react.sdk.processmanager.SingleProcessServiceImpl;
import com.dalveren.react.sdk.reactmanager.IRemoteReactRuntimeService;
import com.dalveren.react.sdk.reactmanager.RemoteReactRuntimeServiceImpl;
import com.dalveren.react.sdk.state.ISDKState;
import com.dalveren.react.sdk.state.SDKStateImpl;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

  /**
   * Public and static, so any code can replace or edit it. Once it is non-null, getServices
   * returns whatever it holds without refilling it.
   */
  public static Map services;

  /**
   * Returns a raw Map keyed by interface class, so callers must cast each looked-up value to that
   * interface.
   */
  public static Map getServices() {
    // Every call after the first returns the same instances.
    if (services == null) {
      services = new HashMap();
      services.put(IRemotePackageService.class, new RemotePackageServiceImpl());
      services.put(IRemoteProcessService.class, new RemoteProcessServiceImpl());
      services.put(IRemoteReactRuntimeService.class, new RemoteReactRuntimeServiceImpl());
      services.put(IRemoteMessageService.class, new RemoteMessageServiceImpl());
      services.put(ISingleProcessService.class, new SingleProcessServiceImpl());
      services.put(ISDKState.class, new SDKStateImpl());
    }
    return services;
  }
}
