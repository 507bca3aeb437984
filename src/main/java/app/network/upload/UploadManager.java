/*
 * Runs upload requests on a fixed thread pool over one shared OkHttp client, and lets callers
 * cancel them per Android Context. Each upload method builds a RequestTask, attaches the result
 * listener if given and sometimes a progress listener, and picks the parser for its result type.
 * It wraps these with the retry count in a RequestCallable and passes both to submitTask.
 * submitTask records the task under the context, submits the callable and returns an UploadFuture.
 * cancelRequests later cancels the records kept for that context.
 */
package app.network.upload;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import upload.cache.UploadCheckpoint;
import upload.config.ClientConfig;
import upload.core.BaseRecord;
import upload.core.BaseRequest;
import upload.core.RequestCallable;
import upload.core.RequestRecord;
import upload.core.RequestTask;
import upload.core.UploadFuture;

/**
 * Upload client.
 */

public class UploadManager {
  /**
   * Record lists keyed weakly by Context, so a collected Context drops its entry.
   */
  public Map<Context,List<RequestRecord>> contextRequests;
  public ExecutorService executor;                         /**线程池*/

  /**
   * Passed to every RequestCallable; stays 0 when the constructor receives a null config.
   */
  public int retryCount;
  public OkHttpClient httpClient;


  /**
   * constructor.
   * @param config - the client config, may be null.
   */
  public UploadManager(ClientConfig config) {
    final OkHttpClient.Builder builder = new OkHttpClient
        .Builder()
        .retryOnConnectionFailure(false)  /**do not retry*/
        .cache(null);                     /**do not use cache*/

    // Pool size when config is null. With a config, one value bounds both the OkHttp dispatcher's
    // concurrent requests and the executor's thread count.
    int maxConcurrentRequests = 5;

    if (config != null) {
      Dispatcher dispatcher = new Dispatcher();
      maxConcurrentRequests = config.getMaxConcurrentRequests();
      dispatcher.setMaxRequests(maxConcurrentRequests);

      // All timeouts are in milliseconds, and the write timeout reuses the configured read
      // timeout.
      builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
             .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
             .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
             .dispatcher(dispatcher);

      this.retryCount = config.getRetryCount();
    }

    executor = Executors.newFixedThreadPool(maxConcurrentRequests);
    httpClient = builder.build();

    contextRequests = new WeakHashMap<Context, List<RequestRecord>>();
  }





  /**
   * cancel the requests bound to the given context
   * @param cx - source context
   */
  public void cancelRequests(Context cx) {

    // Only tasks submitted with this context are found here; those submitted with a null context
    // were never recorded. The list is removed after cancelling, so a repeat call for the same
    // context does nothing.
    List<RequestRecord> list = contextRequests.get(cx);
    if (list != null) {
      for (RequestRecord record : list) {
        record.cancel();
      }
      contextRequests.remove(cx);
    }

    System.gc();
  }
  
  

  /**
   * Generic request whose response is stored as a plain BaseRecord, with no progress listener
   * attached.
   */
  public UploadFuture<BaseRecord> upload(Object tag, BaseRequest metadata,
                                ResultListener<BaseRequest, BaseRecord> handler, Context cx) {

          /**创建任务*/
    RequestTask<BaseRecord> c = new RequestTask<BaseRecord>(httpClient, metadata);
    if (handler != null) {
      c.setResultListener(handler);
    }
    
    ResponseParser.ResultResponseParser rp = new ResponseParser.ResultResponseParser();

    return submitTask(c, new RequestCallable<BaseRecord>(metadata, rp, c,retryCount), cx, tag);
  }


  /**
   * submit the request task
   * @param c - request to submmit.
   * @param task - the callable task to execute.
   * @param cx - context
   * @return - future stand for this request
   */
  public final UploadFuture submitTask(RequestTask c, Callable task, Context cx, Object tag) {

    // A record is created only when there is a context. It carries the caller's tag and is
    // attached to the task before submission, so cancelRequests can reach the task.
    if (cx != null) {
      RequestRecord ctxR = new RequestRecord();
      ctxR.setTag(tag);
      c.setRecord(ctxR);

      List<RequestRecord> list = contextRequests.get(cx);
      if (list == null) {
        // Iteration over a CopyOnWriteArrayList works on a snapshot, so records added or removed
        // while cancelRequests loops do not throw ConcurrentModificationException.
        list = new CopyOnWriteArrayList<RequestRecord>();
        contextRequests.put(cx, list);
      }

      list.add(ctxR);

      // As it scans, this removes records whose isFinished reports true, so completed uploads do
      // not accumulate under a long-lived context.
      int i = 0;
      while (i < list.size()) {
        if (list.get(i).isFinished()) {
          list.remove(i);
        }
        i++;
      }
    }

    // The callable runs on the pool, and the returned UploadFuture pairs the executor's Future
    // with the task.
    Future f = executor.submit(task);

    return UploadFuture.create(f, c);
  }


  /**
   * submit the request task.
   * @param c - the request.
   * @param cx - the context of request
   * @return - the future stand for this request
   */
  public UploadFuture<UploadResult> uploadForm(UploadFileInfo c,
                                      ResultListener<UploadFileInfo, UploadResult> handler,
                                      Context cx, Object tag) {

    RequestTask<UploadResult> task = new RequestTask<UploadResult>(httpClient, c);
    if (handler != null) {
      task.setResultListener(handler);
    }

    // The progress listener is attached only when the request carries one.
    if (c.getProgressCallback() != null) {
      task.setProgressListener(c.getProgressCallback());
    }

    ResponseParser.ModelResponseParser rp = new ResponseParser.ModelResponseParser();
    return submitTask(task, new RequestCallable<UploadResult>(c, rp, task, retryCount), cx, tag);
  }



  /**
   * Unlike uploadForm, the progress callback is set even when null, and a successful response is
   * also parsed into the checkpoint's fields.
   */
  public UploadFuture<UploadCheckpoint> uploadWithProgress(Object tag, UploadRequest c,
                                 ResultListener<BaseRequest, UploadCheckpoint> handler, Context cx) {

    RequestTask<UploadCheckpoint> task = new RequestTask<UploadCheckpoint>(httpClient, c);
    if (handler != null) {
      task.setResultListener(handler);
    }

    task.setProgressListener(c.getProgressCallback());

    ResponseParser.MetadataResponseParser rp = new ResponseParser.MetadataResponseParser();

    return submitTask(task, new RequestCallable<UploadCheckpoint>(c, rp, task, retryCount), cx, tag);
  }

  /**
   * submit the request task.
   * @param c - the request.
   * @param cx - the context of request
   * @return - the future stand for this request
   */
  public UploadFuture<UploadResult> uploadFormDefault(UploadFileInfo c, ResultListener<UploadFileInfo, UploadResult> handler, Context cx) {
    // Same as uploadForm with a null tag.
    return uploadForm(c, handler, cx, null);
  }



}
