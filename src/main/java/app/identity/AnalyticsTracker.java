/*
 * Gathers device and app identifiers and packs or formats them for reporting: a secure system
 * setting, a tag added to a URL, and a FlatBuffers record holding a device id and model. The
 * FlatBuffers helpers pass zero for absent strings so those fields stay unset, then copy the
 * finished bytes out of the builder's backing array. readFileEntry loads a versioned blob from
 * app-private storage. findInterfaceName maps a local address back to the network interface that
 * owns it. The methods share no state and can be called in any order.
 */
package app.identity;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.CRC32;

import base.camera.ui.StringDecoder;

import app.io.IOUtils;
import app.model.schema.RecordTable;
import app.core.net.AdContainer;
import app.net.request2.LocalAddressInterceptor;
import app.device.check.MccCountryLookup;
import app.device.check.PackageHelper;

public class AnalyticsTracker {
    /**
     * Any exception from the content resolver lookup is swallowed and turned into null, so callers
     * must handle a missing value.
     */
    public static String getSecureSetting(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), new String(new byte[]{}, Charset.defaultCharset()));
        }
        catch(Exception e) {
            return null;
        }
    }

    public static int createOptionalString(FlatBufferBuilder builder, String value) {
        // Zero is the FlatBuffers offset for "no field", so a null value leaves the field absent
        // instead of writing an empty string.
        return value == null ? 0 : builder.createString(value);
    }

    public static byte[] toBytes(FlatBufferBuilder builder) {
        // FlatBuffers fills its buffer from the end backwards, so the finished data starts at
        // position() and spans offset() bytes, and only that slice is copied; e.g. a 1024-byte
        // buffer with 40 bytes written has position 984 and offset 40.
        ByteBuffer buffer = builder.dataBuffer();
        byte[] data = buffer.array();
        int position = buffer.position();
        int length = builder.offset();
        byte[] result = new byte[length];
        System.arraycopy(data, position, result, 0, length);
        return result;
    }

    public static String buildTagWithPackage(Context context, String url) {
        String packageName = context.getPackageName();
        int versionCode = PackageHelper.getVersionCode(context);
        // The CRC32 of the package name's bytes gives a numeric app identifier, passed to the
        // format as a long together with the version code.
        CRC32 crc = new CRC32();
        crc.update(packageName.getBytes());
        // Three cases are chosen by where '?' sits: as the last character, inside the URL, or
        // absent (indexOf gives -1, and a '?' at index 0 also falls through to the last case);
        // each case has its own format pattern.
        int queryIndex = url.indexOf('?');
        if(queryIndex == url.length() - 1) {
            return String.format(Locale.US, StringDecoder.decode(""), url, Long.valueOf(crc.getValue()), Integer.valueOf(versionCode));
        }

        if(queryIndex > 0) {
            return String.format(Locale.US, StringDecoder.decode(""), url, Long.valueOf(crc.getValue()), Integer.valueOf(versionCode));
        }

        return String.format(Locale.US, StringDecoder.decode(""), url, Long.valueOf(crc.getValue()), Integer.valueOf(versionCode));
    }

    public static byte[] buildPayload(LocalAddressInterceptor interceptor) {
        interceptor.getContext();
        FlatBufferBuilder builder = new FlatBufferBuilder(0);
        int deviceIdOffset = AnalyticsTracker.createOptionalString(builder, MccCountryLookup.getDeviceId());
        int modelOffset = AnalyticsTracker.createOptionalString(builder, MccCountryLookup.getDeviceModel());
        // The first two table fields are passed as 0 and stay unset. Both strings are created
        // before the table is built because FlatBuffers does not allow nested object construction.
        builder.finish(RecordTable.createRecordTable(builder, 0, 0, deviceIdOffset, modelOffset));
        // Copies out the finished slice the same way toBytes does.
        ByteBuffer buffer = builder.dataBuffer();
        byte[] data = buffer.array();
        int position = buffer.position();
        int length = builder.offset();
        byte[] result = new byte[length];
        System.arraycopy(data, position, result, 0, length);
        return result;
    }

    @Nullable
    @CheckResult
    public static AdContainer readFileEntry(Context context, String fileName, byte minVersion) {
        InputStream input = null;
        ByteArrayOutputStream output = null;
        AdContainer entry;
        try {
            input = context.openFileInput(fileName);
            output = new ByteArrayOutputStream();
            if(input != null) {
                // The first byte is the stored version; only entries newer than minVersion are read.
                byte version = ((byte)input.read());
                if(minVersion >= version) {
                    return null;
                }

                // Copies the rest of the file in 1 KB chunks until end of stream; the payload
                // handed to AdContainer excludes the version byte.
                byte[] chunk = new byte[1024];
                while(true) {
                    int read = input.read(chunk);
                    if(read < 0) {
                        break;
                    }

                    output.write(chunk, 0, read);
                }

                entry = new AdContainer(version, output.toByteArray());
                return entry;
            }
            return null;
        }
        catch(IOException e) {
            // Any read failure, including FileNotFoundException from openFileInput, yields null.
            return null;
        }
        finally {
            // Both streams are closed on every path, including the early returns inside the try.
            IOUtils.closeQuietly(input);
            IOUtils.closeOutputQuietly(output);
        }
    }

    public static String findInterfaceName(InetAddress address) {
        try {
            // Checks each address of each interface with equals and returns the display name of
            // the first match. It returns null if nothing matches or if any exception is thrown
            // during enumeration.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while(interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while(addresses.hasMoreElements()) {
                    if(address.equals(addresses.nextElement())) {
                        return networkInterface.getDisplayName();
                    }
                }
            }
        }
        catch(Exception e) {
        }
        return null;
    }
}
