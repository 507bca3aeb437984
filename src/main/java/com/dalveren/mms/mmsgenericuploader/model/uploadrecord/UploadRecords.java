/*
 * Keeps a short per-uploader history of upload outcomes and decides from it whether one uploader
 * should be treated as failing. Image results go in one map, and video and audio results share a
 * second map. addUploadRecords appends a result through UploadRecord.addResult.
 * isCloudServiceExistException asks that record for an ExceptionReason, and in the
 * NETWORK_EXCEPTION case it also checks the other uploaders' success rates. Each UploadRecord
 * keeps an error count and two streak counters in step with its result list, and drops results
 * older than a configured window before it adds or evaluates.
 */
package com.dalveren.mms.mmsgenericuploader.model.uploadrecord;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadRecords implements Serializable {
    public static final String TAG = "MMSGU_UploadRecords";

    /**
     * Keys are the uploader strings passed to addUploadRecords; the names image and video are also
     * the keys UploadRecordsSerializer writes and UploadRecordsDeserializer reads.
     */
    @SerializedName("image")
    private final HashMap<String, UploadRecord> mAllImageUploadRecords = new HashMap<>();
    /**
     * Holds both VIDEO and AUDIO records, so audio and video results for the same uploader key
     * share one history and one set of counters.
     */
    @SerializedName("video")
    private final HashMap<String, UploadRecord> mAllVideoUploadRecords = new HashMap<>();
    /**
     * Only addUploadRecords and isCloudServiceExistException take this lock; the map getters
     * return the maps without it.
     */
    private final Object mAccessLock = new Object();

    /**
     * Records one outcome, where errCode 0 means success, under uploaderType in the map chosen by
     * content type. oldStatus is accepted but not forwarded in any way that addResult reads. A
     * null MimeType, or one other than IMAGE, VIDEO or AUDIO, is ignored.
     */
    public void addUploadRecords(int oldStatus, String uploaderType,
                                 int errCode, UploadDef.MimeType uploadContentType) {
        synchronized (mAccessLock) {
            HashMap<String, UploadRecord> allUploadRecords = null;
            if (uploadContentType == UploadDef.MimeType.IMAGE) {
                allUploadRecords = mAllImageUploadRecords;
            } else if (uploadContentType == UploadDef.MimeType.VIDEO
                    || uploadContentType == UploadDef.MimeType.AUDIO) {
                allUploadRecords = mAllVideoUploadRecords;
            }
            if (allUploadRecords == null) {
                return;
            }

            UploadRecord uploadRecord = null;
            if (allUploadRecords.containsKey(uploaderType)) {
                uploadRecord = allUploadRecords.get(uploaderType);
            }
            // The first result for an uploader creates its record; when the record already exists,
            // put stores the same object again and changes nothing.
            if (uploadRecord == null) {
                uploadRecord = new UploadRecord();
            }
            uploadRecord.addResult(oldStatus, errCode);
            allUploadRecords.put(uploaderType, uploadRecord);
        }
    }

    /**
     * With fewer than two uploaders in the map this returns false, so a lone uploader is never
     * flagged, and an unknown uploaderId also gives false.
     */
    public synchronized boolean isCloudServiceExistException(String uploaderId, UploadDef.MimeType mimeType) {
        synchronized (mAccessLock) {
            HashMap<String, UploadRecord> allUploadRecords = null;
            if (mimeType == UploadDef.MimeType.IMAGE) {
                allUploadRecords = mAllImageUploadRecords;
            } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
                allUploadRecords = mAllVideoUploadRecords;
            }

            if (allUploadRecords == null || allUploadRecords.size() <= 1) {
                return false;
            }
            UploadRecord uploadRecord = allUploadRecords.get(uploaderId);
            if (uploadRecord == null) {
                return false;
            }
            // evaluateExceptionReason prunes expired results first, so the streaks compared here
            // cover only the configured window.
            ExceptionReason exceptionReason = uploadRecord.evaluateExceptionReason();
            if (exceptionReason == ExceptionReason.CONNECT_EXCEPTION) {
                return true;
            }
            // NETWORK_EXCEPTION counts only if every other uploader's success rate is at least
            // 0.5. For example, if the others have rates 0.7 and 0.4, then 0.4 < 0.5 and the
            // result is false. Records with no results report 1.0 and never block.
            if (exceptionReason == ExceptionReason.NETWORK_EXCEPTION) {
                boolean isExist = true;
                for (String key : allUploadRecords.keySet()) {
                    if (TextUtils.equals(key, uploaderId)) {
                        continue;
                    }
                    UploadRecord record = allUploadRecords.get(key);
                    if (record != null && record.successRate() < 0.5) {
                        isExist = false;
                        break;
                    }
                }
                return isExist;
            }
        }
        return false;
    }

    /**
     * These three codes also extend the connect streak; every nonzero code extends the upload-fail
     * streak.
     */
    private static boolean isConnectFailedErrCode(int errCode) {
        return (errCode == 91001 || errCode == 91002 || errCode == 91003);
    }

    /**
     * Returns the live map, which the serializer reads and the deserializer fills directly.
     */
    public HashMap<String, UploadRecord> getAllImageUploadRecords() {
        return mAllImageUploadRecords;
    }

    public HashMap<String, UploadRecord> getAllVideoUploadRecords() {
        return mAllVideoUploadRecords;
    }

    @Override
    public String toString() {
        return "UploadRecords{" +
                "mAllImageUploadRecords=" + mAllImageUploadRecords +
                '\n' +
                "mAllVideoUploadRecords=" + mAllVideoUploadRecords +
                '}';
    }

    /**
     * Result of evaluateExceptionReason; CONNECT_EXCEPTION is tested before NETWORK_EXCEPTION, so
     * it wins when both thresholds are reached.
     */
    public enum ExceptionReason {
        OK, CONNECT_EXCEPTION, NETWORK_EXCEPTION
    }

    /**
     * uploadResults is in time order and capped at 10. errCount equals the number of nonzero codes
     * in that list. The two streak counters count trailing failures since the last success.
     */
    public static class UploadRecord {
        public List<UploadResult> uploadResults = new ArrayList<UploadResult>();
        public int errCount;
        public int continuousConnectErrCount;
        public int continuousUploadFailErrCount;

        public void addResult(int oldStatus, int errCode) {
            int duration = UploadSettingUtils.getUploadRecordExpiredDuration();
            // The duration is subtracted from currentTimeMillis, so it is in milliseconds; results
            // stamped at or before this cutoff are removed before the new one is added.
            long expiredTimestamp = System.currentTimeMillis() - duration;
            int tolerableContinuousUploadFailCount = UploadSettingUtils.getTolerableContinuousUploadFailCount();
            pruneExpiredResults(expiredTimestamp, tolerableContinuousUploadFailCount);
            UploadResult result = new UploadResult();
            result.timestamp = System.currentTimeMillis();
            result.errCode = errCode;
            uploadResults.add(result);
            if (errCode != 0) {
                errCount++;
                continuousUploadFailErrCount++;
                // A failure with a code outside isConnectFailedErrCode leaves the connect streak
                // as it was.
                if (isConnectFailedErrCode(errCode)) {
                    continuousConnectErrCount++;
                }
            } else {
                continuousConnectErrCount = 0;
                continuousUploadFailErrCount = 0;
            }
            // This evicts the oldest result and keeps errCount matching the list. For example,
            // take 10 results with 3 failures where the oldest is a failure: adding a success
            // gives 11, removing the head gives errCount 2.
            if (uploadResults.size() > 10) {
                UploadResult firstItem = uploadResults.get(0);
                if (firstItem != null && firstItem.errCode != 0) {
                    errCount--;
                }
                uploadResults.remove(0);
            }
        }

        /**
         * Removes results from the front until it reaches one stamped after expiredTimestamp;
         * stopping there relies on results being appended in time order. Null entries are skipped,
         * not removed.
         */
        public final void pruneExpiredResults(long expiredTimestamp, long tolerableContinuousUploadFailCount) {
            if (uploadResults != null && uploadResults.size() > 0) {
                Iterator<UploadResult> iterator = uploadResults.iterator();
                boolean isChanged = false;
                while (iterator.hasNext()) {
                    UploadResult result = iterator.next();
                    if (result == null) {
                        continue;
                    }
                    if (expiredTimestamp < result.timestamp) {
                        break;
                    }
                    isChanged = true;
                    if (result.errCode != 0) {
                        errCount--;
                    }

                    iterator.remove();
                }
                // This runs only when something was removed and fewer than the tolerable count
                // remain; otherwise the streaks are left untouched. It walks back from the newest
                // result and stops at the first success or after the tolerable count of entries.
                // For example, if two remain, newest a connect failure and the older a success,
                // the upload streak is 1 and the connect streak is 1.
                if (uploadResults.size() < tolerableContinuousUploadFailCount && isChanged) {
                    continuousUploadFailErrCount = 0;
                    continuousConnectErrCount = 0;
                    ListIterator<UploadResult> backwardsIterator = uploadResults.listIterator(uploadResults.size());
                    int checkCount = 0;
                    while (backwardsIterator.hasPrevious() && checkCount < tolerableContinuousUploadFailCount) {
                        UploadResult result = backwardsIterator.previous();
                        if (result.errCode == 0) {
                            return;
                        }
                        checkCount++;
                        continuousUploadFailErrCount++;
                        if (isConnectFailedErrCode(result.errCode)) {
                            continuousConnectErrCount++;
                        } else {
                            continuousConnectErrCount = 0;
                        }
                    }
                }
            }
        }

        /**
         * 1 minus the failure fraction: errCount 3 of 10 results gives 0.7, and an empty list
         * gives 1.0.
         */
        public float successRate() {
            if (uploadResults != null && uploadResults.size() > 0) {
                return 1 - ((float) errCount) / uploadResults.size();
            }
            return 1.0f;
        }

        /**
         * The tolerances come from settings on each call. For example, with connect tolerance 3
         * and upload tolerance 5, streaks of 3 and 4 give CONNECT_EXCEPTION, and streaks of 2 and
         * 5 give NETWORK_EXCEPTION.
         */
        public ExceptionReason evaluateExceptionReason() {
            int tolerableContinuousConnectFailCount = UploadSettingUtils.getTolerableContinuousConnectFailCount();
            int tolerableContinuousUploadFailCount = UploadSettingUtils.getTolerableContinuousUploadFailCount();
            int duration = UploadSettingUtils.getUploadRecordExpiredDuration();
            long expiredTimestamp = System.currentTimeMillis() - duration;
            pruneExpiredResults(expiredTimestamp, tolerableContinuousUploadFailCount);

            Logger.getInstance().log("debug", TAG, "UploadRecords",
                    "maybeExistException",
                    "\ntolerableContinuousConnectFailCount:" + tolerableContinuousConnectFailCount
                            + "tolerableContinuousUploadFailCount:" + tolerableContinuousUploadFailCount
                            + "continuousConnectErrCount:" + continuousConnectErrCount
                            + "continuousUploadFailErrCount:" + continuousUploadFailErrCount,
                    Thread.currentThread().getName());
            if (continuousConnectErrCount >= tolerableContinuousConnectFailCount) {
                return ExceptionReason.CONNECT_EXCEPTION;
            }
            if (continuousUploadFailErrCount >= tolerableContinuousUploadFailCount) {
                return ExceptionReason.NETWORK_EXCEPTION;
            }
            return ExceptionReason.OK;
        }

        @Override
        public String toString() {
            return "UploadRecord{" +
                    "uploadResults=" + uploadResults +
                    ", errCount=" + errCount +
                    ", continuousConnectErrCount=" + continuousConnectErrCount +
                    ", continuousUploadFailErrCount=" + continuousUploadFailErrCount +
                    '}';
        }
    }

    /**
     * timestamp comes from currentTimeMillis when the result is added; errCode 0 marks a success.
     */
    public static class UploadResult {
        public long timestamp;
        public int errCode;

        @Override
        public String toString() {
            return "UploadResult{" +
                    "timestamp=" + timestamp +
                    ", errCode=" + errCode +
                    '}';
        }
    }
}
