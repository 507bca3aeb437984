/*
 * Runs one endpoint-config fetch and owns its retry policy. fetchEndPointList returns early when
 * offline or when EndRetriverCache says a request is in flight. Otherwise it builds a body with a
 * fresh cid and hands it to EndpointFetcher together with an anonymous callback. Success passes
 * the model to EndRetriverCache on the SDK executor. Failure either schedules another fetch after
 * a linearly growing delay or, once attempts run out, resets the counters and schedules the
 * regular interval. retryCount and accumulatedRetryCount live on this instance across scheduled
 * fetches, and a count of zero makes the fetcher reload its domain config and start at the first
 * domain.
 */
package endpoint.fetch;

import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.model.ConfigModel;
import com.dalveren.sz.endpoint.endpointservice.model.EndRetriverCache;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import app.device.MmsLog;
import app.device.MmsSdkUtils;
import app.network5.RequestBodyUtils;

import mmc.endpoint.SessionTracker;

import java.util.UUID;

public class EndpointFetchProcess {
    private static final String TAG = "GetEndPointProcess";

    // 这里需要注意，重试也是独立的，即第一次请求、重试逻辑都内聚在本类
    public int retryCount = 0;
    // 累积重试次数，包括每一次的重试
    public int accumulatedRetryCount = 0;
    /**
     * Outer listener; it only receives onFailure, on a final failure while EndRetriverCache has no
     * cached data.
     */
    public EndpointFetcher.FetchCallback callback;

    /**
     * Kept for the life of this object because its domain config and current domain index carry
     * over between retries.
     */
    public EndpointFetcher fetcher = new EndpointFetcher();

