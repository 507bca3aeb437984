/*
 * Creates Hermes JavaScript executors for React Native, and starts and stops the Hermes sampling
 * profiler.
 */
package app.hermes;

import com.facebook.hermes.instrumentation.HermesSamplingProfiler;
import com.facebook.hermes.reactexecutor.HermesExecutor;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {

  public HermesExecutorFactory() {
    this(null);
  }

  // The config argument is accepted but not used.
  public HermesExecutorFactory(ExecutorConfig config) {}

  @Override
  public JavaScriptExecutor create() {
    // Each call builds a new executor with a null argument, so no configuration reaches it
    // whichever constructor was used.
    return new HermesExecutor(null);
  }


  @Override
  public void startSamplingProfiler() {
    HermesSamplingProfiler.enable();
  }

  @Override
  public void stopSamplingProfiler(String filename) {
    // The sampled trace is written to the file before sampling is disabled.
    HermesSamplingProfiler.dumpSampledTraceToFile(filename);
    HermesSamplingProfiler.disable();
  }

  @Override
  public String toString() {
    return "JSIExecutor+HermesRuntime";
  }
}
