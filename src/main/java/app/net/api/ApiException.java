/*
 * Checked exception that carries an error message and an integer code; the one-argument
 * constructor leaves code at 0.
 */
package app.net.api;

public final class ApiException extends Exception {
    public int code;
    public String message;

    public final int getCode() {
        return this.code;
    }

    public final String getErrorMessage() {
        return this.message;
    }

    public ApiException(String message)
    {
        this.message = message;
    }

    public ApiException(int code, String message) {
        this(message);
        this.code = code;
    }

}
