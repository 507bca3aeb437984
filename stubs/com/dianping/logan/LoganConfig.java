// Stand-in for Meituan's Logan log library's config (com.dianping.logan, no registry serves it): holds what the builder is given.
package com.dianping.logan;

public class LoganConfig {
    String mCachePath;
    String mPathPath;
    byte[] mEncryptKey16;
    byte[] mEncryptIv16;
    long mDay;

    public static final class Builder {
        private final LoganConfig mConfig = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            mConfig.mCachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            mConfig.mPathPath = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            mConfig.mEncryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            mConfig.mEncryptIv16 = encryptIv16;
            return this;
        }

        public Builder setDay(long day) {
            mConfig.mDay = day;
            return this;
        }

        public LoganConfig build() {
            return mConfig;
        }
    }
}
