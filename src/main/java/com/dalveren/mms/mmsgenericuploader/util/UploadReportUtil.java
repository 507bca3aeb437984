/*
 * Turns the results of each upload stage into serialized report events and sends them through one
 * shared path. Each report method fills an event builder from a stage result, logs the built event
 * at debug level, serializes it with toByteArray and hands the bytes and an event code to
 * reportInternal. reportInternal adds a header carrying bizId, the event code and an extra string
 * made of congestion config plus an optional network value, then calls MmsSdkUtils.report. Two
 * families coexist: legacy events split by mime type, using codes 80003 to 80005 for images and
 * 30002 to 30005 for audio and video, and generic events under codes 90011 to 90015 and 90021,
 * which share one common block with upload id, total size, cost, error fields and a file_type
 * code. The class holds no fields, so each call builds and sends its event on its own.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.text.TextUtils;

import app.mms.preupload.PreUploadClient;
import app.mms.preupload.ReportUploadClient;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageCertificate;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageFingerprintInfo;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodFingerprintInfo;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericRequestEvent;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadEndEvent;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadEventCommon;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadFileTransferEvent;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadInitEvent;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadNotifyEvent;
import com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event.MMSGenericUploadPreUploadEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.MMSFileTransferEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.MMSGetTokenEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.BrineRiaFileTransferEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.BrineRiaNotifyEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.BrineRiaPreuploadEvent;
import com.dalveren.video.feedvideolibrary.report.proto.MMSPreUploadEvent;
import com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event.MMSReportUploadEvent;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;

import com.dalveren.mms.mmsgenericuploader.uploader.FileUploadInfo;

import logging.Logger;

import modules.ReportModule;

import app.device.MmsSdkUtils;
import app.device.ReportUtils;

import uploadapi.CheckResult;
import genericupload.EndInfo;

import java.util.List;

/**
 * 所有上报逻辑集合
 */
public class UploadReportUtil {

    /**
     * Sends the legacy notify-stage report in a format chosen by reportInfo.mimeType. IMAGE builds
     * a BrineRiaNotifyEvent under code 80005, AUDIO or VIDEO builds an MMSReportUploadEvent under
     * 30005, and any other value, null included, sends nothing. The value named networkType is
     * read from reportInfo.resolvedIp and passed to reportInternal, which appends it to the header
     * extra when it is non-empty. reportInfo must be non-null because its fields are read before
     * any check.
     */
    public static void reportReportUploadEvent(int bizId, boolean isBreak, ReportUploadClient.ReportInfo reportInfo) {
        String networkType = reportInfo.resolvedIp;
        if (reportInfo.mimeType == UploadDef.MimeType.IMAGE) {
            BrineRiaNotifyEvent.Builder builder = new BrineRiaNotifyEvent.Builder();
            builder.strategy_ver(0);
            builder.imgid(reportInfo.imageId);
            builder.break_notify(isBreak);
            builder.service_id(reportInfo.serviceId);
            // When isBreak is true, action, cost and code are forced to zero and retry_count and
            // error_msg are left unset. The event then records only that a break notify happened
            // for this image id and service id.
            if (isBreak) {
                builder.action_id(0);
                builder.cost(0);
                builder.code(0);
            } else {
                builder.action_id(reportInfo.resultCode);
                builder.code(reportInfo.errorCode);
                // costTime is narrowed to int for this field, while the audio and video branch
                // below passes it without a cast.
                builder.cost((int) reportInfo.costTime);
                builder.retry_count(reportInfo.retryCount);
                builder.error_msg(reportInfo.errorMessage);
            }
            BrineRiaNotifyEvent requestEvent = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportReportUploadEvent", " body:" + requestEvent, Thread.currentThread().getName());
            byte[] data = requestEvent.toByteArray();
            reportInternal(bizId, 80005, networkType, data);
        } else if (reportInfo.mimeType == UploadDef.MimeType.AUDIO || reportInfo.mimeType == UploadDef.MimeType.VIDEO) {
            MMSReportUploadEvent.Builder builder = new MMSReportUploadEvent.Builder();
            // Uses imageId when it is non-empty and falls back to mediaId when imageId is null or
            // empty. For example, imageId "" and mediaId "m1" give vid "m1".
            String fileId = !TextUtils.isEmpty(reportInfo.imageId) ? reportInfo.imageId : reportInfo.mediaId;
            builder.vid(fileId);
            builder.service_id(reportInfo.serviceId);
            builder.break_notify(isBreak);
            // file_type is 1 for VIDEO and 2 for AUDIO; only these two mime types can reach this
            // branch.
            if (reportInfo.mimeType == UploadDef.MimeType.VIDEO) {
                builder.file_type(1);
            } else {
                builder.file_type(2);
            }
            if (isBreak) {
                builder.action_id(0);
                builder.cost(0L);
                builder.sdk_code(0);
                builder.code(0);
            } else {
                builder.action_id(reportInfo.resultCode);
                builder.cost(reportInfo.costTime);
                builder.sdk_code(reportInfo.errorCode);
                // sdk_code and code both carry the same reportInfo.errorCode.
                builder.code(reportInfo.errorCode);
                builder.error_msg(reportInfo.errorMessage);
            }
            MMSReportUploadEvent requestEvent = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportReportUploadEvent", " body:" + requestEvent, Thread.currentThread().getName());
            byte[] data = requestEvent.toByteArray();
            reportInternal(bizId, 30005, networkType, data);
        }
    }

