/*
 * Carries the outcome of one API call: an HTTP status, a result code, error and warning texts, two
 * counts, the request and redirected links, a nextItemId string and any caught exception. Callers
 * fill it through setters and read it back through getters, each of which touches a single field.
 * isSuccess hands the object to ResultChecker, while isHttpStatusOK and isExpired test the stored
 * HTTP code directly.
 */
package api.response;

public class ApiResult2 {
    private String requestLink;
    private String redirectedLink;
    /**
     * Defaults to 0, so a new result fails isHttpStatusOK and isSuccess until 200 is set.
     */
    private int httpCode;
    /**
     * The error texts and appId start as empty strings, while the warning title and message, both
     * links and nextItemId start as null.
     */
    private String errorTitle = "";
    private String errorMsg = "";
    private String appId = "";
    /**
     * Kept apart from mCode; isSuccess never reads it.
     */
    private String warningCode = "success";
    private String warningTitle;
    private String warningMsg;
    private int totalCount;
    private int resultCount;
    private Exception exception;
    /**
     * Public, so code can change it directly as well as through setCode; its "success" default
     * already passes ResultChecker's code test.
     */
    public String mCode = "success";
    private String nextItemId;

    public ApiResult2() {
    }


    public void setCode(String code) {
        this.mCode = code;
    }

    public String getCode() {
        return this.mCode;
    }


    public String getNextItemId() {
        return nextItemId;
    }

    public void setNextItemId(String nextItemId) {
        this.nextItemId = nextItemId;
    }

    public boolean isHttpStatusOK() {
        return this.httpCode == 200;
    }


    public boolean isExpired() {
        // True only for 203, and such a result also fails isHttpStatusOK.
        return this.httpCode == 203;
    }

    /** Success as ResultChecker judges it: HTTP 200 and an empty or "success" code. */
    public boolean isSuccess() {
        return ResultChecker.isSuccessful(this);
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public void setHttpCode(int code) {
        this.httpCode = code;
    }

    /**
     * Reads the same field as getErrorMsg.
     */
    public String getMessage() {
        return this.errorMsg;
    }

    public Exception getException() {
        return this.exception;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getWarningCode() {
        return this.warningCode;
    }

    public String getWarningTitle() {
        return this.warningTitle;
    }

    public String getWarningMsg() {
        return this.warningMsg;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getResultCount() {
        return this.resultCount;
    }

    public void setException(Exception e) {
        this.exception = e;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setWarningCode(String warningCode) {
        this.warningCode = warningCode;
    }

    public void setWarningTitle(String warningTitle) {
        this.warningTitle = warningTitle;
    }

    public void setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public String getRedirectedLink() {
        return this.redirectedLink;
    }

    public void setRedirectedLink(String redirectedLink) {
        this.redirectedLink = redirectedLink;
    }

    public String getRequestLink() {
        return this.requestLink;
    }

    public void setRequestLink(String requestLink) {
        this.requestLink = requestLink;
    }
}
