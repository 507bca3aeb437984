// Stand-in for ByteDance's ShadowHook (inline-hook SDK, not served): keeps the config; init hooks nothing.
package com.bytedance.shadowhook;

public final class ShadowHook {
    public enum Mode { SHARED, UNIQUE }

    public interface ILibLoader {
        void loadLibrary(String libName);
    }

    public static final class Config {
        final Mode mode;
        final boolean debuggable;
        final boolean recordable;
        final ILibLoader libLoader;

        Config(Mode mode, boolean debuggable, boolean recordable, ILibLoader libLoader) {
            this.mode = mode;
            this.debuggable = debuggable;
            this.recordable = recordable;
            this.libLoader = libLoader;
        }
    }

    public static final class ConfigBuilder {
        private Mode mode = Mode.SHARED;
        private boolean debuggable;
        private boolean recordable;
        private ILibLoader libLoader;

        public ConfigBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public ConfigBuilder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public ConfigBuilder setRecordable(boolean recordable) {
            this.recordable = recordable;
            return this;
        }

        public ConfigBuilder setLibLoader(ILibLoader libLoader) {
            this.libLoader = libLoader;
            return this;
        }

        public Config build() {
            return new Config(mode, debuggable, recordable, libLoader);
        }
    }

    private static Config config;

    /** Keeps the config; 0 is success. */
    public static synchronized int init(Config cfg) {
        config = cfg;
        return 0;
    }
}