    /**
     * Sends the legacy file-transfer report for one uploaded file. It returns without reporting if
     * the result is null and sends nothing for mime types other than IMAGE, AUDIO or VIDEO.
     * actionId comes from the caller rather than from the result. Neither branch passes a network
     * value, so the header extra holds only the congestion config.
     */
    public static void reportFileTransferEvent(int bizId, int actionId, boolean isBreak, InnerFileUploadResult innerFileUploadResult) {
        if (innerFileUploadResult == null) return;
        if (innerFileUploadResult.mimeType == UploadDef.MimeType.IMAGE) {
            BrineRiaFileTransferEvent.Builder builder = new BrineRiaFileTransferEvent.Builder();
            builder.action_id(actionId);
            builder.service_id(innerFileUploadResult.serviceId);
            builder.service_idx(innerFileUploadResult.serviceIndex);
            // The image branch uses fileId directly for both imgid and extend_id, with no fallback
            // to otherFileId.
            builder.imgid(innerFileUploadResult.fileId);
            builder.code(innerFileUploadResult.sdkCode);
            builder.extend_id(innerFileUploadResult.fileId);
            builder.cost((int) innerFileUploadResult.cost);
            // fsize is the main file size plus the attached file size, narrowed to int; for
            // example, 3000 + 500 gives 3500. A sum beyond the int range wraps after the cast.
            builder.fsize((int) (innerFileUploadResult.fileSize + innerFileUploadResult.attachFileSize));
            builder.strategy_ver(0);
            builder.protocol(innerFileUploadResult.protocol);
            builder.upload_domain(innerFileUploadResult.uploadDomain);
            builder.error_msg(innerFileUploadResult.errMsg);
            builder.transport(innerFileUploadResult.transport);
            builder.storage_api_version(innerFileUploadResult.storageApiVersion);
            builder.bucket(innerFileUploadResult.bucket);
            builder.break_notify(isBreak);
            BrineRiaFileTransferEvent event = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportFileTransferEvent", " body:" + event, Thread.currentThread().getName());
            byte[] data = event.toByteArray();
            reportInternal(bizId, 80004, null, data);
        } else if (innerFileUploadResult.mimeType == UploadDef.MimeType.AUDIO || innerFileUploadResult.mimeType == UploadDef.MimeType.VIDEO) {
            MMSFileTransferEvent.Builder builder = new MMSFileTransferEvent.Builder();
            builder.action_id(actionId);
            builder.service_id(innerFileUploadResult.serviceId);
            builder.service_index(innerFileUploadResult.serviceIndex);
            // vid falls back to otherFileId when fileId is null or empty, but extend_id below
            // still takes fileId as it is, so the two fields can differ.
            String fileId = !TextUtils.isEmpty(innerFileUploadResult.fileId) ? innerFileUploadResult.fileId : innerFileUploadResult.otherFileId;
            builder.vid(fileId);
            builder.sdk_code(innerFileUploadResult.sdkCode);
            // code repeats sdkCode, just as the notify report fills sdk_code and code from one
            // value.
            builder.code(innerFileUploadResult.sdkCode);
            builder.extend_id(innerFileUploadResult.fileId);
            builder.cost(innerFileUploadResult.cost);
            builder.fsize(innerFileUploadResult.fileSize + innerFileUploadResult.attachFileSize);
            builder.upload_domain(innerFileUploadResult.uploadDomain);
            if (innerFileUploadResult.mimeType == UploadDef.MimeType.VIDEO) {
                builder.file_type(1);
            } else {
                builder.file_type(2);
            }
            builder.error_msg(innerFileUploadResult.errMsg);
            builder.protocol(innerFileUploadResult.protocol);
            builder.transport(innerFileUploadResult.transport);
            builder.storage_api_version(innerFileUploadResult.storageApiVersion);
            builder.break_notify(isBreak);
            MMSFileTransferEvent event = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportFileTransferEvent", " body:" + event, Thread.currentThread().getName());
            byte[] data = event.toByteArray();
            reportInternal(bizId, 30004, null, data);
        }
    }

