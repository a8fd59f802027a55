package app.account.login;

/**
 * Progress of an account request such as logout: onStart before it is sent, onSuccess with the
 * server's message when it succeeded, and onFinish last whatever the outcome.
 */
public interface ResultCallback {

    void onStart();

    void onSuccess(String message);

    void onFinish();
}
