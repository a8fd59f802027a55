/*
 * Loads a native library by short name, first through the system loader and otherwise from a copy
 * in the app's files directory. When no copy can be read there, it extracts one from the installed
 * package archive. The ABI decides which route loadLibrary takes. getAbi reads the ABI once
 * through a reflected property lookup and caches it. getAbiFolder maps that same value to the
 * archive folder that extractLibrary searches.
 */
package app.crash.report.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.camera.ui.StringHelper;

public class NativeLibLoader {

    /** Loads a native library by its short name, for a part that loads libraries its own way. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    /**
     * Null until the first getAbi call; after that, later getAbi and getAbiFolder calls reuse it
     * without reading the property again.
     */
    public static String cachedAbi;

    /**
     * Copies the entry for libraryName under the current ABI folder from the zip at sourcePath to
     * targetPath and returns targetPath. It returns null when the entry is absent or any exception
     * occurs.
     */
    public static String extractLibrary(String sourcePath, String targetPath, String libraryName) {
        ZipFile zip = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            zip = new ZipFile(sourcePath);
            final File libraryFile = new File(targetPath);
            // Any old copy is deleted before the entry is looked up, so a missing entry leaves no
            // file at targetPath.
            if (libraryFile.exists()) {
                libraryFile.delete();
            }
            ZipEntry zipEntry = zip.getEntry(StringHelper.transform("") + getAbiFolder() + StringHelper.transform("") + libraryName);
            if(zipEntry != null) {
                inputStream = zip.getInputStream(zipEntry);
                outputStream = new FileOutputStream(targetPath);

                byte[] buffer = new byte[4096];
                int count;
                while ((count = inputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                outputStream = null;

                // Passing false for ownerOnly grants read and execute to all users, not only the
                // app's own uid.
                libraryFile.setReadable(true, false);
                libraryFile.setExecutable(true, false);
                return targetPath;
            }
        } catch (Exception e) {
            /* ignore */
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) { /* ignore */ }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) { /* ignore */ }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) { /* ignore */ }
            }
        }

        return null;
    }

    /**
     * Splits pathLine into directories and returns the absolute path of name in the first
     * directory where it is readable. An empty or null pathLine, or no readable match, yields
     * null.
     */
    public static String findFile(final String name, String pathLine) {
        if (!TextUtils.isEmpty(pathLine)) {
            final String[] pathArray = pathLine.split(StringHelper.transform(""));
            for (String path : pathArray) {
                File f = new File(path, name);
                if (f.canRead()) {
                    return f.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static void loadLibrary(Context context, String namePart) {

        if (context == null) {
            return;
        }

        // Try the standard loader first; otherwise load from the app's files.
        if (!StringHelper.transform("").equals(getAbi())) {
            try {
                // Any Throwable, such as an UnsatisfiedLinkError, is swallowed so that control
                // falls through to loadFromFiles.
                System.loadLibrary(namePart);
                return;
            } catch (Throwable e) { /* ignore */ }
        }

        loadFromFiles(context, namePart);
    }

    public static final void loadFromFiles(Context context, String namePart) {

        // mapLibraryName adds the platform prefix and suffix, so on Android "foo" becomes
        // "libfoo.so". That name is used both for the lookup and for the extracted file.
        final String libraryName = System.mapLibraryName(namePart);
        String libraryPath = null;

        if (context.getFilesDir() != null) {
            libraryPath = findFile(libraryName, context.getFilesDir().getAbsolutePath());
        }

        if (TextUtils.isEmpty(libraryPath)) {
            final String sourcePath = context.getApplicationInfo().publicSourceDir;
            // getFileStreamPath points into the same files directory that findFile searched, so a
            // later call finds the extracted copy without extracting again.
            final String targetPath = context.getFileStreamPath(libraryName).getAbsolutePath();
            libraryPath = extractLibrary(sourcePath, targetPath, libraryName);
        }

        try {
            if (TextUtils.isEmpty(libraryPath)) {
                System.loadLibrary(namePart);
            } else {
                System.load(libraryPath);
            }
        } catch (Throwable e) {
            Log.e(StringHelper.transform(""), "", e);
        }
    }

    public static String getAbiFolder() {
        String abi = getAbi();
        if (StringHelper.transform("").equalsIgnoreCase(abi) ||
                StringHelper.transform("").equalsIgnoreCase(abi)) {
            return StringHelper.transform("");
        } else if (StringHelper.transform("").equalsIgnoreCase(abi)) {
            return StringHelper.transform("");
        }
        return StringHelper.transform("");
    }

    public static String getProperty(String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        try {
            // The class and its static method taking one String are resolved by reflection and
            // invoked with a null receiver. Any failure, including a non-String result, ends in
            // null.
            Class<?> propertiesClazz = Class.forName(StringHelper.transform(""));
            Method method = propertiesClazz.getDeclaredMethod(StringHelper.transform(""), String.class);
            method.setAccessible(true);
            return (String) method.invoke(null, name);
        } catch (Throwable e) { /* ignore */ }

        return null;
    }

    public static String getAbi() {

        String prop;

        if (cachedAbi != null) {
            return cachedAbi;
        }

        // An empty or unreadable property is replaced by a fixed default from StringHelper before
        // it is cached.
        prop = getProperty(StringHelper.transform(""));
        if (TextUtils.isEmpty(prop)) {
            prop = StringHelper.transform("");
        }

        cachedAbi = prop;
        return cachedAbi;
    }

}
