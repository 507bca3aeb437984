package com.dalveren.android.download.impl.wm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dalveren.android.download.service.config.DownloadTaskConfig;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadWorkerTest {

    private static final String DOWNLOAD_TAG = "WorkerBuilder.DownloadTag";

    /** What the download engine was asked to run; the engine runs nothing, so no request leaves. */
    private static final List<DownloadTask> enqueued = new ArrayList<>();

    private static boolean okDownloadSet;

    /** OkDownload is a singleton that is set once a sandbox. */
    private static void setUpOkDownload() {
        if (!okDownloadSet) {
            okDownloadSet = true;
            OkDownload.setSingletonInstance(new OkDownload.Builder(RuntimeEnvironment.getApplication())
                    .downloadDispatcher(new DownloadDispatcher() {
                        @Override
                        public void enqueue(DownloadTask[] tasks) {
                            Collections.addAll(enqueued, tasks);
                        }
                    }).build());
        }
    }

    private DownloadWorker worker(String tag, Data input) {
        return new DownloadWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), input, Collections.singletonList(tag),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
    }

    private static Data configData(DownloadTaskConfig config) {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return new Data.Builder().putByteArray("DownloadTaskConfigs", bytes).build();
    }

    @Test
    public void aDownloadTaggedWorkHandsItsConfigToTheDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        setUpOkDownload();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        Data input = configData(new DownloadTaskConfig("https://cdn.example/menu.pdf",
                new File(app.getCacheDir(), "menu.pdf")));

        // the service has no record of this download yet: the worker ends its work request, done
        assertEquals(ListenableWorker.Result.success(), worker(DOWNLOAD_TAG, input).doWork());
    }

    @Test
    public void workWithoutTheDownloadTagOrWithoutAConfigFails() {
        Data input = configData(new DownloadTaskConfig("https://cdn.example/a.zip", new File("/tmp/a.zip")));

        assertEquals(ListenableWorker.Result.failure(), worker("other", input).doWork());
        assertEquals(ListenableWorker.Result.failure(), worker(DOWNLOAD_TAG, Data.EMPTY).doWork());
    }

    @Test
    public void aPausedDownloadIsHandedToTheEngineToGoOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setUpOkDownload();
        String url = "https://cdn.example/banner.zip";
        File file = new File(app.getCacheDir(), "banner.zip");
        file.createNewFile();
        // 10 of its 100 bytes are on disk: the download is idle, not done
        DownloadTask paused = new DownloadTask.Builder(url, Uri.fromFile(file)).build();
        BreakpointInfo info = OkDownload.with().breakpointStore().createAndInsert(paused);
        info.addBlock(new BlockInfo(0, 100, 10));
        OkDownload.with().breakpointStore().update(info);

        assertEquals(ListenableWorker.Result.success(),
                worker(DOWNLOAD_TAG, configData(new DownloadTaskConfig(url, file))).doWork());
        assertEquals(1, enqueued.size());
        assertEquals(paused.getId(), enqueued.get(0).getId());
    }
}
