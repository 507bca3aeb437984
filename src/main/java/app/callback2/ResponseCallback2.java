/*
 * Receives the success or failure of a task together with its ResponseInfo subtype.
 */
package app.callback2;

import response.ResponseInfo;

public interface ResponseCallback2<T1, T2 extends ResponseInfo> {
    void onSucceeded(T1 task, T2 responseInfo);

    void onFailed(T1 task, T2 responseInfo);
}
