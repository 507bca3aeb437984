package app.network.upload;

/**
 * the interface used to provide upload progress to user
 * @param <T1> - the type stands for request
 */
public interface ProgressListener<T1> {
  /**
   * Reports upload progress as an uploaded count against a total for the given request.
   */
  public void onProgress(T1 request, long uploaded, long total);
}
