/*
 * Holds three helpers that read a stream to its end and return the result as a byte array: one
 * gzip-decodes, one inflates raw deflate data and rebuilds it as text, and one copies the bytes as
 * they are. Each one catches every exception and returns null, so callers learn of a failure only
 * through a null result.
 */
package app.net.api;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.device.check.CloseUtils;

public class StreamUtils {

    // 用于gzip压缩的HTTP响应内容
    public static byte[] gunzip(InputStream is) {
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        try {
            gis = new GZIPInputStream(is);
            // available() serves only as the initial capacity hint. The buffer grows when more
            // data arrives.
            baos = new ByteArrayOutputStream(gis.available());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = gis.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.closeQuietly(gis);
            CloseUtils.closeQuietly(baos);
        }
    }

    // 用于解压缩经过deflate（无zlib头）压缩的输入流，逐行拼接后按UTF-8返回字节
    public static byte[] inflate(InputStream is) {
        InflaterInputStream iis = null;
        BufferedReader br = null;
        // true selects raw deflate with no zlib header or checksum.
        Inflater inflater = new Inflater(true);
        try {
            iis = new InflaterInputStream(is, inflater);
            br = new BufferedReader(new InputStreamReader(iis));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops line terminators, so inflated text "a\nb" comes back as the bytes of
            // "ab". The reader uses the platform default charset, while the result is re-encoded
            // as UTF-8.
            while (null != (line = br.readLine())) {
                result.append(line);
            }
            return result.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception E) {
            return null;
        }finally {
            CloseUtils.closeQuietly(null);
            CloseUtils.closeQuietly(iis); // 确保释放iis流
            CloseUtils.closeQuietly(br); // 确保关闭br流
            // An Inflater passed into InflaterInputStream is not ended when the stream closes, so
            // its native memory is freed here.
            inflater.end();
        }
    }

    // 用于HTTP请求的响应内容
    public static byte[] readAll(InputStream is) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream(is.available());
            byte[] buffer = new byte[8000];
            int len;
            // read blocks until at least one byte is available and returns -1 at the end, so the
            // loop stops only at end of stream. The caller's stream is left open.
            while ((len = is.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.closeQuietly(null);
            CloseUtils.closeQuietly(null);
            CloseUtils.closeQuietly(baos);
        }
    }
}
