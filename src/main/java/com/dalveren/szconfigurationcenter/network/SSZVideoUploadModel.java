/*
 * Configuration that decides whether a video that failed to upload should be uploaded again.
 * isVideoUploadNead checks in a fixed order: users in userIdList always pass, then the Wi-Fi
 * requirement, the type-5 rollout switch, the size limit and the error-code list are checked. Any
 * exception makes the answer false.
 */
package com.dalveren.szconfigurationcenter.network;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

@Keep
public class SSZVideoUploadModel implements Serializable {
    public SSZCommonSwitchModel sszCommonSwitchModel;

    public List<Integer> codeList;
    public List<Long> userIdList;
    public int fsizeMax;
    //是否需要wifi上传
    public boolean isNeadWifi;
    //上传文件大小
    public int failFileSize;

    public SSZVideoUploadModel() {
        sszCommonSwitchModel = new SSZCommonSwitchModel();
        codeList = new ArrayList<>();
        userIdList = new ArrayList<>();
        // Defaults: a limit of 1048576 compared directly with fileSize, Wi-Fi required, and no
        // codes or users listed.
        fsizeMax = 1048576;
        isNeadWifi = true;
        failFileSize = 0;
    }

    /*
     * @param code 错误码
     * @param fileSize 文件大小
     * @param isWifi 是否有wifi
     */
    public boolean isVideoUploadNead(int code, int fileSize, boolean isWifi) {
        try {
            Logger2.e("FailedVideoUpload", " isVideoUploadNead  code " + code + " fileSize  " + fileSize + " isWifi " + isWifi + "  failFileSize：" + failFileSize);
            Logger2.e("FailedVideoUpload", " isVideoUploadNead  codeList " + codeList.toString() + " fsizeMax  " + fsizeMax + " isNeadWifi " + isNeadWifi);
            Logger2.e("FailedVideoUpload", " isVideoUploadNead useInfoMap " + sszCommonSwitchModel.useInfoMap.toString());
            Logger2.e("FailedVideoUpload", " isVideoUploadNead  userIdList " + userIdList.toString());

            long currUserId = CommonUtilsApi.getUserId();
            // The long is boxed to Long, so indexOf matches entries in the List<Long>. Listed
            // users skip every later check, including the Wi-Fi check.
            if (userIdList.indexOf(currUserId) > -1) {
                return true;
            }

            if (isNeadWifi && !isWifi) {
                return false;
            }

            if (sszCommonSwitchModel.getSwitchValue(5) != 1) {
                return false;
            }

            // A file exactly at fsizeMax is still allowed.
            if (fileSize > fsizeMax) {
                return false;
            }

            // With an empty codeList, every user who is not listed is refused.
            if (codeList.indexOf(code) < 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * failFileSize is only logged and returned; isVideoUploadNead does not compare anything
     * against it.
     */
    public int getFailFileSize() {
        return failFileSize;
    }
}