    /**
     * Sends the legacy pre-upload report. networkType comes from
     * preUploadResult.signalDomainAbTest when a result exists and stays null otherwise. A break
     * report needs no result, but a non-break report returns without sending anything when
     * preUploadResult is null. In the image branch, files must be non-null whenever the
     * certificate carries fingerprint infos, because the list is iterated.
     */
    public static void reportPreUploadEvent(int bizId, boolean isBreak,
                                            UploadDef.MimeType mimeType,
                                            List<FileUploadInfo> files,
                                            PreUploadClient.PreUploadResult preUploadResult) {
        String networkType = null;
        if (preUploadResult != null) {
            networkType = preUploadResult.signalDomainAbTest;
        }

        if (mimeType == UploadDef.MimeType.IMAGE) {
            BrineRiaPreuploadEvent.Builder builder = new BrineRiaPreuploadEvent.Builder();
            // A break report fills fixed values and sets use_cache_id to TRUE, while a normal
            // report sets it to FALSE; strategy_ver is 0 in both cases.
            if (isBreak) {
                builder.action_id(0);
                builder.cost(0);
                builder.strategy_ver(0);
                builder.use_cache_id(Boolean.TRUE);
            } else {
                if (preUploadResult == null) return;
                builder.action_id(preUploadResult.errCode);
                builder.cost((int) preUploadResult.costTime);
                builder.retry_count(preUploadResult.retryCount);
                builder.strategy_ver(0);
                builder.use_cache_id(Boolean.FALSE);
                builder.error_msg(preUploadResult.errMsg);
                // Certificate details are read only on success, meaning errCode 0 with a
                // certificate present. For IMAGE the certificate must be an ImageCertificate, or
                // the cast throws ClassCastException.
                if (preUploadResult.errCode == 0 && preUploadResult.certificate != null) {
                    ImageCertificate certificate = (ImageCertificate) preUploadResult.certificate;
                    List<ImageServiceCertificate> serviceCertificates = certificate.getServiceCertificates();
                    // service_len and first_service_id are set only when at least one service
                    // certificate exists, and only the first entry's service id is reported.
                    if (serviceCertificates != null && serviceCertificates.size() > 0) {
                        builder.service_len(serviceCertificates.size());
                        builder.first_service_id(serviceCertificates.get(0).getServiceId());
                    }
                    List<ImageFingerprintInfo> fingerprintInfos = certificate.getFingerprintInfos();
                    if (fingerprintInfos != null) {
                        int hitCount = 0;
                        int hitSize = 0;
                        int blackHitCount = 0;
                        // For each file, the first fingerprint entry with the same md5 decides how
                        // the file counts, and the inner break stops the scan there. Repeated
                        // entries for one md5 therefore count once per file, while two files with
                        // the same md5 both count. TextUtils.equals treats two null md5 values as
                        // equal. Example: files A (md5 x, size 100) and B (md5 y, size 40) checked
                        // against entries x NORMAL and y BLACK give hitCount 1, hitSize 100 and
                        // blackHitCount 1.
                        for (FileUploadInfo fileInfo : files) {
                            for (ImageFingerprintInfo imageFingerprintInfo : fingerprintInfos) {
                                if (TextUtils.equals(fileInfo.getMd5(), imageFingerprintInfo.getMd5())) {
                                    if (imageFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                                        hitCount++;
                                        // hitSize is an int, so the compound assignment narrows
                                        // each added size to int.
                                        hitSize += fileInfo.getFileSize();
                                    } else if (imageFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                                        blackHitCount++;
                                    }
                                    break;
                                }
                            }

                        }
                        builder.hit_fingerprint_count(hitCount);
                        builder.hit_black_fingerprint_count(blackHitCount);
                        builder.hit_fingerprint_total_size(hitSize);
                    }
                }
            }
            BrineRiaPreuploadEvent requestEvent = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportPreUploadEvent", " body:" + requestEvent, Thread.currentThread().getName());
            byte[] data = requestEvent.toByteArray();
            reportInternal(bizId, 80003, networkType, data);
        } else if (mimeType == UploadDef.MimeType.AUDIO || mimeType == UploadDef.MimeType.VIDEO) {
            // Audio and video use MMSGetTokenEvent under code 30002. The break handling and the
            // return on a null result work the same way as in the image branch above.
            MMSGetTokenEvent.Builder builder = new MMSGetTokenEvent.Builder();
            if (isBreak) {
                builder.action_id(0);
                builder.cost(0L);
                builder.use_cache_id(Boolean.TRUE);
            } else {
                if (preUploadResult == null) return;
                builder.action_id(preUploadResult.errCode);
                builder.cost(preUploadResult.costTime);
                builder.use_cache_id(Boolean.FALSE);
                builder.error_msg(preUploadResult.errMsg);
                builder.sdk_code(preUploadResult.sdkCode);
                if (preUploadResult.errCode == 0 && preUploadResult.certificate != null) {
                    // For AUDIO or VIDEO the certificate must be a VodCertificate. The reported
                    // vid is getVid for VIDEO and getAudioId for AUDIO.
                    VodCertificate certificate = (VodCertificate) preUploadResult.certificate;
                    if (mimeType == UploadDef.MimeType.VIDEO) {
                        builder.vid(certificate.getVid());
                    } else {
                        builder.vid(certificate.getAudioId());
                    }
                    VodFingerprintInfo fingerprintInfo = certificate.getFingerprintInfo();
                    if (fingerprintInfo != null) {
                        int hitCount = 0;
                        int hitSize = 0;
                        // A VOD certificate carries one fingerprint, so the count is 0 or 1. Only
                        // a normal hit counts; a black hit gives the same zeros as no hit, and no
                        // black-hit count is set here. The size is getFsize narrowed to int.
                        if (fingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                            hitCount = 1;
                            hitSize = (int) fingerprintInfo.getFsize();
                        }
                        builder.hit_fingerprint_count(hitCount);
                        builder.hit_fingerprint_total_size(hitSize);
                    }
                    List<VodServiceCertificate> serviceCertificates = certificate.getServiceCertificate();
                    if (serviceCertificates != null && serviceCertificates.size() > 0) {
                        builder.services_len(serviceCertificates.size());
                        builder.first_serviceid(serviceCertificates.get(0).getServiceId());
                    }
                }
            }
            MMSGetTokenEvent requestEvent = builder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportPreUploadEvent", " body:" + requestEvent, Thread.currentThread().getName());
            byte[] data = requestEvent.toByteArray();
            reportInternal(bizId, 30002, networkType, data);
        }
    }

