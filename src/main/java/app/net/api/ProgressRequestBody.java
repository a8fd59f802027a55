/*
 * Wraps a multipart body so that writing it reports progress. Each chunk passed to the sink adds
 * to a running byte count, and the listener receives that count along with the total length.
 * Length and content type come straight from the wrapped body.
 */
package app.net.api;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    public final MultipartBody body;
    public final Function2<Long, Long, Unit> listener;
    public long bytesWritten;

    public ProgressRequestBody(MultipartBody body, Function2<? super Long, ? super Long, Unit> listener) {
        this.body = body;
        this.listener = (Function2<Long, Long, Unit>) listener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once per write. If the multipart body reports -1 for an unknown
        // length, the listener receives -1 as the total.
        final long contentLength = this.contentLength();
        this.bytesWritten = 0L;
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The running total lives in a field and is reset at the start of each
                // writeTo call.
                ProgressRequestBody.this.bytesWritten += byteCount;
                Function2<Long, Long, Unit> listener = ProgressRequestBody.this.listener;
                // A null listener is allowed; the bytes are still counted and forwarded.
                if (listener != null) {
                    listener.invoke(ProgressRequestBody.this.bytesWritten, contentLength);
                }
                super.write(source, byteCount);
            }
        });
        this.body.writeTo(bufferedSink);
        // Okio.buffer holds bytes until it is flushed, so without this flush the final chunk, and
        // its progress report, would never reach the sink.
        bufferedSink.flush();
    }
}
