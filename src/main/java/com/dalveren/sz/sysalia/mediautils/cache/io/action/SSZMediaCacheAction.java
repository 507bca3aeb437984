/*
 * Carries one cache read or write request. Builder collects the resource type, root directory,
 * file name, uuid, payload (a byte array or a stream), MD5, size limit and callbacks, and build
 * copies them into a new action. The action has only getters, so its fields cannot be reassigned
 * once it is built.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.action;

import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;

import java.io.InputStream;
import java.util.Arrays;

public class SSZMediaCacheAction {
    private int resType;
    private String rootDir;// root dir for resource
    private String fileName;// cacheKey
    private InputStream in;
    private ISSZMediaWriteCallback callback;
    private ISSZMediaReadCallback readCallback;
    private String uuid;
    /**
     * Zero when setCacheMaxSize was never called, since the builder field keeps the default long
     * value.
     */
    private long cacheMaxSize;
    private byte[] data;
    private String md5;

    @Override
    public String toString() {
        // The label says SSZMediaWriteAction for read actions too. readCallback is left out, and
        // Arrays.toString prints data in full, so a large payload yields a very long string.
        final StringBuilder sb = new StringBuilder("SSZMediaWriteAction{");
        sb.append("resType=").append(resType);
        sb.append(", rootDir='").append(rootDir).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", data=").append(Arrays.toString(data));
        sb.append(", cacheMaxSize=").append(cacheMaxSize);
        sb.append(", in=").append(in);
        sb.append(", callback=").append(callback);
        sb.append(", md5 =").append(md5);
        sb.append('}');
        return sb.toString();
    }

    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public byte[] getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the stream given to the builder; nothing in this class reads or closes it.
     */
    public InputStream getInputStream() {
        return in;
    }

    public String getMD5() {
        return md5;
    }

    public ISSZMediaReadCallback getReadCallback() {
        return readCallback;
    }

    public int getResType() {
        return resType;
    }

    public String getRootDir() {
        return rootDir;
    }

    public String getUuid() {
        return uuid;
    }

    public ISSZMediaWriteCallback getWriteCallback() {
        return callback;
    }

    /**
     * Each setter stores one value and returns this for chaining; fields left unset keep Java
     * defaults (0 or null), except _md5.
     */
    public static class Builder {
        private int _resType;
        private String _rootDir;// root dir for resource
        private String _fileName;// cacheKey
        private InputStream _in;
        private ISSZMediaWriteCallback _writeCallback;
        private ISSZMediaReadCallback _readCallback;
        private String _uuid;
        private long _cacheMaxSize;
        private byte[] _data;
        /**
         * Defaults to empty, so an action built without setMD5 returns an empty string from getMD5
         * rather than null.
         */
        private String _md5 = "";

        /**
         * Copies references, not contents: the action shares the builder's data array and stream,
         * and repeated build calls give separate actions holding the same values.
         */
        public SSZMediaCacheAction build() {
            SSZMediaCacheAction action = new SSZMediaCacheAction();
            action.resType = _resType;
            action.rootDir = _rootDir;
            action.uuid = _uuid;
            action.data = _data;
            action.fileName = _fileName;
            action.cacheMaxSize = _cacheMaxSize;
            action.in = _in;
            action.callback = _writeCallback;
            action.md5 = _md5;
            action.readCallback = _readCallback;
            return action;
        }

        public Builder setCacheMaxSize(long cacheMaxSize) {
            _cacheMaxSize = cacheMaxSize;
            return this;
        }

        public Builder setCallback(ISSZMediaWriteCallback callback) {
            _writeCallback = callback;
            return this;
        }

        public Builder setData(byte[] data) {
            _data = data;
            return this;
        }

        public Builder setFileName(String fileName) {
            _fileName = fileName;
            return this;
        }

        public Builder setInputStream(InputStream in) {
            _in = in;
            return this;
        }

        public Builder setReadCallback(ISSZMediaReadCallback readCallback) {
            _readCallback = readCallback;
            return this;
        }

        public Builder setResType(int resType) {
            _resType = resType;
            return this;
        }

        public Builder setRootDir(String rootDir) {
            _rootDir = rootDir;
            return this;
        }

        public Builder setUUID(String uuid) {
            _uuid = uuid;
            return this;
        }

        public Builder setMD5(String md5) {
            _md5 = md5;
            return this;
        }
    }
}
