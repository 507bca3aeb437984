/*
 * Gson-mapped API response that adds a result string and an error message and title to the base
 * result. isSuccess needs both HTTP 200 and the code "success"; matchCode compares a given code
 * with the stored one and returns false for null.
 */
package wb;

import java.net.HttpURLConnection;

import com.google.gson.annotations.SerializedName;

public class ApiResult2 extends api.response.ApiResult2 {

    /**
     * Filled by Gson from the JSON key "result".
     */
    @SerializedName("result")
    @com.google.gson.annotations.Expose
    public String mResult;

    private String mErrorMsg;

    private String mErrorTitle;

    public ApiResult2() {
    }

    /**
     * Copies only the code and error message; the result, error title and HTTP code are not
     * copied.
     */
    public ApiResult2(ApiResult2 other) {
        this.mCode = other.getCode();
        this.mErrorMsg = other.getErrorMsg();
    }

    public ApiResult2(String code) {
        this.mCode = code;
    }

    public ApiResult2(String code, String errorMsg) {
        this.mCode = code;
        this.mErrorMsg = errorMsg;
    }

    /**
     * Stores only the HTTP code, through the base class setter.
     */
    public ApiResult2(int httpCode) {
        setHttpCode(httpCode);
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    @Override
    public String getErrorTitle() {
        return mErrorTitle;
    }

    @Override
    public void setErrorTitle(String errorTitle) {
        mErrorTitle = errorTitle;
    }

    public String getResult() {
        return mResult;
    }

    public boolean isSuccess() {
        return getHttpCode() == HttpURLConnection.HTTP_OK && "success".equals(mCode);
    }

    public boolean matchCode(String errorCode) {
        return errorCode != null && errorCode.equals(mCode);
    }
}
