/*
 * HttpRequester reports each result here: onSuccess or onFail, then onFinish.
 */
package app.http;

public interface ResponseCallback2 {

    void onSuccess(String response);

    void onFail(String message);

    void onFinish();
}
