/*
 * Gson serializer that writes an AdditionalCertificate as a JSON object with video, audio and
 * image arrays, the layout AdditionalCertificateDeserializer reads. addBeans turns each bean into
 * one object holding its id lists, expiredTime, mimeType and a serviceCertificate array.
 * Certificates are written with their concrete class, so subtype fields reach the JSON and the
 * deserializer can read them back by mimeType.
 */
package com.dalveren.mms.mmsgenericuploader.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;

import certificate.ServiceCertificate;

import java.lang.reflect.Type;
import java.util.List;

public class AdditionalCertificateSerializer implements JsonSerializer<AdditionalCertificate> {
  public final void addBeans(JsonArray jsonArray, List<AdditionalCertificateBean> additionalCertificateList
      , JsonSerializationContext context) {
    if (additionalCertificateList != null) {
      for (AdditionalCertificateBean additionalCertificateBean : additionalCertificateList) {
        JsonObject unitJsonObject = new JsonObject();
        // Null lists and a null mimeType are left out rather than written as JSON null; the
        // deserializer then reads those lists back as null.
        if (additionalCertificateBean.getFileIds() != null) {
          unitJsonObject.add("fileIds", context.serialize(additionalCertificateBean.getFileIds()));
        }
        if (additionalCertificateBean.getOtherFileIds() != null) {
          unitJsonObject
              .add("otherFileIds", context.serialize(additionalCertificateBean.getOtherFileIds()));
        }
        if (additionalCertificateBean.getAttachFileIds() != null) {
          unitJsonObject
              .add("attachFileIds", context.serialize(additionalCertificateBean.getAttachFileIds()));
        }

        // Always written, as the deserializer requires it.
        unitJsonObject
            .add("expiredTime", context.serialize(additionalCertificateBean.getExpiredTime()));

        if (additionalCertificateBean.getMimeType() != null) {
          unitJsonObject
              .add("mimeType", context.serialize(additionalCertificateBean.getMimeType()));
        }

        if (additionalCertificateBean.getServiceCertificates() != null) {
          List<? extends ServiceCertificate> serviceCertificateList =
              additionalCertificateBean.getServiceCertificates();
          JsonArray certificateArray = new JsonArray();
          // Passing the concrete class makes Gson write that subtype's fields; certificates of any
          // other ServiceCertificate type are left out of the array.
          for (ServiceCertificate serviceCertificate : serviceCertificateList) {
            if (serviceCertificate instanceof ImageServiceCertificate) {
              certificateArray.add(context.serialize(serviceCertificate, ImageServiceCertificate.class));
            } else if (serviceCertificate instanceof VodServiceCertificate) {
              certificateArray.add(context.serialize(serviceCertificate, VodServiceCertificate.class));
            }
          }
          // A null certificate list omits the key entirely, while an empty one writes an empty
          // array.
          unitJsonObject.add("serviceCertificate", certificateArray);
        }
        // Beans keep their list order in the array.
        jsonArray.add(unitJsonObject);
      }
    }
  }

  @Override
  public JsonElement serialize(AdditionalCertificate src, Type typeOfSrc,
      JsonSerializationContext context) {
    JsonObject jsonObject = new JsonObject();
    // All three keys are always written, holding an empty array when the source list is null.
    JsonArray videoJsonArray = new JsonArray();
    JsonArray audioJsonArray = new JsonArray();
    JsonArray imageJsonArray = new JsonArray();
    List<AdditionalCertificateBean> videoAdditionalCertificateBeanList =
        src.getVideoAdditionalCertificate();
    List<AdditionalCertificateBean> audioAdditionalCertificateBeanList =
        src.getAudioAdditionalCertificate();
    List<AdditionalCertificateBean> imageAdditionalCertificateBeanList =
        src.getImageAdditionalCertificate();
    addBeans(videoJsonArray, videoAdditionalCertificateBeanList, context);
    addBeans(audioJsonArray, audioAdditionalCertificateBeanList, context);
    addBeans(imageJsonArray, imageAdditionalCertificateBeanList, context);
    jsonObject.add("video", videoJsonArray);
    jsonObject.add("audio", audioJsonArray);
    jsonObject.add("image", imageJsonArray);
    return jsonObject;
  }
}
