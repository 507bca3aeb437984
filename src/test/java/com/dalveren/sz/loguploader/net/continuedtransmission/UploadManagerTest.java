package com.dalveren.sz.loguploader.net.continuedtransmission;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalveren.sz.loguploader.LogEnvironment;
import com.dalveren.sz.loguploader.UploaderParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.http.HttpRequester;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {

    /** Progress saved by an upload of another file that stopped midway is not resumed by a new file. */
    @Test
    public void aNewFileStartsAtItsFirstChunkUnderANewUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogEnvironment.params = new UploaderParameter();
        LogEnvironment.params.setUploadLogHost("http://upload.test/");
        BlockingQueue<Request> sent = new LinkedBlockingQueue<>();
        HttpRequester requester = new HttpRequester();
        requester.setHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("busy")
                    .body(ResponseBody.create(null, "")).build();
        }).build());
        UploadManager uploader = new UploadManager(app, requester);
        uploader.prefs.putInt("KEY_LAST_CHUNK", 1);
        uploader.prefs.putInt("KEY_LAST_UPLOAD_ID", 7);
        File file = new File(app.getCacheDir(), "Log.zip");
        Files.write(file.toPath(), new byte[300000]);

        uploader.startUpload(file.getPath(), 3);

        MultipartBody body = (MultipartBody) sent.poll(10, TimeUnit.SECONDS).body();
        Buffer partIndex = new Buffer();
        body.part(1).body().writeTo(partIndex);
        Buffer uploadId = new Buffer();
        body.part(3).body().writeTo(uploadId);
        assertEquals("0", partIndex.readUtf8());
        assertEquals("0", uploadId.readUtf8());
        LogEnvironment.params = null;
    }
}
