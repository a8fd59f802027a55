/*
 * Checked IOException subtype thrown when a request is found cancelled between steps.
 */
package app.network;

import java.io.IOException;

public class CanceledException extends IOException {
}
