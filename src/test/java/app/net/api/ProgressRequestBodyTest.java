/*
 * Wraps a one-part multipart form of 20000 zero bytes in ProgressRequestBody and writes it to an
 * in-memory buffer. The last progress report must give the full written size as both bytes written
 * and total.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressRequestBodyTest {

    @Test
    public void uploadReportsProgressUpToTheWholeBody() throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(new byte[20000], MediaType.parse("image/jpeg")))
                .build();
        List<long[]> reports = new ArrayList<>();
        ProgressRequestBody upload = new ProgressRequestBody(body, (written, total) -> {
            reports.add(new long[]{written, total});
            return Unit.INSTANCE;
        });

        Buffer sink = new Buffer();
        upload.writeTo(sink);

        // If no report was made, this index is -1 and the test fails with an exception.
        long[] last = reports.get(reports.size() - 1);
        // The multipart length includes boundaries and part headers, so it exceeds the 20000
        // payload bytes. The wrapper must write exactly that length.
        assertEquals(body.contentLength(), sink.size());
        assertEquals(sink.size(), last[0]);
        assertEquals(sink.size(), last[1]);
    }
}
