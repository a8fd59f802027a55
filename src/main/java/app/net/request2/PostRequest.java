package app.net.request2;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/** A request that sends a body. */
public abstract class PostRequest extends RequestHandler {
    /** Length of the body; -1 when not known in advance. */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
