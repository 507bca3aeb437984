package com.pellavio.cloudservicev2.common;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.android.log.impl.LogManager;

import java.util.ArrayList;

import appconfig2.AppConfig;

/**
 * Resolves a LocalizationString into display text: literal message first, then a string resource
 * named by resourceName and formatted with recursively resolved arguments, and finally the raw
 * resource name when that fails.
 */
public class LocalizationStringFormatter {
    public static String getLocalizedMessage(LocalizationString localizationString) {
        String result = "";
        if(localizationString == null){
            return result;
        }

        String message = localizationString.getMessage();
        // A non-empty literal message wins, and the resource name and arguments are ignored.
        if(!TextUtils.isEmpty(message)) {
            return message;
        }

        String resourceName = localizationString.getResourceName();
        ArrayList<LocalizationString> resourceArgs = localizationString.getResourceLocalizationArgs();

        if (!TextUtils.isEmpty(resourceName)){
            // Returns an empty string when no string resource has that name, which skips
            // formatting and leads to the fallback below.
            String localizationFormatString = CommonUtils.getStringResourceByName(AppConfig.getInstance().getApplication(), resourceName);
            if(!TextUtils.isEmpty(localizationFormatString)) {
                ArrayList<String> argsValue = new ArrayList<>();
                if (resourceArgs != null) {
                    for (LocalizationString arg : resourceArgs) {
                        // Each argument is resolved with the same rules, so nested resources work;
                        // this method never returns null, so every argument adds a string.
                        String argFormatValue = getLocalizedMessage(arg);
                        if (argFormatValue != null) {
                            argsValue.add(argFormatValue);
                        } else {
                            argsValue.add("");
                        }
                    }
                }

                try {
                    Object[] argsArray = argsValue.toArray();
                    // Without arguments the format string is returned unformatted, so "%%" is not
                    // reduced. With arguments, "Total %s" and "5" give "Total 5".
                    if(argsArray.length > 0) {
                        return String.format(localizationFormatString, argsArray);
                    } else {
                        return localizationFormatString;
                    }
                } catch (Exception e) {
                    // A formatting error, such as too few arguments, is only logged; control falls
                    // through and the resource name is returned.
                    LogManager.info("LocalizationStringMapping", () -> getErrorLogMessage(e,  localizationFormatString));
                }
            }
        }

        // Reached when the resource is missing or formatting failed, and gives the raw resource
        // name, or an empty string when there is none.
        if(TextUtils.isEmpty(result) && !TextUtils.isEmpty(resourceName)) {
            result = resourceName;
        }

        return result;
    }

    public static String getErrorLogMessage(Exception e, String localizationFormatString) {
        return Log.getStackTraceString(e) + " " + localizationFormatString;
    }
}