    /**
     * 准备阶段
     */
    public static void reportPrepareEvent(int bizId, String videoId, UploadDef.MimeType mimeType) {
        // Reports the prepare stage under code 30003 with action_id and cost fixed at 0. file_type
        // is 1 for VIDEO and 2 for AUDIO and is left unset for IMAGE or null. No network value is
        // passed.
        MMSPreUploadEvent.Builder builder = new MMSPreUploadEvent.Builder();
        builder.action_id(0);
        builder.vid(videoId);
        builder.cost(0L);
        if (mimeType == UploadDef.MimeType.VIDEO) {
            builder.file_type(1);
        } else if (mimeType == UploadDef.MimeType.AUDIO) {
            builder.file_type(2);
        }
        MMSPreUploadEvent requestEvent = builder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportPrepareEvent", " body:" + requestEvent, Thread.currentThread().getName());
        byte[] data = requestEvent.toByteArray();
        reportInternal(bizId, 30003, null, data);
    }

    /**
     * All report methods in this class end here. It builds a header from eventCode, bizId, a fixed
     * SDK version string and an extra string, then passes the header and the serialized body to
     * MmsSdkUtils.report. extra is the congestion config for bizId followed directly by
     * networkType, with no separator, and each part is skipped when null or empty. For example,
     * config "A" and network "B" give "AB", and config "A" with a null network gives "A".
     */
    public static void reportInternal(int bizId, int eventCode, String networkType, byte[] data) {
        String congestionInfo = UploadSettingUtils.getCongestionConfig(bizId);
        String extraInfo = "";
        if (!TextUtils.isEmpty(congestionInfo)) {
            extraInfo = extraInfo + congestionInfo;
        }
        if (!TextUtils.isEmpty(networkType)) {
            extraInfo = extraInfo + networkType;
        }
        // ReportUtils.buildReport takes the built header and returns the header that is then
        // logged and sent.
        ReportModule.ReportHeader header = ReportUtils.buildReport(new ReportModule.ReportHeader.ReportHeaderBuilder().eventType(eventCode).bizId(bizId).sdkVersion("0.20.0").extra(extraInfo).build());
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportInternal", " header:" + header, Thread.currentThread().getName());
        MmsSdkUtils.report(header, data);
    }