    /**
     * 从服务器获取获取endPoint netWork call
     */
    public void fetchEndPointList(final int triggerScene) {
        MmsLog.logInformation(TAG, "GetEndPointProcess getEndPointList");
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }
        if (EndRetriverCache.getInstance().isInRequestingEndPointData()) {
            MmsLog.logInformation(TAG, "getEndPointList is in requesting");
            return;
        }
        // A fresh cid per call: a random UUID with the dashes removed, 32 hex characters.
        String mCid = UUID.randomUUID().toString().replaceAll("-", "");
        String requestBody = RequestBodyUtils.buildRequestBody(SessionTracker.getCode(), 0, mCid);
        // The attempt count passed along is accumulatedRetryCount when a domain config is loaded,
        // else retryCount. The fetcher uses it to decide whether to reload the config and whether
        // this is the last attempt to report.
        fetcher.requestEndPointData(requestBody, new EndpointFetcher.FetchCallback() {
            @Override
            public void onSuccess(int action, ConfigModel data) {
                if (data == null) {
                    MmsLog.logError(TAG, "getEndPointList empty data");
                    return;
                }
                MmsLog.logInformation(TAG, "onEndPointGetSuc：" + new Gson().toJsonTree(data).toString());
                // The cache update runs on the SDK executor, off the network callback thread, and
                // updateMemory catches Throwable so a failure is logged rather than kept silently
                // in the Future.
                MmsSdkUtils.getExecutorService().submit(() -> {
                    updateMemory(action, data);
                });
            }

            private void updateMemory(int action, ConfigModel data) {
                try {
                    updateMemoryData(action, data);
                } catch (Throwable e) {
                    MmsLog.logError(TAG, "updateMemory, error = " + e.toString());
                }
            }

            @Override
            public void onFailure(int error) {
                if (fetcher.hasApiDomainConfig()) {
                    int singleDomainRetryCountLimit = fetcher.getApiDomainConfig().first.singleRetryCnt;
                    int domainListSize = fetcher.getApiDomainConfig().first.list.size();

                    MmsLog.logError(TAG, "onEndGetGetFail has apiDomainConfig, accumulatedRetryCount:" + accumulatedRetryCount
                            + ", currentDomainRetryCount:" + retryCount + ", singleDomainRetryCountLimit:" + singleDomainRetryCountLimit
                            + ", currentDomainIndex:" + fetcher.getCurrentDomainIndex() + ", domainListSize:" + domainListSize);

                    // Domain mode, e.g. two domains with singleRetryCnt 1: a failure at index 0
                    // sets retryCount to 1 with a delay of one period; the next failure moves to
                    // index 1 with two periods; then retryCount becomes 1 with three periods; then
                    // index 2 equals the size, so counters and index reset and the final failure
                    // runs after four attempts.
                    if (fetcher.getCurrentDomainIndex() < domainListSize) {
                        if (retryCount < singleDomainRetryCountLimit) {
                            retryCount ++;
                            accumulatedRetryCount ++;
                            // 每次重试下时间要线性增长
                            retryOnSingleFail(accumulatedRetryCount);
                        } else {
                            // 当前域名重试次数达到上限，切换到下一个域名
                            int nextDomainIndex = fetcher.getCurrentDomainIndex() + 1;
                            fetcher.setCurrentDomainIndex(nextDomainIndex);

                            if (nextDomainIndex < domainListSize) {
                                retryCount = 0;
                                accumulatedRetryCount ++;
                                // 每次重试下时间要线性增长
                                retryOnSingleFail(accumulatedRetryCount);
                            } else {
                                // 所有域名都试过了
                                // 重置状态
                                retryCount = 0;
                                accumulatedRetryCount = 0;
                                // 重置到第一个域名
                                fetcher.setCurrentDomainIndex(0);
                                retryOnFinalFail(error);
                            }
                        }
                    } else {
                        // 所有域名都试过了
                        // 重置状态
                        retryCount = 0;
                        accumulatedRetryCount = 0;
                        // 重置到第一个域名
                        fetcher.setCurrentDomainIndex(0);
                        retryOnFinalFail(error);
                    }

                    return;
                }
                MmsLog.logError(TAG, "onEndGetGetFail：" + retryCount + " " + EndRetriverCache.getInstance().getNetworkFailRetryCount());
                // Without a domain config, e.g. limit 3: failures schedule delays of one, two and
                // three periods, and the fourth failure resets retryCount and ends the cycle.
                if (retryCount < EndRetriverCache.getInstance().getNetworkFailRetryCount()) {
                    retryCount++;
                    retryOnSingleFail(retryCount);
                } else {
                    retryCount = 0;
                    retryOnFinalFail(error);
                }
            }
        }, fetcher.hasApiDomainConfig() ? accumulatedRetryCount : retryCount, triggerScene);
    }

    /**
     * Calls the outer callback only when nothing is cached, so an existing config keeps being used
     * silently; either way another fetch is scheduled after the cache's interval time.
     */
    public final void retryOnFinalFail(int error) {
        if (null == EndRetriverCache.getInstance().getCacheData()) {
            if (null != callback) {
                callback.onFailure(error);
            }
        }
        MmsLog.logError(TAG, "retryOnFinalFail error=" + error + ", start delay " + EndRetriverCache.getInstance().getIntervalTime() + "ms");
        FolderMapHolder.getInstance().scheduleFetch(EndRetriverCache.getInstance().getIntervalTime());
    }

    public final void retryOnSingleFail(int retryCount) {
        // The delay grows linearly with the count, e.g. count 3 gives three periods; the count is
        // widened to long before multiplying.
        long delayTime = EndRetriverCache.getInstance().getNetworkFailRetryPeriod() * (long) retryCount;
        MmsLog.logError(TAG, "retryOnSingleFail start delay " + delayTime + "ms");
        FolderMapHolder.getInstance().scheduleFetch(delayTime);
    }

    /**
     * Sets both counters to the same value; zero makes the next fetch start a new cycle, since the
     * fetcher then reloads the domain config at index 0.
     */
    public void setRetryCount(int retryCount) {
        MmsLog.logInformation(TAG, "setRetryCount " + retryCount);
        this.retryCount = retryCount;
        this.accumulatedRetryCount = retryCount;
    }

    /**
     * 更新内存缓存
     *
     * @param action action
     * @param data   数据
     */
    public final void updateMemoryData(int action, ConfigModel data) {
        EndRetriverCache.getInstance().updateMemoryData(action, data);
    }

    public void setCallback(EndpointFetcher.FetchCallback callback) {
        this.callback = callback;
    }
}
