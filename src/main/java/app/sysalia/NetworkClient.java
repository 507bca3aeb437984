package app.sysalia;

import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

/**
 * A callback contract around SSZNetWorkResult: a synchronous get, plus completion and progress
 * notices, each keyed by URL.
 */
public interface NetworkClient {
    SSZNetWorkResult get(String url);

    void onComplete(String url, SSZNetWorkResult result);

    void onResult(String url, SSZNetWorkResult result, int progress);
}
