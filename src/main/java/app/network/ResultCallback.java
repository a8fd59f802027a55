/*
 * Receives one asynchronous outcome: a parsed ApiResult on success, or an exception.
 */
package app.network;

public interface ResultCallback<T> {


    public void onSuccess(ApiResult<T> result);
    public void onError(Exception e);
}
