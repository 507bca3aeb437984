/*
 * Turns a Retrofit response into its ApiResult2 subclass, filling in HTTP and service codes, error
 * and warning text, and app id, then sends failures through handleHttpError. Parsing reads the
 * JSON text that ApiErrorInterceptor copies into the response message. It maps the "result" string
 * to a numeric code through the ErrorCodes tables, and for non-success results it re-parses the
 * whole body into the result's own class and localizes the "reply" block. handleHttpError also
 * announces some codes app-wide by broadcast or event bus. toResponseModel and copyResponseFields
 * build the plain ApiResult2 copy those broadcasts carry.
 */
package com.pellavio.cloudservicev2.common;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pellavio.core.json.GsonHelper;
import com.pellavio.utils.AppUtils2;
import com.dalveren.android.log.impl.LogManager;

import java.net.HttpURLConnection;
import java.util.Locale;

import org.json.JSONObject;

import api.response.StringResources;
import api.response.ApiResult2;
import appconfig2.AppConfig;
import event.bus.EventManagerHolder;
import model2.SimpleString;
import app.cache.TokenCache;

import retrofit2.Response;

public final class ApiDataUtils {
  public static Locale locale;

  /**
   * Same as the overload below with a null default, so a missing response or body yields null.
   */
  public static <T extends ApiResult2> T parseRetrofitResponse(Response<T> response) {
    return parseRetrofitResponseWithDefault(response,null);
  }

