/*
 * Turns the configuration-center JSON response into model objects and passes them to a
 * ConfigListener. onResponse maps the whole body with Gson. For each of the push, convert and play
 * SDK sections, it parses the raw extendAndroid string with org.json through the matching
 * parse*Extend method, attaches the result to the section model and reports that model to the
 * listener with a numeric tag. The extend parsers hand nested keys to smaller helpers that build
 * percentage, switch, transport, upload and blacklist models. The callback field is shared by
 * onResponse and the catch blocks of the extend parsers, so it has to be set, directly or through
 * setCallback, before a response arrives.
 */
package config.video;

import android.text.TextUtils;
import android.util.Log;

import log.VideoLog;
import video.config.ConfigDefaults;
import video.config.ConfigListener;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonNetworkCallback;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.sz.sysalia.trim.data.SSZDeviceModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;
import com.dalveren.szconfigurationcenter.network.model.MMCPlayerNetProtocolTypeModel;
import com.dalveren.szconfigurationcenter.network.model.MMCPlayerSdkPercentageModel;
import com.dalveren.szconfigurationcenter.network.model.MMSPlayerSdkPercentageModel;
import com.dalveren.szconfigurationcenter.network.model.MMSTransportSdkUserPercentageModel;
import com.dalveren.szconfigurationcenter.network.model.SSZCommonModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureCenterModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSZVideoConfigParser implements CommonNetworkCallback {
    /**
     * Receiver of every parsed model and error; it is used without null checks, so it must be
     * non-null before onResponse runs.
     */
    public ConfigListener callback;

    /**
     * Dispatch order is push (tag 1), convert (2), play (3), common (12), then the whole
     * configureData (11). The listener receives these before the response code is checked, so a
     * non-zero code still delivers models but suppresses onConfigReceived. notifyReceived only
     * gates that final raw-JSON callback, and every exception is logged by the outer catch and
     * ends processing where it occurred.
     */
    @Override
    public void onResponse(String json, boolean notifyReceived) {
        try {
            // Gson maps the full body; a null result makes getData() throw straight into the
            // catch, so no listener call happens.
            SSZConfigureCenterModel model = ConfigDefaults.gson.fromJson(json,
                    SSZConfigureCenterModel.class);
            SSZConfigureData configureData = model.getData();

            // A response without data still reaches the code check below, so onConfigReceived can
            // fire with no model notifications at all.
            if (configureData != null) {
                //Push SDK
                if (configureData.getPushSdk() != null
                        && configureData.getPushSdk().getExtendAndroid() != null) {
                    SSZPushSdkModel pushSdkModel = configureData.getPushSdk();

                    if (pushSdkModel != null) {
                        String extendString = pushSdkModel.getExtendAndroid();
                        // The push section runs first, so an unparsable push extend string skips
                        // the convert, play and common sections and onConfigReceived as well.
                        JSONObject extendJson = new JSONObject(extendString);
                        // parsePushSdkExtend reports its own failures through callback.onError and
                        // returns null rather than throwing.
                        SSZPushSdkExtendModel pushSdkExtendModel = parsePushSdkExtend(extendJson, callback);
                        pushSdkModel.setPushSdkExtendModel(pushSdkExtendModel);

                        configureData.setPushSdk(pushSdkModel);

                        // Unlike convert and play, push is only announced when its extend model
                        // parsed; after a failed parse the listener sees it only inside
                        // configureData under tag 11.
                        if (pushSdkExtendModel != null)
                            callback.onModelChanged(pushSdkModel, 1);

                    }
                }

                //Convert SDK
                if (configureData.getConvertSdk() != null
                        && configureData.getConvertSdk().getExtendAndroid() != null) {
                    SSZConvertSdkModel convertSdkModel = configureData.getConvertSdk();
                    if (convertSdkModel != null) {
                        String extendString = convertSdkModel.getExtendAndroid();
                        // A malformed extend string throws here and stops the sections that
                        // follow.
                        JSONObject extendJson = new JSONObject(extendString);
                        SSZConvertSdkExtendModel extendModel = parseConvertSdkExtend(extendJson, callback);
                        convertSdkModel.setConvertSdkExtendModel(extendModel);

                        configureData.setConvertSdk(convertSdkModel);
                        // Sent even when parseConvertSdkExtend returned null, so a listener can
                        // receive a convert model with no extend model attached.
                        callback.onModelChanged(convertSdkModel, 2);
                    }
                }

                //Play SDK
                if (configureData.getPlaySdk() != null
                        && configureData.getPlaySdk().getExtendAndroid() != null) {
                    SSZPlaySdkModel playSdkModel = configureData.getPlaySdk();
                    if (playSdkModel != null) {
                        String extendString = playSdkModel.getExtendAndroid();

                        // As in the Convert section, an invalid extend string aborts
                        // everything after it, including the configureData dispatch.
                        JSONObject extendJson = new JSONObject(extendString);
                        SSZPlaySdkExtendModel extendModel = parsePlaySdkExtend(extendJson, callback);
                        playSdkModel.setPlaySdkExtendModel(extendModel);

                        configureData.setPlaySdk(playSdkModel);
                        // As with convert, a null extend model from a failed parse is still
                        // reported under this tag.
                        callback.onModelChanged(playSdkModel, 3);
                    }
                }

                //APP
                if (configureData.getCommon() != null) {
                    SSZCommonModel commonModel = configureData.getCommon();
                    if (commonModel != null) {
                        // The common section carries no extend string and is forwarded exactly as
                        // Gson produced it.
                        callback.onModelChanged(commonModel, 12);
                    }
                }

                // Sent last, after each section model has had its extend model attached, so this
                // tag carries the enriched tree.
                callback.onModelChanged(configureData, 11);
            }
            // Checked only after all notifications; a non-zero code logs and returns before
            // onConfigReceived.
            if (model.getCode() != 0) {
                Log.e("SSZVideoConfigParser", "ConfigureCenterModel is null or code is not 0 ");
                return;
            }
            if (notifyReceived) {
                // Passes the original JSON string unchanged, not the parsed models.
                callback.onConfigReceived(json);
            }
        } catch (Exception e) {
            // Every failure ends here; the caller gets no signal besides this log and any
            // onModelChanged calls already made.
            Log.e("SSZVideoConfigParser", "onResponse exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Treats each top-level key as a version and each object value as its percentages, with http
     * and httpNative defaulting to 0. For example {"1.2":{"http":30}} yields version "1.2" with
     * http 30 and httpNative 0. Keys whose values are not objects are skipped, and null input or a
     * model whose size() is 0 returns null instead of an empty model.
     */
    public final MMCPlayerNetProtocolTypeModel parseMMCPlayerNetProtocolType(JSONObject json) {
        if (json != null) {
            MMCPlayerNetProtocolTypeModel model = new MMCPlayerNetProtocolTypeModel();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // An empty key is ignored rather than stored as a version.
                if (TextUtils.isEmpty(key)) continue;
                JSONObject obj = json.optJSONObject(key);
                if (obj != null) {
                    MMCPlayerNetProtocolTypeModel.PercentageVersionModel percentageVersionModel = new MMCPlayerNetProtocolTypeModel.PercentageVersionModel();
                    percentageVersionModel.setHttpPercentage(obj.optInt("http", 0));
                    percentageVersionModel.setHttpNativePercentage(obj.optInt("httpNative", 0));
                    percentageVersionModel.setVersion(key);
                    model.addVersionModel(key, percentageVersionModel);
                }
            }
            if (model.size() > 0) {
                return model;
            }
        }
        return null;
    }

    /**
     * Accepts two shapes per version key: an object, stored with biz 0, or an array of objects,
     * each stored under its own biz (default 0). For {"2.0":[{"biz":5,"tx":10}]} the loop adds one
     * entry for version "2.0", biz 5, with tx 10, sp 0 and mmc 0. Returns null for null input or
     * when size() is 0.
     */
    public final MMCPlayerSdkPercentageModel parseMMCPlayerSdkPercentage(JSONObject json) {
        if (json != null) {
            MMCPlayerSdkPercentageModel model = new MMCPlayerSdkPercentageModel();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) continue;
                JSONObject obj = json.optJSONObject(key);
                if (obj != null) {
                    MMCPlayerSdkPercentageModel.SDKPercentageModel SDKPercentageModel = new MMCPlayerSdkPercentageModel.SDKPercentageModel();
                    SDKPercentageModel.setTxPercentage(obj.optInt("tx", 0));
                    SDKPercentageModel.setSpPercentage(obj.optInt("sp", 0));
                    SDKPercentageModel.setMmcPercentage(obj.optInt("mmc", 0));
                    SDKPercentageModel.setVersion(key);
                    model.addSdkPercentageModel(key, 0, SDKPercentageModel);
                }
                // A value is never both an object and an array, so object values get null here and
                // move on; only array values reach the per-element loop.
                JSONArray array = json.optJSONArray(key);
                if (array == null || array.length() == 0) continue;
                for (int i = 0; i < array.length(); i++) {
                    // Non-object array elements give null and are skipped without affecting the
                    // other elements.
                    obj = array.optJSONObject(i);
                    if (obj != null) {
                        MMCPlayerSdkPercentageModel.SDKPercentageModel SDKPercentageModel = new MMCPlayerSdkPercentageModel.SDKPercentageModel();
                        int biz = obj.optInt("biz", 0);
                        SDKPercentageModel.setBiz(biz);
                        // Array elements set tx, sp and mmc, like the object form above.
                        SDKPercentageModel.setTxPercentage(obj.optInt("tx", 0));
                        SDKPercentageModel.setSpPercentage(obj.optInt("sp", 0));
                        SDKPercentageModel.setMmcPercentage(obj.optInt("mmc", 0));
                        SDKPercentageModel.setVersion(key);
                        model.addSdkPercentageModel(key, biz, SDKPercentageModel);
                    }
                }
            }
            new StringBuilder().append("getMMCPlayerSdkPercentageModel: ").append(model.toString());
            if (model.size() > 0) {
                return model;
            }
        }
        return null;
    }

    /**
     * Only array values count here: each version key maps to a HashMap from biz (default -1 when
     * absent) to tx, sp, mmc and mms percentages, each defaulting to 0. Example:
     * {"3.1":[{"biz":2,"mms":40}]} stores version "3.1" with map {2 -> mms 40, tx, sp and mmc 0}.
     * Object values and empty arrays are skipped.
     */
    public final MMSPlayerSdkPercentageModel parseMMSPlayerSdkPercentage(JSONObject json) {
        if (json != null) {
            MMSPlayerSdkPercentageModel model = new MMSPlayerSdkPercentageModel();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) continue;
                final JSONArray percentageArray = json.optJSONArray(key);

                if (percentageArray != null && percentageArray.length() > 0) {
                    HashMap<Integer, MMSPlayerSdkPercentageModel.PercentageVersionModel> percentageVersionModelHashMap =
                            new HashMap<>();
                    for (int index = 0; index < percentageArray.length(); index++) {
                        try {
                            // getJSONObject throws for a non-object element; the catch below logs
                            // it and continues with the next index, so one bad element does not
                            // lose its siblings.
                            JSONObject percentageObject = percentageArray.getJSONObject(index);
                            if (percentageObject != null) {
                                MMSPlayerSdkPercentageModel.PercentageVersionModel percentageVersionModel =
                                        new MMSPlayerSdkPercentageModel.PercentageVersionModel();
                                percentageVersionModel.setTxPercentage(percentageObject.optInt("tx", 0));
                                percentageVersionModel.setSpPercentage(percentageObject.optInt("sp", 0));
                                percentageVersionModel.setMmcPercentage(percentageObject.optInt("mmc", 0));
                                percentageVersionModel.setMmsPercentage(percentageObject.optInt("mms", 0));
                                percentageVersionModel.setVersion(key);
                                // Two elements with the same biz, or two without biz (both -1),
                                // collapse to one entry because HashMap.put keeps the later
                                // element.
                                percentageVersionModelHashMap.put(percentageObject.optInt("biz", -1),
                                        percentageVersionModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            VideoLog.d("SSZVideoConfigParser", "parse mms player config error");
                        }
                    }
                    // Called for every non-empty array, even when all its elements failed and the
                    // map is empty.
                    model.addVersionModel(key, percentageVersionModelHashMap);
                }
            }
            if (model.size() > 0) {
                return model;
            }
        }
        return null;
    }

    /**
     * Copies every key into useInfoMap with optInt, so a missing or non-numeric value becomes 0
     * and a numeric string such as "7" becomes 7. Unlike the percentage parsers, an empty object
     * still returns a non-null model with an empty map; only null input returns null.
     */
    public final SSZCommonSwitchModel parseCommonSwitch(JSONObject jsonObject) {
        if (jsonObject != null) {
            SSZCommonSwitchModel result = new SSZCommonSwitchModel();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String vidoeUploadKey = keys.next();
                int value = jsonObject.optInt(vidoeUploadKey);
                result.useInfoMap.put(vidoeUploadKey, value);
            }

            return result;
        }
        return null;
    }

    /**
     * Reads a fixed set of keys, defaulting the integers to 0 and stunServer to an empty string;
     * Slice is kept as the raw JSONArray, or null when absent or not an array. Returns null only
     * for null input.
     */
    public final MMSTransportSdkUserPercentageModel parseTransportSdkUserPercentage(JSONObject jsonObject) {
        if (jsonObject != null) {
            MMSTransportSdkUserPercentageModel model = new MMSTransportSdkUserPercentageModel();
            model.Transport = jsonObject.optInt("Transport", 0);
            model.P2P = jsonObject.optInt("P2P", 0);
            model.httpTop2pCacheTime = jsonObject.optInt("httpToP2PCacheTime", 0);
            model.p2pDANGERTime = jsonObject.optInt("p2pDANGERTime", 0);
            model.p2pQuickOffset = jsonObject.optInt("p2pQuickOffset", 0);
            model.stunServer = jsonObject.optString("stunServer", "");
            model.domainArray = jsonObject.optJSONArray("Slice");
            model.mmcPlayer = jsonObject.optInt("mmcPlayer");
            return model;
        }
        return null;
    }

    /**
     * Expects a non-null object because the first optJSONObject call dereferences it; when called
     * from parseConvertSdkExtend, the resulting exception lands in that method's catch, which
     * reports onError and returns null for the whole convert extend model.
     */
    public final SSZVideoUploadModel parseVideoUpload(JSONObject jsonObject) {
        SSZVideoUploadModel borderModel = new SSZVideoUploadModel();
        //拿到UseInfo的属性组
        JSONObject useInfoObject = jsonObject.optJSONObject("UseInfo");
        if (useInfoObject != null) {
            // UseInfo entries are written into the upload model's own switch model rather than a
            // new one, using the same optInt rule as parseCommonSwitch.
            SSZCommonSwitchModel result = borderModel.sszCommonSwitchModel;
            Iterator<String> keys = useInfoObject.keys();
            while (keys.hasNext()) {
                String vidoeUploadKey = keys.next();
                int value = useInfoObject.optInt(vidoeUploadKey);
                result.useInfoMap.put(vidoeUploadKey, value);
            }
        }

        //拿到Code
        JSONArray jsonArray = jsonObject.optJSONArray("CodeInfo");
        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                // optInt turns a non-numeric element into 0 instead of skipping it, so the list
                // keeps one entry per array element.
                borderModel.codeList.add(jsonArray.optInt(j));
            }
        }

        //拿到UserId
        JSONArray userIdArray = jsonObject.optJSONArray("UserId");
        if (userIdArray != null) {
            for (int j = 0; j < userIdArray.length(); j++) {
                // User IDs are read as long values, again with 0 for a non-numeric element.
                borderModel.userIdList.add(userIdArray.optLong(j));
            }
        }

        //拿到其他元素
        borderModel.fsizeMax = jsonObject.optInt("fsizeMax");
        borderModel.isNeadWifi = jsonObject.optBoolean("isNeadWifi");
        borderModel.failFileSize = jsonObject.optInt("failFileSize");

        return borderModel;
    }

    /**
     * Builds one device entry per array element from its man and model strings, using an empty
     * string for a missing key. An empty array gives a model with an empty list, and a null array
     * gives null. A non-object element makes optJSONObject return null and the following optString
     * call throw, which propagates to the calling extend parser's catch.
     */
    public final CommonBlackListModel parseBlacklist(JSONArray jsonObject) {
        if (jsonObject != null) {
            CommonBlackListModel blackListModel = new CommonBlackListModel();
            List<SSZDeviceModel> listDevices = new ArrayList<SSZDeviceModel>();

            if (jsonObject.length() > 0) {
                for (int i = 0; i < jsonObject.length(); i++) {
                    SSZDeviceModel models = new SSZDeviceModel();
                    models.setMan(jsonObject.optJSONObject(i).optString("man"));
                    models.setModel(jsonObject.optJSONObject(i).optString("model"));
                    listDevices.add(models);
                }
            }
            blackListModel.setBlacklist(listDevices);
            return blackListModel;
        }
        return null;
    }

    /**
     * Each recognised key is parsed only when present; a present key of the wrong type passes null
     * to the helper, which stores null or, for UploadVideoInfo, throws. Any exception reports
     * onError(-1, ...) on the given listener and returns null, discarding fields already parsed,
     * and onResponse then still announces the convert model with a null extend model.
     */
    public final SSZConvertSdkExtendModel parseConvertSdkExtend(JSONObject
                                                                   jsonObject, ConfigListener callback) {
        SSZConvertSdkExtendModel convertSdkExtendModel = new SSZConvertSdkExtendModel();

        try {
            if (jsonObject.has("blacklist")) {
                JSONArray blackListObject = jsonObject.optJSONArray("blacklist");
                convertSdkExtendModel.setBlacklist(parseBlacklist(blackListObject));
            }
            if (jsonObject.has("OpenH264UseInfo")) {
                JSONObject useInfoObject = jsonObject.optJSONObject("OpenH264UseInfo");
                convertSdkExtendModel.setOpenH264UseInfo(parseCommonSwitch(useInfoObject));
            }
            if (jsonObject.has("s264Percentage")) {
                // optInt stores a non-numeric value as 0 rather than failing the parse.
                int percentage = jsonObject.optInt("s264Percentage");
                convertSdkExtendModel.setS264Percentage(percentage);
            }
            if (jsonObject.has("UploadVideoInfo")) {
                JSONObject uploadVideoObject = jsonObject.optJSONObject("UploadVideoInfo");
                convertSdkExtendModel.setUploadVideoInfo(parseVideoUpload(uploadVideoObject));
            }
        } catch (Exception e) {
            callback.onError(-1, "parseConvertSdk info failed");
            Log.e("SSZVideoConfigParser", Log.getStackTraceString(e));
            return null;
        }
        return convertSdkExtendModel;
    }

    /**
     * Same contract as parseConvertSdkExtend: absent keys leave the model's defaults, a present
     * key of the wrong type stores the helper's null, and any exception reports onError(-1, "")
     * and returns null, dropping every field already set.
     */
    public final SSZPlaySdkExtendModel parsePlaySdkExtend(JSONObject jsonObject,
                                                     ConfigListener callback) {
        SSZPlaySdkExtendModel playSdkExtendModel = new SSZPlaySdkExtendModel();

        try {
            if (jsonObject.has("blacklist")) {
                JSONArray blackListObject = jsonObject.optJSONArray("blacklist");
                //初始化黑名单
                playSdkExtendModel.setBlacklist(parseBlacklist(blackListObject));
            }
            if (jsonObject.has("TransportSdkUserPercentage")) {
                JSONObject object = jsonObject.optJSONObject("TransportSdkUserPercentage");
                playSdkExtendModel.setTransportSdkUserPercentageModel(parseTransportSdkUserPercentage(object));
            }
            if (jsonObject.has("cronetSdkUserPercentage")) {
                int percentage = jsonObject.optInt("cronetSdkUserPercentage");
                playSdkExtendModel.setCronetSdkUserPercentage(percentage);
            }
            if (jsonObject.has("MMCPlayerSdkPercentage")) {
                final JSONObject sdkPercentageJsonObject = jsonObject.optJSONObject("MMCPlayerSdkPercentage");
                final MMCPlayerSdkPercentageModel sdkPercentageModel =
                        parseMMCPlayerSdkPercentage(sdkPercentageJsonObject);
                playSdkExtendModel.setPlayerSdkPercentageModel(sdkPercentageModel);
            }

            if (jsonObject.has("MMCPlayerHttpNativePercentage")) {
                final JSONObject httpNativePercentageJsonObject = jsonObject.optJSONObject("MMCPlayerHttpNativePercentage");
                final MMCPlayerNetProtocolTypeModel mmcPlayerNetProtocolTypeModel = parseMMCPlayerNetProtocolType(httpNativePercentageJsonObject);
                playSdkExtendModel.setMmcPlayerNetProtocolTypeModel(mmcPlayerNetProtocolTypeModel);
            }

            if (jsonObject.has("MMSPlayerSdkPercentage")) {
                final JSONObject mmsPercentageJSonObject = jsonObject.optJSONObject("MMSPlayerSdkPercentage");
                final MMSPlayerSdkPercentageModel sdkPercentageModel =
                        parseMMSPlayerSdkPercentage(mmsPercentageJSonObject);
                playSdkExtendModel.setMMSPlayerSdkPercentageModel(sdkPercentageModel);
            }
            if (jsonObject.has("ConfigHWCodecPercentage")) {
                int percentage = jsonObject.optInt("ConfigHWCodecPercentage");
                playSdkExtendModel.setHWCodecPercentage(percentage);
            }

            if (jsonObject.has("videoBlockThreshold")) {
                int level = jsonObject.optInt("videoBlockThreshold");
                playSdkExtendModel.setVideoBlockThreshold(level);
            }

            if (jsonObject.has("MMSPlayerCacheSize")) {
                JSONObject mmsPlayerCacheObject = jsonObject.optJSONObject("MMSPlayerCacheSize");
                if (mmsPlayerCacheObject != null) {
                    // Unlike the optInt reads elsewhere, getInt throws when cacheSize or
                    // fragmentSize is missing or not numeric, which makes the whole play extend
                    // parse return null, not just this entry.
                    int cacheSize = mmsPlayerCacheObject.getInt("cacheSize");
                    int fragmentSize = mmsPlayerCacheObject.getInt("fragmentSize");
                    playSdkExtendModel.setMMSPlayerMaxCacheSize(cacheSize);
                    playSdkExtendModel.setMMSPlayerMaxFragmentSizeInCache(fragmentSize);
                }
            }
            if (jsonObject.has("MMSPlayerPlayNonBlockOnCache")) {
                int test = jsonObject.optInt("MMSPlayerPlayNonBlockOnCache");
                playSdkExtendModel.setMMSPlayerPlayNonBlockOnCacheToggle(test);
            }
        } catch (Exception e) {
            callback.onError(-1, "");
            Log.e("SSZVideoConfigParser", Log.getStackTraceString(e));
            return null;
        }
        return playSdkExtendModel;
    }

    /**
     * Parses the push-specific extend keys under the same rules as the other extend parsers; on
     * any exception it reports onError(-1, "") and returns null, which in onResponse suppresses
     * the tag 1 notification.
     */
    public final SSZPushSdkExtendModel parsePushSdkExtend(JSONObject
                                                             jsonObject, ConfigListener callback) {
        SSZPushSdkExtendModel pushSdkExtendModel = new SSZPushSdkExtendModel();

        try {
            if (jsonObject.has("blacklist")) {
                JSONArray blackListObject = jsonObject.optJSONArray("blacklist");
                //初始化黑名单
                pushSdkExtendModel.setBlacklist(parseBlacklist(blackListObject));
            }
            if (jsonObject.has("agcdata")) {
                JSONObject agcDataObject = jsonObject.optJSONObject("agcdata");
                // agcdata is dereferenced without a check: if it is present but not an object,
                // this line throws and the whole push extend model becomes null. A missing nested
                // blacklist only yields a null agcdata blacklist.
                JSONArray blackListObject = agcDataObject.optJSONArray("blacklist");
                pushSdkExtendModel.setAgcdataBlackList(parseBlacklist(blackListObject));
            }
            if (jsonObject.has("OpenH264UseInfo")) {
                JSONObject useInfoObject = jsonObject.optJSONObject("OpenH264UseInfo");
                pushSdkExtendModel.setOpenH264UseInfo(parseCommonSwitch(useInfoObject));
            }
            if (jsonObject.has("dropFrameStrategy")) {
                int strategy = jsonObject.optInt("dropFrameStrategy");
                pushSdkExtendModel.setDropFrameStrategy(strategy);
            }
            if (jsonObject.has("s264Percentage")) {
                int percentage = jsonObject.optInt("s264Percentage");
                pushSdkExtendModel.setS264Percentage(percentage);
            }
            if (jsonObject.has("rtlLevel")) {
                // A non-numeric rtlLevel is stored as 0.
                int rtlLevel = jsonObject.optInt("rtlLevel", 0);
                pushSdkExtendModel.setRtlLevel(rtlLevel);
            }

        } catch (Exception e) {
            callback.onError(-1, "");
            Log.e("SSZVideoConfigParser", Log.getStackTraceString(e));
            return null;
        }
        return pushSdkExtendModel;
    }

    /**
     * Same effect as assigning the public callback field; it has to run before onResponse is first
     * called.
     */
    public void setCallback(ConfigListener callback) {
        this.callback = callback;
    }
}
