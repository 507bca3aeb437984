/*
 * Keeps one process-wide manager that gets a device identifier and stores it in an IdStorage.
 * initialize creates the instance once and starts a fetch on every call. The fetch reads the
 * advertising ID on the RxJava io scheduler, caches it when valid, and falls back to the App Set
 * ID when the ID is invalid or the lookup fails. getAdId returns the cached value, or starts a new
 * fetch and returns null, so callers get null until the background work stores an id. Only a weak
 * reference to the context is held, so no fetch starts once that context has been collected.
 */
package com.pellavio.cloudservicev2.common;

import android.content.Context;
import android.util.Log;

import com.pellavio.utils.LogUtils2;
import com.pellavio.utils.StringChecks;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dalveren.android.log.impl.LogManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import app.error2.ExceptionReporterHub;

public class AdvertisingIdManager {
    /**
     * Marked volatile so the double-checked locking in initialize publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AdvertisingIdManager instance;

    public WeakReference<Context> contextRef;
    public IdStorage idStorage;

    public Disposable disposable;

    public AdvertisingIdManager(Context context, IdStorage idStorage){
        this.contextRef = new WeakReference<>(context);
        this.idStorage = idStorage;
    }

    /**
     * Only the context and storage from the first call are kept, and later calls reuse that
     * instance but still start a fetch.
     */
    public static void initialize (Context context, IdStorage idStorage) {
        if (instance == null) {
            synchronized (AdvertisingIdManager.class) {
                if (instance == null) {
                    instance = new AdvertisingIdManager(context, idStorage);
                }
            }
        }
        LogManager.warn("AdvertisingUtils", AdvertisingIdManager::getRetrievingAdIdMessage);
        // Runs outside the lock on every call; fetchAdId does nothing if a request is still in
        // flight.
        instance.fetchAdId();
    }


    /**
     * Called on the io thread, because the chain has no observeOn; an invalid ID, whether blank or
     * all zeros, switches to the App Set ID.
     */
    private void onAdIdReceived(Context context, AdvertisingIdClient.Info info) throws Exception {
        if (isValidId(info.getId())) {
            idStorage.cacheId(info.getId());
        } else {
            LogManager.info("AdvertisingUtils", AdvertisingIdManager::getInvalidAdIdMessage);
            fetchAppSetId(context);
        }
    }

    public static String getInvalidAdIdMessage() {
        return "Invalid AD ID";
    }

    /**
     * Reached only after the three retries are used up; the error is reported and the App Set ID
     * is tried instead.
     */
    private void onAdIdError(Context context, Throwable throwable) throws Exception {
        LogManager.info("AdvertisingUtils", () -> AdvertisingIdManager.getAdIdErrorMessage(throwable));
        ExceptionReporterHub.INSTANCE.reportNonFatal(throwable, "failed to get AD ID");
        fetchAppSetId(context);
    }

    private void onAppSetIdReceived(com.google.android.gms.appset.AppSetIdInfo appSetIdInfo) {
        appSetIdInfo.getScope();
        String appSetId = appSetIdInfo.getId();
        LogManager.warn("AdvertisingUtils", AdvertisingIdManager::getGotAppSetIdMessage);
        idStorage.cacheId(appSetId);
    }

    public final void fetchAdId() {
        // A new request starts only when no earlier subscription is still live and the context
        // still exists, which keeps repeated getAdId calls from stacking requests.
        if ((disposable == null || disposable.isDisposed()) && contextRef.get() != null) {
            Context localContext = contextRef.get();
            // Load the advertising id off the main thread, retrying up to 3 times
            disposable = io.reactivex.Single.fromCallable(() -> AdvertisingIdent(localContext))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .retry(3L)
                    .doFinally(this::disposeJob)
                    .subscribe(info -> onAdIdReceived(localContext, info),
                            throwable -> onAdIdError(localContext, throwable));
        }
    }

    /**
     * A blocking call, which is why fetchAdId wraps it in fromCallable and runs it on the io
     * scheduler.
     */
    public static AdvertisingIdClient.Info AdvertisingIdent(Context localContext) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(localContext);
    }

    public static String getAdIdErrorMessage(Throwable throwable) {
        return "failed to get ADID" + Log.getStackTraceString(throwable);
    }

    /**
     * Reached through doFinally after success or error; disposing the stored subscription lets the
     * guard in fetchAdId start a later request.
     */
    private void disposeJob() throws Exception {
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }

    /**
     * The listener handles success only; the catch covers exceptions thrown while building the
     * request, not a task that fails later.
     */
    public final void fetchAppSetId(Context context) {
        try {
            LogManager.warn("AdvertisingUtils", AdvertisingIdManager::getRetrievingAppSetIdMessage);

            com.google.android.gms.appset.AppSet.getClient(context).getAppSetIdInfo().addOnSuccessListener(this::onAppSetIdReceived);

        } catch (Throwable throwable) {
            LogUtils2.debug("AdvertisingUtils", () -> getAppSetIdErrorMessage(throwable));
            ExceptionReporterHub.INSTANCE.reportNonFatal(throwable, "failed to get App Set ID");
        }
    }

    public static String getAppSetIdErrorMessage(Throwable throwable) {
        return "failed to get App Set ID:" + Log.getStackTraceString(throwable);
    }

    /**
     * Returns null rather than an empty string when the cached id is invalid, and that same call
     * starts a refresh.
     */
    public String getAdId() {
        String id = idStorage.getCachedId();
        if (isValidId(id)) {
            return id;
        }

        LogManager.warn("AdvertisingUtils", AdvertisingIdManager::getInvalidCachedIdMessage);
        fetchAdId();
        return null;
    }

    public static String getInvalidCachedIdMessage() {
        return "Cached Id is invalid, trying to Retrieve Advertising Id";
    }

    public static AdvertisingIdManager getInstance() {
        return instance;
    }

    /**
     * An id is valid only if it is non-blank and differs from the all-zero UUID string, so "" and
     * null both give false.
     */
    public static boolean isValidId(String id) {
        return !StringChecks.isBlank(id) && !("00000000-0000-0000-0000-000000000000").equals(id);
    }

    public static String getGotAppSetIdMessage() {
        return "Got App Set Id";
    }

    public static String getRetrievingAppSetIdMessage() {
        return "Retrieving App Set Id";
    }

    public static String getRetrievingAdIdMessage() {
        return "Retrieving Advertising Id in each boot";
    }

}
