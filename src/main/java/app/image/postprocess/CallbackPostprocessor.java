package app.image.postprocess;

import com.facebook.imagepipeline.request.RepeatedPostprocessorRunner;

/**
 * A {@link Postprocessor} that accepts a callback.
 */
public interface CallbackPostprocessor extends Postprocessor {

  /**
   * This is the only member added to Postprocessor.
   */
  void setCallback(RepeatedPostprocessorRunner callback);
}
