/*
 * Copies an OkHttp response into a BaseRecord-derived result: the status code, the headers as a
 * map, a request id on failure, and the body text. parseResponse does the copying and readResponse
 * forwards to it. Each of the three ResponseConverter classes creates its own result type and
 * fills it through readResponse. The checkpoint parser also decodes the body when the response
 * succeeded.
 */
package app.network.upload;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import upload.cache.UploadCheckpoint;
import upload.core.BaseRecord;
import upload.core.ResponseConverter;
import upload.util.Logger2;

public class ResponseParser {
  /**
   * When a header name repeats, each put overwrites the earlier value, so only the last one is
   * kept.
   */
  public static Map<String, String> parseHeaders(Response response) {
    final Map<String, String> map = new HashMap<String, String>();
    final Headers headers = response.headers();
    for(int i = 0; i < headers.size(); ++i) {
      map.put(headers.name(i), headers.value(i));
    }
    return map;
  }
  
  public static void parseResponse(Response response, BaseRecord result) throws IOException {

    result.setStatusCode(response.code());
    final Map<String, String> headers = parseHeaders(response);
    result.setHeaders(headers);

    if (!response.isSuccessful()) {
      // The request id is read only for non-2xx responses and left unset otherwise. A missing
      // X-Reqid header yields null.
      result.setRequestId(headers.get("X-Reqid"));
    }

    String str_response = null;
    // A missing body is replaced by synthesized JSON text with code 500 and a fixed message, so
    // the result still receives a non-null response string.
    if (response.body() == null) {
      JSONObject json_res = new JSONObject();
      try {
        json_res.put("code", 500);
        json_res.put("message", "服务器内部错误");

        str_response = json_res.toString();
      } catch (JSONException e) {
        Logger2.debug(e.getMessage());
        // Used only if building that JSON throws.
        str_response = "Service error";
      }

    } else {
      // string() reads the whole body into memory and can throw IOException partway through.
      str_response = response.body().string();
    }
    result.setResponse(str_response);

  }

  public static void readResponse(Response response, BaseRecord result) throws IOException {
    parseResponse(response, result);
  }


  public static class ResultResponseParser implements ResponseConverter<BaseRecord> {
    @Override
    public BaseRecord parse(Response response) throws IOException {
      final BaseRecord result = new BaseRecord();
      readResponse(response, result);
      return result;
    }
  }

  public static class ModelResponseParser implements ResponseConverter<UploadResult> {
    @Override
    public UploadResult parse(Response response) throws IOException {
      final UploadResult result = new UploadResult();
      readResponse(response, result);
      return result;
    }
  }


  public static class MetadataResponseParser implements ResponseConverter<UploadCheckpoint> {

    @Override
    public UploadCheckpoint parse(Response response) throws IOException, JSONException {
      final UploadCheckpoint result = new UploadCheckpoint();
      readResponse(response, result);
      // Failed responses keep only the raw text and are never parsed as checkpoint JSON, so a
      // JSONException can only come from a successful body.
      if (response.isSuccessful()) {
        UploadCheckpoint.parseInto(result, result.getResponse());
      }
      return result;
    }
  }

}
