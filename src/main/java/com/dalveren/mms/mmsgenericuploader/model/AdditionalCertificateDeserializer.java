/*
 * Gson deserializer that rebuilds an AdditionalCertificate from a JSON object with optional video,
 * audio and image arrays, reading the layout AdditionalCertificateSerializer writes. parseBeans
 * turns each array element into one AdditionalCertificateBean, and the element's mimeType decides
 * whether its serviceCertificate entries are read as ImageServiceCertificate or
 * VodServiceCertificate, since the bean declares only the ServiceCertificate supertype. A missing
 * array yields an empty list, so all three lists of the result are non-null.
 */
package com.dalveren.mms.mmsgenericuploader.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdditionalCertificateDeserializer implements JsonDeserializer<AdditionalCertificate> {
  @Override
  public AdditionalCertificate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    // getAsJsonArray returns null for an absent key, which parseBeans treats as no beans.
    JsonArray videoJsonArray = jsonObject.getAsJsonArray("video");
    JsonArray audioJsonArray = jsonObject.getAsJsonArray("audio");
    JsonArray imageJsonArray = jsonObject.getAsJsonArray("image");
    List<AdditionalCertificateBean> videoAdditionalCertificateBeanList = new ArrayList<>();
    List<AdditionalCertificateBean> audioAdditionalCertificateBeanList = new ArrayList<>();
    List<AdditionalCertificateBean> imageAdditionalCertificateBeanList = new ArrayList<>();
    // Each array fills its own list; the element's own mimeType, not the array it came from,
    // decides how its certificates are read.
    parseBeans(videoAdditionalCertificateBeanList, videoJsonArray, context);
    parseBeans(audioAdditionalCertificateBeanList, audioJsonArray, context);
    parseBeans(imageAdditionalCertificateBeanList, imageJsonArray, context);
    return new AdditionalCertificate(
        videoAdditionalCertificateBeanList,
        audioAdditionalCertificateBeanList,
        imageAdditionalCertificateBeanList);
  }

  public final void parseBeans(List<AdditionalCertificateBean> additionalCertificateBeanList,
      JsonArray jsonArray, JsonDeserializationContext context) {
    if (jsonArray != null) {
      for (JsonElement jsonElement : jsonArray) {
        // Each element must be a JSON object.
        JsonObject unitJsonObject = jsonElement.getAsJsonObject();
        UploadDef.MimeType mimeType = context.deserialize(
            unitJsonObject.get("mimeType"), UploadDef.MimeType.class);
        // These are read as a raw List, so Gson's object adapter turns JSON strings into String,
        // and an absent key gives a null list.
        List<String> fileIds = context.deserialize(
            unitJsonObject.getAsJsonArray("fileIds"), List.class);
        List<String> otherFileIds = context.deserialize(
            unitJsonObject.getAsJsonArray("otherFileIds"), List.class);
        List<String> attachFileIds = context.deserialize(
            unitJsonObject.getAsJsonArray("attachFileIds"), List.class);
        // expiredTime must be present; it is read as a long.
        long expiredTime = unitJsonObject.get("expiredTime").getAsLong();
        JsonArray certJsonArray = unitJsonObject.getAsJsonArray("serviceCertificate");

        List<ImageServiceCertificate> imageServiceCertificateList =
            new ArrayList<ImageServiceCertificate>();
        List<VodServiceCertificate> vodServiceCertificateList = new ArrayList<>();
        // serviceCertificate must be present as an array.
        for (JsonElement cert : certJsonArray) {
          JsonObject certOjb = cert.getAsJsonObject();
          // Entries under other mime types are skipped.
          if (mimeType == UploadDef.MimeType.IMAGE) {
            imageServiceCertificateList.add(context
                .deserialize(certOjb, ImageServiceCertificate.class));
          } else if (mimeType == UploadDef.MimeType.AUDIO ||
              mimeType == UploadDef.MimeType.VIDEO) {
            vodServiceCertificateList.add(
                context.deserialize(certOjb, VodServiceCertificate.class));
          }
        }
        AdditionalCertificateBean additionalCertificateBean = null;
        if (imageServiceCertificateList.size() > 0) {
          // Image beans get null otherFileIds even when the JSON holds some; video and audio beans
          // keep them.
          additionalCertificateBean = new AdditionalCertificateBean(mimeType, fileIds, null,
              attachFileIds, expiredTime,
              imageServiceCertificateList);
        } else if (vodServiceCertificateList.size() > 0) {
          additionalCertificateBean = new AdditionalCertificateBean(mimeType, fileIds, otherFileIds,
              attachFileIds, expiredTime,
              vodServiceCertificateList);
        }
        additionalCertificateBeanList.add(additionalCertificateBean);
      }
    }
  }
}