    /**
     * Sends the generic init event under code 90011. action_id carries checkResult.code, and
     * err_code is reduced to 0 on success or 99999 otherwise, so the detailed code appears only in
     * action_id. err_msg carries checkResult.message. checkResult must be non-null, and cost is
     * narrowed to int.
     */
    public static void reportMMSGenericUploadInitEvent(int bizId, CheckResult checkResult, long cost, UploadDef.MimeType mimeType, long totalFileSIze, String uploadId) {
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        commonBuilder.action_id(checkResult.code);
        commonBuilder.cost((int) cost);
        if (checkResult.success) {
            commonBuilder.err_code(0);
        } else {
            commonBuilder.err_code(99999);
        }
        // All generic events use this file_type mapping: VIDEO 1, AUDIO 2, IMAGE 3, and anything
        // else, null included, 0. Here null is checked explicitly. The other methods reach 0
        // through their final else, because comparing a null enum with == is false.
        if (mimeType != null) {
            if (mimeType == UploadDef.MimeType.VIDEO) {
                commonBuilder.file_type(1);
            } else if (mimeType == UploadDef.MimeType.AUDIO) {
                commonBuilder.file_type(2);
            } else if (mimeType == UploadDef.MimeType.IMAGE) {
                commonBuilder.file_type(3);
            } else {
                commonBuilder.file_type(0);
            }
        } else {
            commonBuilder.file_type(0);
        }
        commonBuilder.err_msg(checkResult.message);
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(totalFileSIze);

        MMSGenericUploadInitEvent.Builder builder = new MMSGenericUploadInitEvent.Builder();
        builder.common(commonBuilder.build());
        MMSGenericUploadInitEvent event = builder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadInitEvent", " body:" + event, Thread.currentThread().getName());
        byte[] data = event.toByteArray();
        reportInternal(bizId, 90011, null, data);
    }


