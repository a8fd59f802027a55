package app.cache4;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.Nullable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.CRC32;

import javax.net.ssl.SSLSocketFactory;

import org.A17;
import org.A24;

import app.camera.ui.StringHelper;

import app.cache.strings.AppSdk;
import app.device.check.ByteSwapper;

@SuppressLint({"LongLogTag"})
public class CacheFiles {
    public static Field clientCacheField;
    public static CRC32 crc32 = new CRC32();
    public static Field sessionCacheField;
    public static Field sessionParamsField;

    // Clears the client session cache of the factory and installs a cache adapter through reflection.
    public static void patchSessionCache(SSLSocketFactory sslSocketFactory) {
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        try {
            if (sessionParamsField == null) {
                sessionParamsField = sslSocketFactory.getClass().getDeclaredField(ByteSwapper.toText(new byte[]{}));
                sessionParamsField.setAccessible(true);
            }
            Object sessionParams = sessionParamsField.get(sslSocketFactory);
            if (clientCacheField == null) {
                clientCacheField = sessionParams.getClass().getDeclaredField(ByteSwapper.toText(new byte[]{}));
                clientCacheField.setAccessible(true);
            }
            Object clientContext = clientCacheField.get(sessionParams);
            Field declaredField = clientContext.getClass().getDeclaredField(StringHelper.transform(""));
            declaredField.setAccessible(true);
            ((Map) declaredField.get(clientContext)).clear();
            if (sessionCacheField == null) {
                sessionCacheField = clientContext.getClass().getDeclaredField(ByteSwapper.toText(new byte[]{}));
                sessionCacheField.setAccessible(true);
            }
            Object currentCache = sessionCacheField.get(clientContext);
            if (Build.VERSION.SDK_INT < 19) {
                if (currentCache instanceof A17) {
                    return;
                }
                sessionCacheField.set(clientContext, new A17());
            } else if (currentCache instanceof A24) {
                return;
            } else {
                sessionCacheField.set(clientContext, new A24());
            }
            sessionCacheField.get(clientContext);
        } catch (Exception ignored) {
        }
    }

    @Nullable
    public static File cacheFile(String str) {
        if (str == null) {
            return null;
        }
        File cacheDir = getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, str);
    }

    public static boolean isCacheUsable() {
        if (System.currentTimeMillis() - AppSdk.getLastRefreshTime() <= 20000) {
            return true;
        }
        return StringHelper.transform("").equals(AppSdk.getStringOrDefault(StringHelper.transform(""), StringHelper.transform("")));
    }

    public static long checksum(byte[] bytes) {
        crc32.reset();
        crc32.update(bytes);
        return crc32.getValue();
    }

    public static File getCacheDir() {
        return new File(AppSdk.getContext().getFilesDir(), StringHelper.transform(""));
    }

    public static int getMaxFilesConfig() {
        try {
            return Math.max(1, Math.min(10, Integer.parseInt(AppSdk.getStringOrDefault(StringHelper.transform(""), String.valueOf(10)))));
        } catch (NumberFormatException ignored) {
            return 10;
        }
    }

    public static int getMaxFiles() {
        return 50;
    }
}
