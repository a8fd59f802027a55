/*
 * Checked exception carrying a message; HttpRequest uses it to report HTTP error statuses.
 */
package app.network;

public class RequestException extends Exception {
	public RequestException(String s) {
		super(s);
	}
}
