// Stand-in for the YouMe voice engine's callback interface (native SDK, not served).
package com.norravo.voiceengine;

public interface RTCCallBackInterface {
    void onEvent(int eventType, int errorCode, String roomId, Object param);

    void onBroadcast(int type, String fromUserID, String roomID, String command, String param);

    void onStatic(int argStaticsType, int argInterval, String argParam);

    void onRequestRestAPI(int requestID, int errorCode, String query, String body);

    void onAVStatisticNew(int argStaticsType, String argUserId, int argAudioType, String argParam);

    void onDetectNetWorkComplete(boolean result, String strResult);

    void onMemberChange(String roomId, MemberChange[] userIds, boolean isUpdata);

    void onUploadLog(int logLevel, String strLog);
}