    /**
     * Sends the generic pre-upload event under code 90012. preUploadResult is read before any
     * check, so it must be non-null even for a break report. file_type comes from
     * preUploadResult.mimeType rather than from a parameter.
     */
    public static void reportMMSGenericUploadPreUploadEvent(int bizId,
                                                            boolean isBreak,
                                                            String uploadId,
                                                            long totalFileSIze,
                                                            List<FileUploadInfo> fileInfos,
                                                            PreUploadClient.PreUploadResult preUploadResult) {
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        String networkType = preUploadResult.signalDomainAbTest;
        if (preUploadResult.mimeType == UploadDef.MimeType.VIDEO) {
            commonBuilder.file_type(1);
        } else if (preUploadResult.mimeType == UploadDef.MimeType.AUDIO) {
            commonBuilder.file_type(2);
        } else if (preUploadResult.mimeType == UploadDef.MimeType.IMAGE) {
            commonBuilder.file_type(3);
        } else {
            commonBuilder.file_type(0);
        }
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(totalFileSIze);
        // A break report zeroes every count, sends an empty err_msg, sets use_cache_id to TRUE and
        // passes null as the network value, so signalDomainAbTest is not appended in this branch.
        // first_service_id is not set here.
        if (isBreak) {
            commonBuilder.action_id(0);
            commonBuilder.cost(0);
            commonBuilder.err_code(0);
            commonBuilder.err_msg("");

            MMSGenericUploadPreUploadEvent.Builder genericUploadPreUploadEventBuilder = new MMSGenericUploadPreUploadEvent.Builder();
            genericUploadPreUploadEventBuilder.common(commonBuilder.build());
            genericUploadPreUploadEventBuilder.service_count(0);
            genericUploadPreUploadEventBuilder.file_id_count(0);
            genericUploadPreUploadEventBuilder.hit_fingerprint_count(0);
            genericUploadPreUploadEventBuilder.hit_fingerprint_size(0);
            genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(0);
            genericUploadPreUploadEventBuilder.use_cache_id(Boolean.TRUE);
            genericUploadPreUploadEventBuilder.retry_count(0);
            MMSGenericUploadPreUploadEvent eventBody = genericUploadPreUploadEventBuilder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadPreUploadEvent", " body:" + eventBody, Thread.currentThread().getName());
            byte[] data = eventBody.toByteArray();
            reportInternal(bizId, 90012, null, data);
        } else {
            // err_code carries sdkCode while action_id carries errCode. The success check below
            // looks only at errCode.
            commonBuilder.action_id(preUploadResult.errCode);
            commonBuilder.cost((int) preUploadResult.costTime);
            commonBuilder.err_code(preUploadResult.sdkCode);
            commonBuilder.err_msg(preUploadResult.errMsg);

            MMSGenericUploadPreUploadEvent.Builder genericUploadPreUploadEventBuilder = new MMSGenericUploadPreUploadEvent.Builder();
            genericUploadPreUploadEventBuilder.common(commonBuilder.build());
            genericUploadPreUploadEventBuilder.use_cache_id(Boolean.FALSE);
            genericUploadPreUploadEventBuilder.retry_count(preUploadResult.retryCount);
            // When errCode is 0, IMAGE reads an ImageCertificate and every other mime type, null
            // included, is cast to VodCertificate. The certificate must be non-null and of the
            // matching type.
            if (preUploadResult.errCode == 0) {
                if (preUploadResult.mimeType == UploadDef.MimeType.IMAGE) {
                    int hitCount = 0;
                    int hitSize = 0;
                    int blackHitCount = 0;
                    ImageCertificate imageCertificate = (ImageCertificate) preUploadResult.certificate;
                    List<ImageServiceCertificate> serviceCertificates = imageCertificate.getServiceCertificates();
                    if (serviceCertificates != null && serviceCertificates.size() > 0) {
                        // service_count, first_service_id and file_id_count are set together, and
                        // only when the service certificate list is non-empty. file_id_count is
                        // the size of getImgIds, which must then be non-null.
                        genericUploadPreUploadEventBuilder.service_count(imageCertificate.getServiceCertificates().size());
                        genericUploadPreUploadEventBuilder.first_service_id(imageCertificate.getServiceCertificates().get(0).getServiceId());
                        genericUploadPreUploadEventBuilder.file_id_count(imageCertificate.getImgIds().size());
                    }

                    List<ImageFingerprintInfo> fingerprintInfos = imageCertificate.getFingerprintInfos();
                    if (fingerprintInfos != null) {
                        // Counts the same way as reportPreUploadEvent: each file counts once, by
                        // the first fingerprint with an equal md5. A normal hit adds the file's
                        // size and a black hit adds only to the black count. fileInfos must be
                        // non-null when fingerprint infos exist.
                        for (FileUploadInfo fileInfo : fileInfos) {
                            for (ImageFingerprintInfo imageFingerprintInfo : fingerprintInfos) {
                                if (TextUtils.equals(fileInfo.getMd5(), imageFingerprintInfo.getMd5())) {
                                    if (imageFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                                        hitCount++;
                                        hitSize += fileInfo.getFileSize();
                                    } else if (imageFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                                        blackHitCount++;
                                    }
                                    break;
                                }
                            }

                        }
                        genericUploadPreUploadEventBuilder.hit_fingerprint_count(hitCount);
                        genericUploadPreUploadEventBuilder.hit_fingerprint_size(hitSize);
                        genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(blackHitCount);
                    }
                } else {
                    VodCertificate vodCertificate = (VodCertificate) preUploadResult.certificate;
                    List<VodServiceCertificate> serviceCertificates = vodCertificate.getServiceCertificate();
                    if (serviceCertificates != null && serviceCertificates.size() > 0) {
                        genericUploadPreUploadEventBuilder.service_count(serviceCertificates.size());
                        genericUploadPreUploadEventBuilder.first_service_id(serviceCertificates.get(0).getServiceId());
                        // A VOD certificate carries one file id, so file_id_count is fixed at 1
                        // when service certificates exist.
                        genericUploadPreUploadEventBuilder.file_id_count(1);
                    }
                    VodFingerprintInfo vodFingerprintInfo = vodCertificate.getFingerprintInfo();
                    if (vodFingerprintInfo != null) {
                        // A normal hit sets the hit count to 1 and a black hit sets the black
                        // count to 1, while no hit leaves all counts at zero. Any other status
                        // leaves these fields unset. A normal hit's size is getFsize narrowed to
                        // int.
                        if (vodFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NO_HIT) {
                            genericUploadPreUploadEventBuilder.hit_fingerprint_count(0);
                            genericUploadPreUploadEventBuilder.hit_fingerprint_size(0);
                            genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(0);
                        } else if (vodFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                            genericUploadPreUploadEventBuilder.hit_fingerprint_count(1);
                            genericUploadPreUploadEventBuilder.hit_fingerprint_size((int) vodFingerprintInfo.getFsize());
                            genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(0);
                        } else if (vodFingerprintInfo.getHitStatus() == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                            genericUploadPreUploadEventBuilder.hit_fingerprint_count(0);
                            genericUploadPreUploadEventBuilder.hit_fingerprint_size(0);
                            genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(1);
                        }
                    }
                }
            } else {

                // On a failed pre-upload, all service and fingerprint fields are zeroed and
                // first_service_id is sent as an empty string. retry_count is set again to the
                // same value as above.
                genericUploadPreUploadEventBuilder.service_count(0);
                genericUploadPreUploadEventBuilder.first_service_id("");
                genericUploadPreUploadEventBuilder.file_id_count(0);
                genericUploadPreUploadEventBuilder.hit_fingerprint_count(0);
                genericUploadPreUploadEventBuilder.hit_fingerprint_size(0);
                genericUploadPreUploadEventBuilder.hit_black_fingerprint_count(0);
                genericUploadPreUploadEventBuilder.retry_count(preUploadResult.retryCount);
            }

            MMSGenericUploadPreUploadEvent eventBody = genericUploadPreUploadEventBuilder.build();
            Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadPreUploadEvent", " body:" + eventBody, Thread.currentThread().getName());
            byte[] data = eventBody.toByteArray();
            reportInternal(bizId, 90012, networkType, data);
        }
    }


