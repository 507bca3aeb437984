/*
 * Holds one incoming push or in-app message: display text, sound and silent flags, and a link
 * string strUri. getUrlLink normalizes strUri into a full link and getUri parses it. The action,
 * id, type, city, comment, login and target-screen getters each read a query parameter from that
 * URI while their field is empty, then keep the result. getField and the typed getters read
 * arbitrary query parameters, and getExtraField reads keys from the extraData JSON string.
 * Changing strUri after a getter has cached a non-empty value does not refresh that value.
 */
package com.pellavio.common.model;

import android.net.Uri;
import android.text.TextUtils;

import com.pellavio.utils.ValueParser;

import java.io.Serializable;

import appconfig2.AppConfig;

import org.json.JSONObject;

public class OpenInAppModel implements Serializable {

    private static final long serialVersionUID = -6250212699191468994L;
    private String msgId;
    private String msgType;
    /**
     * Defaults to the app name that AppConfig reports at construction, until setTitle replaces it.
     */
    private String title = AppConfig.getInstance().getAppName(); // default name by app;
    private String msg = "Received message"; // default message
    private boolean isSoundPush = true;

    private String strUri;
    private boolean isNeedLogin = false;
    private String needLoginStr;
    private String serverSendTime;
    private String trackId;
    private String actionId;
    private String actionName;
    private String code;
    private String actionType;
    private String commentId;
    private String cityId;
    private String countryCode;

    private String bigPicture;
    private String extraData;
    private String collapseKey;
    private String bizObjectType;
    private String subType;
    private String domain;
    private boolean isSilentPush = false; // silent push flag

    /**
     * -1 means not yet resolved; getTargetScreen replaces it once a value is found.
     */
    private int targetScreen = -1;

    /**
     * The "id" query parameter fills actionId only while the field is empty, and once it is set
     * later link changes are ignored. If the URI has no id, null is stored and the lookup repeats
     * on the next call.
     */
    public String getActionId() {

        if (TextUtils.isEmpty(actionId)) {
            actionId = getUri() != null ? getUri().getQueryParameter("id") : actionId;
        }
        return actionId;
    }

    public String getActionName() {

        if (TextUtils.isEmpty(actionName)) {
            actionName = getUri() != null ? getUri().getQueryParameter("action") : actionName;
        }

        if (TextUtils.isEmpty(actionName) && getUri() != null) {
            if (getStrUri().startsWith("http") || getStrUri().startsWith("https")) {
                actionName = "redirect";
            }
        }
        return actionName;
    }

    public String getActionType() {

        if (TextUtils.isEmpty(actionType)) {
            actionType = getUri() != null ? getUri().getQueryParameter("type") : actionType;
        }
        return actionType;
    }

    /**
     * Hands the raw query value, null when absent, to ValueParser together with defaultValue;
     * getDouble, getFloat, getInt and getLong follow the same path.
     */
    public Boolean getBoolean(String param, boolean defaultValue) {
        return ValueParser.getDefaultInstance().parseBooleanOrDefault(getField(param, null), defaultValue);
    }

    public String getCityId() {

        if (TextUtils.isEmpty(cityId)) {
            cityId = getUri() != null ? getUri().getQueryParameter("city") : null;
        }

        return cityId;
    }

    public String getCommentId() {

        if (TextUtils.isEmpty(commentId)) {
            commentId = getUri() != null ? getUri().getQueryParameter("comment") : null;
        }
        return commentId;
    }

    public Double getDouble(String param, double defaultValue) {
        return ValueParser.getDefaultInstance().parseDoubleOrDefault(getField(param, null), defaultValue);
    }

