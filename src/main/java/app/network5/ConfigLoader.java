/*
 * Reads the stored endpoint strategy string, hands it to StorageManager2.updateConfig, and parses
 * its "data" object into a ConfigModel; a missing, empty or unparsable value yields null.
 */
package app.network5;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.model.ConfigModel;

import storage.StorageManager2;

import org.json.JSONObject;

public class ConfigLoader {

    public static ConfigModel loadConfigModel(Context context) {
        ConfigModel configModel = null;
        Gson gson = new Gson();

        try {
            String cloudConfigStrategy = ConfigPrefs.getEndpointConfigStrategy(context);
            // Called before the emptiness check, so even an empty stored string is passed on.
            StorageManager2.getInstance().updateConfig(cloudConfigStrategy, false);
            if (!TextUtils.isEmpty(cloudConfigStrategy)) {
                final JSONObject jsonObject = new JSONObject(cloudConfigStrategy);

                // optJSONObject returns null when "data" is absent, so toString on the next line
                // throws and the catch leaves configModel null.
                final JSONObject dataObj = jsonObject.optJSONObject("data");
                configModel = gson.fromJson(dataObj.toString(), ConfigModel.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return configModel;
    }
}
