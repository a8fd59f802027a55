// Stands in for the result callback of the account SDK's session calls, which is not part of this build.
package app.social.sdk.session;

/** Result of a session call: onSuccess with its value, or onError with a code and message. */
public interface SessionCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