    /**
     * Parses extraData as JSON on every call. A missing key, empty extraData or unparsable JSON
     * all return "", and parse errors are only printed.
     */
    public String getExtraField(String param) {
        if (!TextUtils.isEmpty(extraData)) {
            try {
                JSONObject jsonObject = new JSONObject(extraData);
                if (jsonObject.has(param)) {
                    return jsonObject.getString(param);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getField(String param) {
        return getField(param, null);
    }

    public Float getFloat(String param, float defaultValue) {
        return ValueParser.getDefaultInstance().parseFloatOrDefault(getField(param, null), defaultValue);
    }

    public Integer getInt(String param, int defaultValue) {
        return ValueParser.getDefaultInstance().parseIntOrDefault(getField(param, null), defaultValue);
    }

    public Long getLong(String param, long defaultValue) {
        return ValueParser.getDefaultInstance().parseLongOrDefault(getField(param, null), defaultValue);
    }

    /**
     * Looks in the URI's target_screen parameter first, then in extraData. For example, "3" gives
     * 3, and "abc" makes parseInt throw, so 0 is cached. When no value is found at all, the field
     * stays -1 and the lookup repeats next time.
     */
    public int getTargetScreen() {
        if (targetScreen == -1) {
            String strTemp = getUri() != null ? getUri().getQueryParameter("target_screen") : null;
            try {
                if (TextUtils.isEmpty(strTemp)) {
                    strTemp = getExtraField("target_screen");
                }
                if (!TextUtils.isEmpty(strTemp))
                    targetScreen = Integer.parseInt(strTemp);
            } catch (Exception e) {
                targetScreen = 0;
            }
        }
        return targetScreen;
    }


    public String getUrlLink() {
        if (!TextUtils.isEmpty(strUri)) {
            strUri = strUri.trim();
            if (strUri.startsWith("http") || strUri.startsWith("https") || strUri.startsWith(AppConfig.getInstance
                    ().getAppVersion()) || strUri.startsWith("deliverynow") || strUri.startsWith("tablenow")) {
                return strUri;
            } else {
                if (strUri.startsWith("www") || strUri.startsWith("m")) {
                    return "http://" + strUri;
                } else {
                    if (strUri.startsWith(AppConfig.getInstance().getClientId())) {
                        return strUri;
                    } else {
                        return AppConfig.getInstance().getClientId() + (strUri.startsWith("?") ? strUri : "?" + strUri);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A non-empty login parameter sets the flag when it equals "yes" ignoring case or contains
     * lowercase "yes", and once needLoginStr is filled the URI is not read again. With no login
     * parameter, the value from setNeedLogin is kept.
     */
    public boolean isNeedLogin() {

        // e.g. <action>://?action=show_profile&id=<id>&login=yes
        if (TextUtils.isEmpty(needLoginStr)) {
            needLoginStr = getUri() != null ? getUri().getQueryParameter("login") : this.needLoginStr;
            if (!TextUtils.isEmpty(needLoginStr)) {
                isNeedLogin = (needLoginStr.equalsIgnoreCase("yes") || needLoginStr.contains("yes"));
            }
        }
        return isNeedLogin;
    }

    /**
     * Any exception from building or querying the URI is swallowed, and defaultValue is returned
     * unchanged. A parsed URI that lacks the parameter returns null, not defaultValue.
     */
    public String getField(String param, String defaultValue) {

        try {
            defaultValue = getUri() != null ? getUri().getQueryParameter(param) : defaultValue;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Read fresh from the URI on each call, unlike the cached getters above.
     */
    public String getActionEvent() {
        return getUri() != null ? getUri().getQueryParameter("event") : null;
    }

    public String getActionLabel() {
        return getUri() != null ? getUri().getQueryParameter("label") : null;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public String getBizObjectType() {
        return bizObjectType;
    }

    public String getCode() {
        return code;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDomain() {
        return domain;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getServerSendTime() {
        return serverSendTime;
    }

    public String getStrUri() {
        return strUri;
    }

    public String getString(String param) {
        return getField(param, null);
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackId() {
        return trackId;
    }

    /**
     * Returns null when getUrlLink gives null, otherwise a freshly parsed Uri; every call re-runs
     * the normalization.
     */
    public Uri getUri() {
        return getUrlLink() != null ? Uri.parse(getUrlLink()) : null;
    }

    /**
     * Compares against getTargetScreen, so it triggers the lazy lookup; when no target is found,
     * only -1 matches.
     */
    public boolean isScreen(final int screen) {
        return screen == getTargetScreen();
    }

    public boolean isSilentPush() {
        return isSilentPush;
    }

    public boolean isSoundPush() {
        return isSoundPush;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setBizObjectType(String bizObjectType) {
        this.bizObjectType = bizObjectType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Only lasts until isNeedLogin first finds a non-empty login parameter in the URI, which then
     * overwrites it.
     */
    public void setNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public void setServerSendTime(String serverSendTime) {
        this.serverSendTime = serverSendTime;
    }

    public void setSilentPush(boolean isSilentPush) {
        this.isSilentPush = isSilentPush;
    }

    public void setSoundPush(boolean isSoundPush) {
        this.isSoundPush = isSoundPush;
    }

    public void setStrUri(String strUri) {
        this.strUri = strUri;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    @Override
    public String toString() {
        return "OpenInAppModel{" +
                "msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", strUri='" + strUri + '\'' +
                ", trackId='" + trackId + '\'' +
                ", actionId='" + actionId + '\'' +
                ", actionName='" + actionName + '\'' +
                ", serverSendTime='" + serverSendTime + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

}
