// Stand-in for the YouMe voice engine's API (native SDK, not served): no engine, every request is
// refused (-1), nothing is joined and no event is ever called back.
package com.norravo.voiceengine;

public class api {
    private static final int NOT_AVAILABLE = -1;

    public static void SetCallback(RTCCallBackInterface callback) {
    }

    public static int setConfig(String sdkValidDomain, String qosReportDomain, String apiDomain, String backupIp) {
        return NOT_AVAILABLE;
    }

    public static int init(String appKey, String appSecret, int serverRegionId, String extServerRegionName,
            boolean useHttps, String[] extras, int flags, boolean debug) {
        return NOT_AVAILABLE;
    }

    public static void unInit() {
    }

    public static void setInitNetworkTimeoutSecond(int seconds) {
    }

    public static void setUseMobileNetworkEnabled(boolean enabled) {
    }

    public static int setExitCommModeWhenHeadsetPlugin(boolean exit) {
        return NOT_AVAILABLE;
    }

    public static void setOutputToSpeaker(boolean speaker) {
    }

    public static void setSpeakerMute(boolean mute) {
    }

    public static void setMicrophoneMute(boolean mute) {
    }

    public static boolean getMicrophoneMute() {
        return false;
    }

    public static void setVolume(int volume) {
    }

    public static void getChannelUserList(String channelId, int maxCount, boolean notifyMemberChange) {
    }

    public static int detectNetworkQuality(int duration, int overTime, int interval, int packSize) {
        return NOT_AVAILABLE;
    }

    public static void stopDetectNetworkQuality() {
    }

    public static boolean isInChannel(String channelId) {
        return false;
    }

    public static boolean isJoined() {
        return false;
    }

    public static void setTokenV3(String token, long timestamp) {
    }

    public static int joinChannelSingleMode(String userId, String channelId, int role) {
        return NOT_AVAILABLE;
    }

    public static int leaveChannelAll() {
        return NOT_AVAILABLE;
    }
}
