package com.dalveren.mms.mmsgenericuploader.okhttp;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.HttpRequest;
import com.amazonaws.http.HttpResponse;
import com.amazonaws.http.UrlHttpClient;

import java.io.IOException;

import logging.Logger;

/**
 * The S3 client's HTTP stack on HttpURLConnection (the SDK's UrlHttpClient), used for S3 modes 3
 * and 4 and as the fallback of S3OkHttpClient; the mode and the biz id it runs for go into the
 * request log.
 */
public class S3HttpClientFactory extends UrlHttpClient {
    public int useOkhttp;
    public int taskId;

    public S3HttpClientFactory(ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
    }

    public void setUseOkhttp(int useOkhttp) {
        this.useOkhttp = useOkhttp;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws IOException {
        Logger.getInstance().log("debug", "MMSGU_S3HttpClient", "S3HttpClientFactory", "execute",
                "url:" + request.getUri() + ", mode:" + useOkhttp + ", biz:" + taskId,
                Thread.currentThread().getName());
        return super.execute(request);
    }
}
