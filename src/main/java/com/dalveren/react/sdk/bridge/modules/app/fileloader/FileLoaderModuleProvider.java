/*
 * Reads a text file named in a JSON request and resolves its content as FileData. The app's
 * sandbox path comes from ReactManagerService, looked up by the app record of this context.
 * Asset-style sandbox paths are read through the Android AssetManager. Other paths are read from
 * disk only after the base and the requested file are made canonical and the file is checked to
 * lie under the base.
 */
package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import kotlin.io.FilesKt;
import kotlin.io.ByteStreamsKt;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class FileLoaderModuleProvider implements IFileLoaderModuleProvider {
    private static final String TAG = "FileLoaderModuleProvider";
    private ReactApplicationContext reactContext;
    public FileLoaderModuleProvider(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    private byte[] fromPath(String path) throws Exception {
        String mAssetPath = ReactManagerService.get()
                .getAppSandboxPath(ReactManagerService.get().getAppRecord(reactContext));

        ReactLog.d(TAG, "mAssetPath: " + mAssetPath);
        ReactLog.d(TAG, "readFile fromPath: " + path);

        if (mAssetPath.startsWith("assets://")) {
            path =
                    mAssetPath + File.separator + path;
            path = path.replace("assets://", "");
            InputStream inputStream = reactContext.getAssets().open(path);
            return ByteStreamsKt.readBytes(inputStream);
        } else if (mAssetPath.startsWith("file:///android_asset")) {
            // In this branch the requested path is opened as given, without the sandbox prefix.
            InputStream inputStream = reactContext.getAssets().open(path);
            return ByteStreamsKt.readBytes(inputStream);
        }

        // Canonical paths resolve ".." and symbolic links. A name like "../x" therefore lands
        // outside base and fails the check below.
        File base = new File(mAssetPath + File.separator).getCanonicalFile();
        path =
                mAssetPath + File.separator + path;
        File file = new File(path).getCanonicalFile();
        if (!isInside(base, file)) {
            throw new IOException("File is outside the app sandbox: " + path);
        }
        return FilesKt.readBytes(file);
    }

    private static boolean isInside(File base, File target) {
        String basePath = base.getPath();
        // The trailing separator stops a sibling such as "/data/app10" from matching base
        // "/data/app1".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getPath().startsWith(basePath);
    }

    @Override
    public void loadTextAsset(String data, PromiseResolver<FileData> promise) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        // getString throws when "filename" is missing, and the exception propagates to the caller.
        String filepath = jsonObject.getString("filename");
        // Read failures from fromPath, including the sandbox check, are thrown to the caller and
        // are not resolved as status 0.
        byte[] content = fromPath(filepath);
        try {
            // Only an UnsupportedEncodingException, a subclass of IOException, can reach the
            // catch, which resolves null text with status 0.
            String textString = new String(content, "UTF-8");
            promise.resolve(new FileData(textString, 1));
        } catch (IOException e) {
            promise.resolve(new FileData(null, 0));
        }
    }
}