    /**
     * Sends the generic file-transfer event under code 90013 for one file. innerFileUploadResult
     * must be non-null, since its fields are read directly, and innerActionId comes from the
     * caller. The empty string passed as the network value is treated like null by reportInternal,
     * so extra holds only the congestion config.
     */
    public static void reportMMSGenericUploadFileTransferEvent(int bizId,
                                                               boolean isBreak,
                                                               int innerActionId,
                                                               String uploadId,
                                                               long totalFileSIze,
                                                               InnerFileUploadResult innerFileUploadResult) {
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        commonBuilder.action_id(innerActionId);
        commonBuilder.cost((int) innerFileUploadResult.cost);
        commonBuilder.err_code(innerFileUploadResult.sdkCode);
        commonBuilder.err_msg(innerFileUploadResult.errMsg);
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(totalFileSIze);
        if (innerFileUploadResult.mimeType == UploadDef.MimeType.VIDEO) {
            commonBuilder.file_type(1);
        } else if (innerFileUploadResult.mimeType == UploadDef.MimeType.AUDIO) {
            commonBuilder.file_type(2);
        } else if (innerFileUploadResult.mimeType == UploadDef.MimeType.IMAGE) {
            commonBuilder.file_type(3);
        } else {
            commonBuilder.file_type(0);
        }

        MMSGenericUploadFileTransferEvent.Builder builder = new MMSGenericUploadFileTransferEvent.Builder();
        builder.common(commonBuilder.build());
        builder.service_id(innerFileUploadResult.serviceId);
        builder.service_index(innerFileUploadResult.serviceIndex);
        builder.original_service_index(innerFileUploadResult.originalServiceIndex);
        // sdk_id and extend_id are always sent as empty strings in this event.
        builder.sdk_id("");
        // file_id uses fileId and falls back to otherFileId when fileId is null or empty.
        String fileId = !TextUtils.isEmpty(innerFileUploadResult.fileId) ? innerFileUploadResult.fileId : innerFileUploadResult.otherFileId;
        builder.file_id(fileId);
        builder.protocol(innerFileUploadResult.protocol);
        builder.transport(innerFileUploadResult.transport);
        builder.upload_domain(innerFileUploadResult.uploadDomain);
        builder.storage_api_version(innerFileUploadResult.storageApiVersion);
        builder.bucket(innerFileUploadResult.bucket);
        // file_size is fileSize plus attachFileSize narrowed to int, as in the legacy image
        // transfer event.
        builder.file_size((int) (innerFileUploadResult.fileSize + innerFileUploadResult.attachFileSize));
        builder.break_notify(isBreak);
        builder.extend_id("");
        MMSGenericUploadFileTransferEvent event = builder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadFileTransferEvent", " body:" + event, Thread.currentThread().getName());
        byte[] data = event.toByteArray();
        reportInternal(bizId, 90013, "", data);
    }

    /**
     * Sends the generic notify event under code 90014, using reportInfo.resolvedIp as the network
     * value appended to the header extra. A break report does not zero any field: action_id, cost,
     * err_code and err_msg come from reportInfo either way, and isBreak only sets break_notify.
     * reportInfo must be non-null.
     */
    public static void reportMMSGenericUploadNotifyEvent(int bizId,
                                                         boolean isBreak,
                                                         String uploadId,
                                                         long totalFileSIze,
                                                         ReportUploadClient.ReportInfo reportInfo) {
        String networkType = reportInfo.resolvedIp;
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        commonBuilder.action_id(reportInfo.resultCode);
        if (reportInfo.mimeType == UploadDef.MimeType.VIDEO) {
            commonBuilder.file_type(1);
        } else if (reportInfo.mimeType == UploadDef.MimeType.AUDIO) {
            commonBuilder.file_type(2);
        } else if (reportInfo.mimeType == UploadDef.MimeType.IMAGE) {
            commonBuilder.file_type(3);
        } else {
            commonBuilder.file_type(0);
        }

        commonBuilder.cost((int) reportInfo.costTime);
        commonBuilder.err_code(reportInfo.errorCode);
        commonBuilder.err_msg(reportInfo.errorMessage);
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(totalFileSIze);

        MMSGenericUploadNotifyEvent.Builder builder = new MMSGenericUploadNotifyEvent.Builder();
        builder.common(commonBuilder.build());
        // file_id uses imageId and falls back to mediaId when imageId is null or empty.
        String fileId = !TextUtils.isEmpty(reportInfo.imageId) ? reportInfo.imageId : reportInfo.mediaId;
        builder.file_id(fileId);
        builder.retry_count(reportInfo.retryCount);
        builder.break_notify(isBreak);
        MMSGenericUploadNotifyEvent event = builder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadNotifyEvent", " body:" + event, Thread.currentThread().getName());
        byte[] data = event.toByteArray();
        reportInternal(bizId, 90014, networkType, data);
    }

