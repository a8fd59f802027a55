// Stand-in for the outside WeChat sign-in (app.wxapi), which cannot be had.
package app.wxapi.login;

/**
 * Outcome of a sign-in.
 */
public interface LoginCallback {

    void onSuccess();

    void onFailure(String message);
}
