/*
 * Checked exception that carries only a message string.
 */
package app.net.error;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
