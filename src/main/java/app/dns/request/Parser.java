/*
 * Turns response text into a typed result, given whether the request succeeded.
 */
package app.dns.request;

import app.dns.ApiException;

public interface Parser<T> {

    public T parse(boolean isSuccess, String data) throws ApiException;

}
