package app.image.postprocess;

/**
 * A {@link Postprocessor} that accepts a callback.
 */
public interface CallbackPostprocessor extends Postprocessor {

  /**
   * This is the only member added to Postprocessor.
   */
  void setCallback(PostprocessorCallback callback);
}
