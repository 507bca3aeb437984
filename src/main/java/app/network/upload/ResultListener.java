package app.network.upload;

import upload.cache.RequestResult;
import upload.core.BaseRecord;

/**
 *  result listener
 * @param <T1> - the type stands for request
 * @param <T2> - the type stands for result
 */
public interface ResultListener<T1, T2 extends BaseRecord> {
  public void onSuccess(T1 request, T2 result);
  /**
   * Failures receive a RequestResult, not the typed T2 result.
   */
  public void onFailure(T1 request, RequestResult result);
}