  /**
   * Returns defaultData when the response is null, or when both the body and defaultData are null.
   * Otherwise it returns the body, a re-parsed copy of it, or defaultData, with codes and messages
   * set on it.
   */
  public static <T extends ApiResult2> T parseRetrofitResponseWithDefault(Response<T> response, T defaultData) {
    if (response == null) {
      return defaultData;
    }
    T result = response.body();
    String url = response.raw().request().url().toString();
    Integer finalCode = null;
    // If the message is empty or parsing throws early, finalCodeWs stays "success" and finalCode
    // stays null, and finalCode then becomes 999 further down.
    String finalCodeWs = "success";
    if (result == null) {
      result = defaultData;
    }
    if (result == null) {
      return defaultData;
    }
    String warningTitle = null;
    String warningMsg = null;
    String errorTitle = null;
    String errorMsg = null;
    String resultWs = null;
    try {
      // The raw body text is carried in the response message
      String bodyContent = response.message();
      if (!TextUtils.isEmpty(bodyContent)) {
        JSONObject jsonObject = new JSONObject(bodyContent);
        // getString throws when "result" is missing, which skips all JSON handling and lands in
        // the outer catch, so finalCode ends as 999.
        resultWs = jsonObject.getString("result");
        Integer errorCode = null;
        if (TextUtils.isEmpty(resultWs)) {
          resultWs = "success";
        }
        finalCodeWs = resultWs;
        // Lookup order is ErrorCodes.errorCodes, then customErrorCodes. An unmapped "success"
        // takes the HTTP status and any other unmapped string becomes 999. For example, result
        // "success" on an HTTP 200 response gives finalCode 200.
        if (!TextUtils.isEmpty(resultWs)) {
          errorCode = ErrorCodes.errorCodes.get(resultWs);
        }
        if (errorCode == null) {
          errorCode = ErrorCodes.customErrorCodes.get(resultWs);
        }
        if (errorCode == null) {
          if (TextUtils.isEmpty(resultWs) || "success".equalsIgnoreCase(resultWs)) {
            try {
              errorCode = response.code();
            } catch (Exception nullE) {
              errorCode = 999;
            }
          } else {
            errorCode = 999;
          }
        }

        finalCode = errorCode;
        if (!"success".equalsIgnoreCase(resultWs)) {
          // Re-parses the full body into the result's runtime class, so the fields in the body
          // replace the Retrofit body. If parsing fails, the previous result is kept.
          result = parseJsonResponse(bodyContent, result);
          try {
            String appId = "";
            JSONObject reply = jsonObject.optJSONObject("reply");
            if (reply != null) {

              // First tries the whole reply object as a LocalizationString. Only if that gives
              // nothing are its message and title fields tried one by one, each falling back to
              // the raw text or to the default API title.
              try {
                LocalizationString temp = GsonHelper.getCommonGson().fromJson(reply.toString(), LocalizationString.class);
                errorMsg = LocalizationStringFormatter.getLocalizedMessage(temp);
                appId = reply.optString("app_id");
              } catch (Exception e) {
              }

              if (TextUtils.isEmpty(errorMsg)) {
                String message = reply.optString("message");
                String title = reply.optString("title");

                try {
                  LocalizationString temp = GsonHelper.getCommonGson().fromJson(message, LocalizationString.class);
                  errorMsg = LocalizationStringFormatter.getLocalizedMessage(temp);
                } catch (Exception e) {
                }
                try {
                  LocalizationString temp = GsonHelper.getCommonGson().fromJson(title, LocalizationString.class);
                  errorTitle = LocalizationStringFormatter.getLocalizedMessage(temp);
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(errorMsg)) {
                  errorMsg = message;
                }
                if (TextUtils.isEmpty(errorTitle)) {
                  errorTitle = AppUtils2.getString(StringResources.title_api_message);
                }
              }

            } else {
              // With no reply block, the result string itself is used as the resource name to
              // localize.
              try {
                LocalizationString localizationString = new LocalizationString();
                localizationString.resourceName = resultWs;
                errorTitle = AppUtils2.getString(StringResources.title_api_message);
                errorMsg = LocalizationStringFormatter.getLocalizedMessage(localizationString);
              } catch (Exception e) {
                LogManager.info("ApiDataUtils", () -> localizationErrorTrace(e));
              }
            }

            // Title and message always end up non-empty here, using the generic API title and the
            // something-went-wrong text when localization produced nothing.
            if (!TextUtils.isEmpty(errorTitle)) {
              result.setErrorTitle(errorTitle);
            } else {
              result.setErrorTitle(AppUtils2.getString(StringResources.title_api_message));
            }
            if (!TextUtils.isEmpty(errorMsg)) {
              result.setErrorMsg(errorMsg);
            } else {
              result.setErrorMsg(AppUtils2.getString(StringResources.MSG_SOMETHING_WRONG));
            }
            result.setAppId(appId);
          } catch (Exception e) {
            LogManager.info(url, () -> replyErrorTrace(e));
          }
        }

        // Warnings are read for every result, successful or not, using the same
        // localize-then-fall-back order as the reply message and title.
        JSONObject warning = jsonObject.optJSONObject("warning_message");
        if (warning != null) {
          String message = warning.optString("message");
          String title = warning.optString("title");
          String code = warning.optString("code");
          try {
            LocalizationString temp = GsonHelper.getCommonGson().fromJson(message, LocalizationString.class);
            warningMsg = LocalizationStringFormatter.getLocalizedMessage(temp);
          } catch (Exception e) {
          }
          try {
            LocalizationString temp = GsonHelper.getCommonGson().fromJson(title, LocalizationString.class);
            warningTitle = LocalizationStringFormatter.getLocalizedMessage(temp);
          } catch (Exception e) {
          }
          if (TextUtils.isEmpty(warningMsg)) {
            warningMsg = message;
          }
          if (TextUtils.isEmpty(warningTitle)) {
            warningTitle = AppUtils2.getString(StringResources.title_api_message);
          }
          result.setWarningTitle(warningTitle);
          result.setWarningMsg(warningMsg);
          result.setWarningCode(code);
        }
      }
    } catch (Exception e) {
      LogManager.info("ApiDataUtils", () -> warningErrorTrace(e));
    }
    if (finalCode == null) {
      finalCode = 999;
    }
    if (result != null) {
      result.setHttpCode(finalCode);
      result.setCode(finalCodeWs);
    }
    // isSuccess is judged after the HTTP and service codes above have been set.
    if (!result.isSuccess()) {
      String responseMessage = response.message();
      if (!TextUtils.isEmpty(responseMessage)) {
        // Plain-text error bodies have the form title##message##appId
        String[] parts = responseMessage.split("##");
        // With fewer than two parts the title and message set earlier stay. For "A##B##x" the
        // title becomes A, the message B and the app id x, replacing any localized reply text.
        if(parts.length > 1) {
          result.setErrorTitle(parts[0]);
          result.setErrorMsg(parts[1]);
        }
        if(parts.length > 2) {
          result.setAppId(parts[2]);
        }
      }else {
        result.setErrorMsg(AppUtils2.getString(StringResources.MSG_SOMETHING_WRONG));
      }

      // Codes 1001 to 1004 collapse into a generic HTTP 500 with the default title and message.
      // 1006 is reported as 530, which handleHttpError treats as update-required. Other codes pass
      // through unchanged. This caller always passes mustReturnResult false, so the 301 branch is
      // not taken from here.
      if (finalCode == 1001 || finalCode == 1002
              || finalCode == 1003 || finalCode == 1004) {

        result.setErrorTitle(AppUtils2.getString(StringResources.title_api_message));
        result.setErrorMsg(AppUtils2.getString(StringResources.MSG_SOMETHING_WRONG));
        result.setHttpCode(500);
        handleHttpError(result, 500, url,false);
      } else if (finalCode == 1006){
        result.setHttpCode(530);
        handleHttpError(result, 530, url,false);
      } else if(finalCode == 1005) {
        handleHttpError(result, 1005, url,false);
      }else if(finalCode == 1007) {
        handleHttpError(result, 1007, url,false);
      }else {
        handleHttpError(result, finalCode, url,false);
      }
    }
    return result;
  }



