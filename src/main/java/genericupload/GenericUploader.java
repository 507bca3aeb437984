package genericupload;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads one batch of files for a biz, one file after the other, as multipart POSTs to the
 * upload address the biz saved under the biz value "upload_url" (UploadSettingUtils.getBizValue);
 * no address is built in, so without that value every batch ends with code 11002. The biz's
 * params go along as form fields. A file's URL is the response's Location header, else the
 * address it was posted to.
 */
public class GenericUploader {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final int bizId;
    private volatile Call currentCall;
    private volatile boolean canceled;

    private GenericUploader(int bizId) {
        this.bizId = bizId;
    }

    public static GenericUploader create(int bizId, Context context) {
        return new GenericUploader(bizId);
    }

    /** Stops the running batch; its listener gets code 51001. */
    public void cancel() {
        canceled = true;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    public void upload(final FileInfoSet fileInfoSet, final UploadListener listener) {
        canceled = false;
        EXECUTOR.execute(() -> {
            EndInfo endInfo = run(fileInfoSet, listener);
            if (listener != null) {
                listener.onComplete(endInfo);
            }
        });
    }

    private EndInfo run(FileInfoSet set, UploadListener listener) {
        EndInfo endInfo = new EndInfo();
        endInfo.mimeType = set != null ? set.mimeType : UploadDef.MimeType.UNDEFINE;
        endInfo.results = new ArrayList<>();
        if (set == null || set.files == null || set.files.isEmpty()) {
            endInfo.retCode = 11001;
            endInfo.message = "file info is null";
            return endInfo;
        }
        String url = UploadSettingUtils.getBizValue(bizId, "upload_url");
        if (TextUtils.isEmpty(url)) {
            endInfo.retCode = 11002;
            endInfo.message = "no upload url set for biz " + bizId;
            return endInfo;
        }
        final long totalSize = totalSize(set.files);
        long sentBefore = 0;
        for (int i = 0; i < set.files.size(); i++) {
            if (canceled) {
                endInfo.retCode = 51001;
                endInfo.message = "User cancel upload!";
                return endInfo;
            }
            UploadFileItem item = set.files.get(i);
            BaseUploadResult result = uploadOne(url, item, i, sentBefore, totalSize, listener);
            if (result.retCode != 0) {
                endInfo.retCode = canceled ? 51001 : result.retCode;
                endInfo.message = result.descMsg;
                return endInfo;
            }
            endInfo.results.add(result);
            sentBefore += result.fileSize;
        }
        endInfo.retCode = 0;
        endInfo.message = "success";
        return endInfo;
    }

    private static long totalSize(List<UploadFileItem> files) {
        long total = 0;
        for (UploadFileItem item : files) {
            if (item != null && item.path != null) {
                total += new File(item.path).length();
            }
        }
        return total;
    }

    private BaseUploadResult uploadOne(String url, UploadFileItem item, final int index, final long sentBefore,
                                       final long totalSize, final UploadListener listener) {
        BaseUploadResult result = new BaseUploadResult();
        File file = item == null || item.path == null ? null : new File(item.path);
        if (file == null || !file.isFile()) {
            result.retCode = 11001;
            result.descMsg = "file not found: " + (item == null ? null : item.path);
            return result;
        }
        result.fileSize = file.length();
        String name = item.names != null && !item.names.isEmpty() && !TextUtils.isEmpty(item.names.get(0))
                ? item.names.get(0) : file.getName();
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        UploadExtras extras = UploadSettingUtils.getBizConfig(bizId);
        if (extras != null && extras.params != null) {
            for (java.util.Map.Entry<String, String> e : extras.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        form.addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RequestBody body = new CountingBody(form.build()) {
            @Override
            void onSent(long sent) {
                if (listener != null) {
                    long done = Math.min(sentBefore + sent, totalSize);
                    listener.onProgress(done, totalSize);
                    listener.onFileProgress(done, totalSize, index);
                }
            }
        };
        OkHttpClient client = OkHttpCreator.getInstance().getOkHttpClient(bizId, MMSRequest.RequestType.File_Transfer_Request);
        long start = System.currentTimeMillis();
        currentCall = client.newCall(new Request.Builder().url(url).post(body).build());
        try (Response response = currentCall.execute()) {
            result.uploadTime = System.currentTimeMillis() - start;
            result.sdkCode = response.code();
            if (!response.isSuccessful()) {
                result.retCode = response.code();
                result.descMsg = "upload failed, http " + response.code();
                return result;
            }
            String location = response.header("Location");
            okhttp3.HttpUrl resolved = TextUtils.isEmpty(location) ? null : response.request().url().resolve(location);
            String fileUrl = resolved == null ? response.request().url().toString() : resolved.toString();
            result.retCode = 0;
            result.descMsg = "success";
            result.originUrl = fileUrl;
            result.imageUrl = fileUrl;
            result.videoUrl = fileUrl;
            String[] segments = fileUrl.split("/");
            result.fileId = segments[segments.length - 1];
            result.vid = result.fileId;
            result.videoSizeBase = result.fileSize;
        } catch (IOException e) {
            result.retCode = canceled ? 51001 : 11003;
            result.descMsg = String.valueOf(e.getMessage());
        } finally {
            currentCall = null;
        }
        return result;
    }

    /** Request body that reports the bytes written so far. */
    private abstract static class CountingBody extends RequestBody {
        private final RequestBody delegate;

        CountingBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        abstract void onSent(long sent);

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long sent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    onSent(sent);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
