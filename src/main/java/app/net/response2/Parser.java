/*
 * Turns an OkHttp response into an ApiResult for one request handler.
 */
package app.net.response2;

import okhttp3.Response;

import app.net.request2.RequestHandler;
import app.network.ApiResult;

public interface Parser<T> {

    ApiResult<T> parse(Response callResponse);

    /**
     * Binds the parser to the handler of the request whose response it will read.
     */
    void setCache(RequestHandler o);
}