  public static synchronized boolean isAppTypeValid(Integer appType){
    return TokenCache.isExpired(appType);
  }

  public static <T extends ApiResult2> T identity(T responseData){
    return responseData;
  }

  /**
   * Sets user-facing text for 404, 1007 (network) and 503 (server), or sets an OK status for 301
   * only when mustReturnResult is true. It then sends notices: a broadcast for 503, a SimpleString
   * event with the URL for 502, and the update-required broadcast for 529 and 530. The same result
   * object is returned.
   */
  public static <T extends ApiResult2> T handleHttpError(T result, int errorCode, String url, boolean mustReturnResult){
    if ((301 == errorCode && mustReturnResult)){
      result.setHttpCode(HttpURLConnection.HTTP_OK);
    }else if (404 == errorCode){
      result.setErrorTitle(AppUtils2.getString(StringResources.title_api_message));
      result.setErrorMsg(AppUtils2.getString(StringResources.TEXT_EMPTY));
    } else if (1007 == errorCode) {
      result.setErrorMsg(AppUtils2.getString(StringResources.error_network));
    } else if (503 == errorCode) {
      result.setErrorMsg(AppUtils2.getString(StringResources.error_server));
    } else {
      result = identity(result);
    }

    // Without an Application instance no broadcast or event is sent, but the result text set above
    // still applies.
    if (AppConfig.getInstance().getApplication() != null) {
      if (503 == errorCode){
        AppConfig.getInstance().getApplication().sendBroadcast(new Intent("svurcv"));
      } else if (502 == errorCode){
        EventManagerHolder.getInstance().dispatch(new SimpleString(url));
      }
      else if ((529 == errorCode) || (530 == errorCode)) {
        Intent intent = new Intent(ActionConstants.updateRequiredAction);
        ApiResult2 apiResult2 = toResponseModel(result);
        // Sends a ApiResult2 copy serialized as JSON, so receivers can read the fields without
        // the generic result type.
        intent.putExtra("BROADCAST_UPDATE_REQUIRED_TO_WORK", GsonHelper.getDefaultGson().toJson(apiResult2));
        AppConfig.getInstance().getApplication().sendBroadcast(intent);
      }
    }
    return result;
  }


  /**
   * Copies into a new base instance. A null source yields an instance whose only set field is HTTP
   * code 500.
   */
  public static ApiResult2 toResponseModel(ApiResult2 apiResult2){
    return copyResponseFields(new ApiResult2(),apiResult2);
  }

  /**
   * Copies the shared response fields into the target and returns it. If any getter or setter
   * throws, the exception is logged and only the fields copied before it are kept.
   */
  public static ApiResult2 copyResponseFields(ApiResult2 to,ApiResult2 from){
    try {
      if(from != null){
        to.setHttpCode(from.getHttpCode());
        to.setCode(from.getCode());
        to.setErrorMsg(from.getErrorMsg());
        to.setErrorTitle(from.getErrorTitle());
        to.setWarningCode(from.getWarningCode());
        to.setWarningMsg(from.getWarningMsg());
        to.setWarningTitle(from.getWarningTitle());
        to.setAppId(from.getAppId());
        to.setTotalCount(from.getTotalCount());
        to.setResultCount(from.getResultCount());
        to.setNextItemId(from.getNextItemId());
        to.setRedirectedLink(from.getRedirectedLink());
        to.setRequestLink(from.getRequestLink());
      }else {
        to.setHttpCode(500);
      }
    } catch (Exception e) {
      LogManager.info("ApiDataUtils", () -> copyErrorTrace(e));
    }
    return to;
  }

  /**
   * Deserializes into the runtime class of defaultResult and returns defaultResult on any failure.
   * A null defaultResult throws inside the try, so it yields null.
   */
  public static <T extends ApiResult2> T parseJsonResponse(String bodyContent, T defaultResult){
    try {
      return (T) GsonHelper.getCommonGson().fromJson(bodyContent, defaultResult.getClass());
    } catch (Exception e) {
      LogManager.info("ApiDataUtils", () -> parseErrorTrace(e));
      return defaultResult;
    }
  }

  public static String copyErrorTrace(Exception e) {
    return Log.getStackTraceString(e);
  }

  public static String parseErrorTrace(Exception e) {
    return Log.getStackTraceString(e);
  }

  public static String localizationErrorTrace(Exception e) {
    return Log.getStackTraceString(e);
  }

  public static String replyErrorTrace(Exception e) {
    return Log.getStackTraceString(e);
  }

  public static String warningErrorTrace(Exception e) {
    return Log.getStackTraceString(e);
  }
}
