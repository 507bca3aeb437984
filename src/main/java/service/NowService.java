package service;

import appconfig2.EnvironmentListener;

/**
 * The host's environment listener when it also opens channels that the Now app does not own.
 */
public interface NowService extends EnvironmentListener {
    ChannelHost getChannelHost();

    interface ChannelHost {
        void openChannel(String channelTarget, int type);
    }
}
