/*
 * Reads a framed, XOR-masked, deflated response body and turns it into an ApiResult through the
 * subclass's decodeBody. parse passes only successful HTTP responses to parseResponse, which lets
 * readHeader consume any leading bytes, then checks the magic byte, length and CRC32, reports
 * download speed and hands the payload to parsePayload. parsePayload unmasks and inflates it
 * through XorInputStream. setCache must run first with a CompressedPayload, because the magic
 * byte, XOR key, context and URL are all taken from it by cast.
 */
package app.net.response2;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;

import app.cache.strings.AppSdk;
import app.camera.ui.StringHelper;
import app.identity.PrefStore;
import app.io.IOUtils;
import app.net.request2.CompressedPayload;
import app.net.xor.XorInputStream;
import app.network.ApiResult;

import okio.BufferedSource;

public abstract class CacheParser<T> extends BaseParser<T> {
    public Context context;

    public CacheParser(Context context2) {
        this.context = context2;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Runs before the magic byte is read; the default consumes nothing.
     */
    public void readHeader(BufferedSource is) throws IOException {
    }

    /**
     * Receives the whole unmasked, inflated payload; returning null marks the parse as failed.
     */
    public abstract T decodeBody(ByteBuffer byteBuffer);

    @Override
    public void onSetCache(String name) {
        String result = StringHelper.transform("") + name;
    }

    // Body layout: optional header, magic byte, payload length, CRC32 of the payload, payload.
    public final ApiResult<T> parseResponse(Response response) {
        // Stays the answer, a -3 result with the HTTP code, unless the magic byte and CRC both
        // match; exceptions caught below also leave it.
        ApiResult<T> result = new ApiResult<>(-3, response.code());
        BufferedSource is = response.body().source();
        try {
            readHeader(is);
            if (is.readByte() == ((CompressedPayload) getCache()).getMagic()) {
                int len = is.readInt();
                long need_crc = (long) is.readInt();
                // request(len) returns false if the stream ends before len bytes are buffered, so
                // a negative or truncated length becomes EOFException and ends in the default
                // result.
                if (len < 0 || !is.request(len)) {
                    throw new EOFException();
                }
                byte[] data = new byte[len];
                is.readFully(data);
                // 9 is the frame overhead: magic byte 1, length 4, CRC 4; the rate is bytes per
                // millisecond, e.g. len 991 received over 50 ms gives 1000 / 50 = 20, and the max
                // keeps the divisor at least 1.
                PrefStore.reportSpeed(((CompressedPayload) getCache()).getContext(), ((CompressedPayload) getCache()).getUrl().toString(), (int) ((1.0f * ((float) (len + 9))) / ((float) Math.max(System.currentTimeMillis() - response.receivedResponseAtMillis(), 1))));
                CRC32 crc = new CRC32();
                crc.update(data);
                // getValue is an unsigned 32-bit value; narrowing to int and widening again
                // sign-extends it like the readInt value, so a CRC of 0xFFFFFFFF compares as -1 on
                // both sides.
                if (((long) ((int) crc.getValue())) == need_crc) {
                    ApiResult<T> result2 = parsePayload(data);
                    // Results from parsePayload get the actual response code here.
                    result2.httpCode = response.code();
                    result = result2;
                }
            }
            try {
                if (System.currentTimeMillis() - AppSdk.getStartTime() > 20000 && is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        } catch (Exception e2) {
            try {
                if (System.currentTimeMillis() - AppSdk.getStartTime() > 20000 && is != null) {
                    is.close();
                }
            } catch (IOException e3) {
            }
        } catch (Throwable th) {
            try {
                if (System.currentTimeMillis() - AppSdk.getStartTime() > 20000 && is != null) {
                    is.close();
                }
            } catch (IOException e4) {
            }
            throw th;
        }
        return result;
    }

    @Override
    public final ApiResult<T> parse(Response response) {
        // Non-2xx responses are not read and become a -2 result with the HTTP code.
        if (response.isSuccessful()) {
            return parseResponse(response);
        }
        return new ApiResult<>(-2, response.code());
    }

    public final ApiResult<T> parsePayload(byte[] data) {
        // A null body from decodeBody gives -3, and any exception while inflating or decoding
        // gives a -3 result with code 200 that carries the exception.
        byte xor = ((CompressedPayload) getCache()).getXorKey();
        XorInputStream xorIs = new XorInputStream(new ByteArrayInputStream(data), xor);
        try {
            byte[] uncompressed = IOUtils.readAll(xorIs);
            T body = decodeBody(ByteBuffer.wrap(uncompressed));
            if (body != null) {
                return new ApiResult<>(body);
            }
            return new ApiResult<>(-3);
        } catch (Exception e) {
            return new ApiResult<>(-3, 200, e);
        } finally {
            try {
                // Runs on every path so the Inflater inside is ended.
                xorIs.close();
            } catch (IOException e2) {
            }
        }
    }
}
