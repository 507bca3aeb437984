/*
 * Treats a result as successful only if it is non-null, has HTTP 200, and its code is null, empty
 * or "success" in any letter case.
 */
package api.response;

import android.text.TextUtils;

public class ResultChecker {
    public static boolean isSuccessful(ApiResult2 resut) {
        return (resut != null)
        && resut.isHttpStatusOK()
        && (TextUtils.isEmpty(resut.getCode()) || resut.getCode().equalsIgnoreCase("success"));
    }
}
