/*
 * Receives start, finish, typed success and error-with-code notifications for a request.
 */
package app.dns.request;

public interface Callback2<T> {

    void onFinish();

    void onStart();

    void onSuccess(T t);

    void onError(int code, String message);

}
