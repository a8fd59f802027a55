/*
 * Checked exception constructed from an integer code and a message.
 */
package app.net.error;

public class CodedException extends Exception {

    public CodedException(int errorCode, String message) {
        super(message);
    }
}
