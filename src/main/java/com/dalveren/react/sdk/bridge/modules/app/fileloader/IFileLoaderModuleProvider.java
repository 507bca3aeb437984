/*
 * Contract for loading a text asset: takes a JSON request string, resolves FileData, and may throw
 * any exception to its caller.
 */
package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

public interface IFileLoaderModuleProvider {
    void loadTextAsset(String data, PromiseResolver<FileData> promise) throws Exception;
}
