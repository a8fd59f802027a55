package app.asset.io;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.camera.ui.StringHelper;

import app.io.IOUtils;
import app.device.check.StringSizeCache;

public class AssetLoader {

    public static FileResolver resolver;

    static {
        StringHelper.transform("TxoL");
        new StringSizeCache(1024);
    }

    public static ByteBuffer loadBuffer(Context context, String assetFilename) {
        InputStream in = openStream(context, assetFilename);
        if (in != null) {
            ByteBuffer bytes = decodeBuffer(in);
            IOUtils.closeQuietly(in);
            return bytes;
        } else {
            return null;
        }
    }

    // Header: marker byte 2 followed by an int version; -1 when absent or unreadable.
    public static int readVersion(InputStream in) {
        int version = -1;
        try {
            int marker = in.read();
            if (marker == 2) {
                DataInputStream dis = new DataInputStream(in);
                version = dis.readInt();
            }
        } catch (Exception ignored) {
        }
        return version;
    }

    public static void setResolver(FileResolver resolver) {
        AssetLoader.resolver = resolver;
    }

    // Prefers the external file over the bundled asset when its version is newer.
    public static InputStream openStream(Context context, String assetFilename) {
        InputStream assetStream = null;
        int assetVerCode = 0;
        try {
            assetStream = context.getAssets().open(assetFilename);
            assetVerCode = readVersion(assetStream);
        } catch (Exception ignored) {
        }

        File externalFile = resolver != null
                ? resolver.resolve(context, assetFilename)
                : context.getFileStreamPath(assetFilename);

        if (externalFile != null && externalFile.isFile()) {
            try {
                InputStream fileStream = new FileInputStream(externalFile);
                int fileVerCode = readVersion(fileStream);
                if (fileVerCode > assetVerCode) {
                    IOUtils.closeQuietly(assetStream);
                    return fileStream;
                } else {
                    IOUtils.closeQuietly(fileStream);
                }
            } catch (Exception ignored) {
            }
        }
        return assetStream;
    }

    // Layout: uncompressed size, CRC32 as two unsigned shorts, then raw deflate data.
    public static ByteBuffer decodeBuffer(InputStream in) {
        InflaterInputStream zis = null;
        Inflater inflater = new Inflater(true);
        try {
            DataInputStream dis = new DataInputStream(in);
            int originalSize = dis.readUnsignedShort();
            long checkSum = (long) dis.readUnsignedShort() << 16L | dis.readUnsignedShort();

            byte[] buf = new byte[originalSize];

            zis = new InflaterInputStream(in, inflater);
            IOUtils.readFully(zis, buf);

            CRC32 check = new CRC32();
            check.update(buf);
            if (check.getValue() == checkSum) {
                return ByteBuffer.wrap(buf);
            } else {
                return null;
            }
        } catch (Exception err) {
            return null;
        } finally {
            IOUtils.closeQuietly(zis);
            inflater.end();
        }
    }

    public interface FileResolver {
        File resolve(Context context, String assetFilename);
    }
}