    /**
     * Sends the generic end event under code 90015. action_id carries endInfo.retCode and err_msg
     * carries endInfo.message, while cost and err_code are fixed at 0. The time passed in goes
     * into total_cost, narrowed to int. endInfo must be non-null.
     */
    public static void reportMMSGenericUploadEndEvent(int bizId,
                                                      String uploadId,
                                                      long totalCost,
                                                      long totalFileSIze,
                                                      EndInfo endInfo) {
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        commonBuilder.action_id(endInfo.retCode);
        if (endInfo.mimeType == UploadDef.MimeType.VIDEO) {
            commonBuilder.file_type(1);
        } else if (endInfo.mimeType == UploadDef.MimeType.AUDIO) {
            commonBuilder.file_type(2);
        } else if (endInfo.mimeType == UploadDef.MimeType.IMAGE) {
            commonBuilder.file_type(3);
        } else {
            commonBuilder.file_type(0);
        }
        commonBuilder.cost(0);
        commonBuilder.err_code(0);
        commonBuilder.err_msg(endInfo.message);
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(totalFileSIze);

        MMSGenericUploadEndEvent.Builder endEventBuilder = new MMSGenericUploadEndEvent.Builder();
        endEventBuilder.common(commonBuilder.build());
        endEventBuilder.total_cost((int) totalCost);
        MMSGenericUploadEndEvent event = endEventBuilder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericUploadEndEvent", " body:" + event, Thread.currentThread().getName());
        byte[] data = event.toByteArray();
        reportInternal(bizId, 90015, null, data);
    }


    /**
     * Sends a per-request event under code 90021. action_id and file_type are fixed at 0, so this
     * event carries no mime type. total_file_size is filled from requestInfo.packageLoadSize.
     * requestInfo must be non-null.
     */
    public static void reportMMSGenericRequestEvent(int bizId,
                                                    MMSRequest.RequestInfo requestInfo,
                                                    String uploadId) {
        MMSGenericUploadEventCommon.Builder commonBuilder = new MMSGenericUploadEventCommon.Builder();
        commonBuilder.action_id(0);
        commonBuilder.file_type(0);
        commonBuilder.cost((int) requestInfo.cost);
        commonBuilder.err_code(requestInfo.errCode);
        commonBuilder.err_msg(requestInfo.errMsg);
        commonBuilder.upload_id(uploadId);
        commonBuilder.total_file_size(requestInfo.packageLoadSize);

        MMSGenericRequestEvent.Builder requestEventBuilder = new MMSGenericRequestEvent.Builder();
        requestEventBuilder.common(commonBuilder.build());
        // request_type is 1 for Signaling_Request and 2 for File_Transfer_Request; any other type
        // leaves it unset.
        if (requestInfo.requestType == MMSRequest.RequestType.Signaling_Request) {
            requestEventBuilder.request_type(1);
        } else if (requestInfo.requestType == MMSRequest.RequestType.File_Transfer_Request) {
            requestEventBuilder.request_type(2);
        }
        requestEventBuilder.domain(requestInfo.domain);
        // The configured retry count and the retry count actually used are sent side by side,
        // together with slice size and concurrency.
        requestEventBuilder.set_retry_count(requestInfo.setRetryCount);
        requestEventBuilder.actual_retry_count(requestInfo.actualRetryCount);
        requestEventBuilder.slice_size(requestInfo.sliceSize);
        requestEventBuilder.concurrent_count(requestInfo.concurrentCount);
        MMSGenericRequestEvent requestEvent = requestEventBuilder.build();
        Logger.getInstance().log("debug", "MMSGU_UploadReportUtil", "UploadReportUtil", " #reportMMSGenericRequestEvent", " body:" + requestEvent, Thread.currentThread().getName());
        byte[] data = requestEvent.toByteArray();
        reportInternal(bizId, 90021, null, data);
    }
}
