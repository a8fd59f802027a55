/*
 * Adapts a PostRequest to OkHttp's RequestBody by forwarding length, media type and body writing
 * to it, so the request writes its own bytes straight into the connection's sink.
 */
package app.net.xor;

import android.annotation.SuppressLint;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import app.net.request2.PostRequest;

@SuppressLint("LongLogTag")
public class StreamRequestBody extends RequestBody {
    public final PostRequest source;

    public StreamRequestBody(PostRequest s) {
        this.source = s;
    }

    @Override
    public long contentLength() throws IOException {
        // OkHttp treats -1 as an unknown length; any other value must match the bytes writeTo
        // produces.
        return this.source.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.source.contentType();
    }

    @Override
    public void writeTo(BufferedSink out) throws IOException {
        this.source.writeTo(out);
    }
}
