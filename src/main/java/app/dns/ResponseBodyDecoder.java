/*
 * Reads a whole OkHttp response body as text and passes it to handleBody, then returns the same
 * response; a null response passes null instead.
 */
package app.dns;

import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

import app.camera.ui.StringHelper;
import app.dns.request.Codec;

public abstract class ResponseBodyDecoder implements Codec<Request, Response> {
	@Override
	public Response encode(Response response) throws Exception {
		if (response == null) {
			handleBody(null);
			return null;
		}
		Buffer buffer = null;
		BufferedSource source = response.body().source();
		try {
			source.request(Long.MAX_VALUE); // Buffer the entire body.
			buffer = source.buffer();
			Charset charset = Charset.forName(StringHelper.transform(""));
			// Reading a clone leaves the bytes in the source buffer unconsumed.
			String body = buffer.clone().readString(charset);
			handleBody(body);
		} finally {
			if (buffer != null) {
				buffer.close();
			}
		}
		return response;
	}

	public abstract String handleBody(String body) throws Exception;
}
