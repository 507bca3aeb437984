/*
 * Turns an ImagePublishResult into a JSON report body with Gson: a top-level code and an array
 * with one entry per non-null result model. Any failure while building is logged and produces an
 * empty string instead of throwing. The media types and client field are shared static values.
 */
package image.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class ReportBodyBuilder {
    public static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static MediaType imageMediaType = MediaType.parse("image/jpeg");
    public static OkHttpClient httpClient = null;

    //上报post body
    public static String buildReportBody(ImagePublishResult result) {
        try{
            Map<String, Object> postMap = new HashMap<>();
            postMap.put("code", result.retCode);
            // The top-level code is the overall retCode; each model below contributes its own
            // code, message, URL, id and size.
            ImageUploadResultModel[] resultModels = result.resultModels;

            List<Map<String, Object>> imgResults = new ArrayList<>();
            // A null model array still produces an empty imgResults array, not a missing key.
            if (resultModels != null) {
                for (int i =0;i< resultModels.length;i++) {

                    ImageUploadResultModel resultModel = resultModels[i];
                    // Null entries are dropped, so the JSON array can be shorter than the model
                    // array.
                    if (resultModel == null) {
                        continue;
                    }
                    Map<String, Object> imgResult = new HashMap<>();
                    imgResult.put("code", resultModel.retCode);
                    imgResult.put("errMsg", resultModel.descMsg);
                    imgResult.put("imageUrl", resultModel.imageUrl);
                    imgResult.put("imageId", resultModel.imageId);
                    imgResult.put("totalFileSize", resultModel.fileSize);

                    imgResults.add(imgResult);
                }
            }
            // Converted to an Object array, which Gson writes as a JSON array of objects.
            postMap.put("imgResults", imgResults.toArray());

            GsonBuilder builder = new GsonBuilder();
            // HTML escaping is off, so characters such as = and & in image URLs stay literal;
            // serializeNulls keeps null messages or URLs as explicit JSON nulls.
            builder.disableHtmlEscaping();
            builder.serializeNulls();
            Gson gson = builder.create();
            return gson.toJson(postMap);
        }catch (Throwable e){
            Log.e("UploadNetworkWorker", "getReportUploadBody, e = " + e.toString());
            return "";
        }
    }
}
