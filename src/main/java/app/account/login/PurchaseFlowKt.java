/*
 * Each field copies a string id from this package's own R class, which needs no import because it
 * shares the package app.account.login.
 */
package app.account.login;

/** String ids of the sign-in screens. */
public final class PurchaseFlowKt {
    public static final int send_code_to = R.string.send_code_to;
    public static final int login = R.string.login;
    public static final int get_code = R.string.get_code;
    public static final int get_again = R.string.get_again;
    public static final int error_code = R.string.error_code;
    public static final int code_error = R.string.code_error;
    public static final int verify_success = R.string.verify_success;

    private PurchaseFlowKt() {
    }
}
