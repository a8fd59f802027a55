/*
 * Wraps common Android file operations: reading and writing text in the app's private files area
 * through Context.getFileStreamPath, recursive deletion and copying of files and directories,
 * reading a whole file into a byte array, and creating uniquely named image files under a DCIM
 * subdirectory. Every copy ends in copyChannels, which moves data between file channels in chunks
 * of at most 2 MiB. getImageUri looks up an image's MediaStore row by path and falls back to
 * insertImageIntoMediaStore when no row is found. The text, media and private-file helpers swallow
 * exceptions and report failure with null or false, while the copy methods and readFileBytes let
 * exceptions propagate.
 */
package app.storage.util;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件工具类
 *
 */
public class FileUtils {
    /**
     * 删除文件
     *
     * @param path 文件路径
     * @return 删除结果。true 删除成功，false 删除失败
     */
    public static boolean delete(String path) {
        // A null or empty path returns false without touching the file system; otherwise
        // delete(File) runs, and it treats a missing file as success.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return delete(new File(path));
    }

    /**
     * 读取文件内容
     *
     * @param context 上下文对象
     * @param path    文件路径
     * @param maxSize 文件最大允许的大小。如果大于指定大小，则返回 null
     * @return 返回指定的文件内容
     */
    public static String readFileText(Context context, String path, long maxSize) {
        BufferedReader reader = null;
        try {
            // The name is resolved inside the app's private files directory, and getFileStreamPath
            // rejects names containing a path separator, which the catch below turns into a null
            // result.
            File file = context.getFileStreamPath(path);
            // A maxSize of zero or less turns the size check off; with maxSize 1024, a 2000-byte
            // file returns null without being read.
            if (!file.exists() || (maxSize > 0 && file.length() > maxSize)) {
                return null;
            }

            // No charset is given, so the platform default charset decodes the bytes.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with "\n" only between them, so a trailing newline is dropped
                // and CRLF endings come back as LF; "a\r\nb\n" reads as "a\nb".
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(line);
            }

            return builder.toString();
        } catch (Exception e) {
        } finally {
            // The reader is closed on every exit, and on early null returns it is still null and
            // is skipped.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }

        // Reached only when opening or reading threw.
        return null;
    }

    /**
     * 检测文件是否存在
     *
     * @param file 文件对象
     * @return 是否存在。true 存在，false 不存在
     */
    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes depth-first, children before their directory; a null or nonexistent file counts as
     * already deleted and returns true.
     */
    public static boolean delete(File file) {
        // 文件不存在
        if (!fileExists(file)) {
            return true;
        }

        // 文件为文件
        if (file.isFile()) {
            return file.delete();
        }

        // ok is combined with the non-short-circuit &, so every child is still attempted after a
        // failure, and one failed deletion makes the whole result false.
        boolean ok = true;

        // 获取目录下的文件
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child);
            }
        }

        // 删除文件夹
        return ok & file.delete();
    }

    /**
     * 写文件
     */
    public static void writeFile(Context context, String content, String path) {
        OutputStreamWriter writer = null;

        try {
            // 获取文件对象
            File file = context.getFileStreamPath(path);
            // Any existing file is deleted first, so the new content replaces it completely; the
            // text is encoded with the platform default charset and all errors are swallowed,
            // leaving the caller no signal of failure.
            if (file.exists()) {
                file.delete();
            }

            writer = new OutputStreamWriter(new FileOutputStream(file));
            writer.write(content);
        } catch (Exception e) {
        } finally {
            try {
                // Closing also flushes the writer's buffer; until close runs, the written text may
                // not have reached the file.
                writer.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A missing file and any error are both ignored silently, so the caller cannot tell whether
     * anything was removed.
     */
    public static void deleteFile(Context context, String path) {
        try {
            // 获取文件对象
            File file = context.getFileStreamPath(path);
            if (!file.exists()) {
                return;
            }

            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 插入到媒体库
     *
     * @param context  上下文对象
     * @param file     文件对象
     * @param saveName 保存路径
     * @return 插入到媒体库返回的 Uri
     */
    public static Uri insertImageIntoMediaStore(Context context, File file, String saveName) {
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, saveName);

            try {
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    uri = Uri.fromFile(file);
                }

                return uri;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File inputFile, File outputFile) throws Exception {
        // The input is opened before the try, so if opening the output throws, the finally block
        // still closes the input; copyChannels closes both streams as well, and these closes then
        // run a second time.
        FileInputStream fi = new FileInputStream(inputFile);
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(outputFile);
            return copyChannels(fi, fo);
        } finally {
            fi.close();
            if (fo != null) {
                fo.close();
            }
        }
    }

    /**
     * 复制目录
     */
    public static boolean copyDirectory(Context context, String src, String des) throws Exception {
        // Delegates entirely to copyDirectoryRecursive.
        return copyDirectoryRecursive(src, des);
    }

    /**
     * 创建壁纸保存的文件并返回路径
     */
    public static String createWallpaperFile(String extension) {
        // Builds names like IMG_<yyyyMMdd_HHmmss>_0<extension>, so the extension must include its
        // dot: ".png" gives IMG_<time>_0.png. Returns null only when the directory cannot be
        // created.
        File directory = getDcimSubDir("ai_wallpaper");
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return null;
            }
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(directory.getPath() + File.separator + "IMG_" + time + "_0" + extension);

        int newIndex = 0;
        // 重名处理
        while (file.exists()) {
            newIndex += 1;
            file = new File(directory.getPath() + File.separator + "IMG_" + time + "_" + newIndex + extension);
        }

        try {
            // createNewFile reserves the name on disk; if it throws, the error is ignored and the
            // path is still returned.
            file.createNewFile();
        } catch (IOException e) {
        }

        return file.getAbsolutePath();
    }

    /**
     * 复制目录
     */
    public static boolean copyDirectoryRecursive(String src, String des) throws Exception {
        File fileSrc = new File(src);
        File fileDes = new File(des);
        // A plain file at src is copied straight to des, which is treated as the target file path.
        if (fileSrc.isFile()) {
            return copyFile(fileSrc, fileDes);
        }

        if (!fileDes.exists()) {
            // des is created with any missing parents before its entries are copied in; files go
            // through copyFile and subdirectories recurse into des/name.
            fileDes.mkdirs();
        }

        final File[] files = fileSrc.listFiles();
        if (files != null) {
            for (File workFile : files) {
                if (workFile.isFile()) {
                    File temp = new File(workFile.getPath());
                    // A false from copyFile stops the walk and returns false.
                    if (!copyFile(temp, new File(des + "/" + workFile.getName()))) {
                        return false;
                    }
                } else if (workFile.isDirectory()) {
                    copyDirectoryRecursive(workFile.getPath(), des + "/" + workFile.getName());
                }
            }

            return true;
        }
        // listFiles returns null when src is not a listable directory, which gives false here even
        // though des may already have been created.
        return false;
    }

    public static File getDcimSubDir(String subDirName) {
        // The mkdirs result is ignored, so the directory may still be missing on return;
        // createWallpaperFile checks again for that reason.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + subDirName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean copyChannels(FileInputStream fi, FileOutputStream fo) throws Exception {
        FileChannel in = fi.getChannel();
        FileChannel out = fo.getChannel();
        int curSize = 1024 * 1024 * 2;
        while (in.position() != in.size()) {
            // 如果剩余的字节小于规定读取的字节，则用剩余的字节定义数组

            if ((in.size() - in.position()) < curSize) {
                // The last chunk's buffer is sized to the remaining bytes, so it is never larger
                // than what is left.
                curSize = (int) (in.size() - in.position());
            } else {
                curSize = 1024 * 1024 * 2;
            }

            ByteBuffer buffer = ByteBuffer.allocateDirect(curSize);

            // A read may fill less than the buffer; flip limits the write to the bytes actually
            // read, and the loop repeats because the position advances only by that amount.
            in.read(buffer);

            buffer.flip();
            out.write(buffer);
            // force(false) pushes each chunk's content, but not file metadata, to storage before
            // the next chunk.
            out.force(false);
        }

        in.close();
        out.close();
        fi.close();
        fo.close();
        return true;
    }

    public static Uri getImageUri(Context context, File file) {
        Cursor cursor = null;
        String filePath = file.getAbsolutePath();
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri uri = Uri.parse("content://media/external/images/media");
                    return Uri.withAppendedPath(uri, "" + id);
                } catch (Exception e) {
                    // 读取 ID 失败时不再插入媒体库
                    return null;
                }
            }
            return insertImageIntoMediaStore(context, file, filePath);
        } catch (Exception e) {
            return insertImageIntoMediaStore(context, file, filePath);
        } finally {
            // The cursor is closed on every exit, including returns from the insert fallbacks.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static byte[] readFileBytes(String fileName) throws IOException {
        File f = new File(fileName);
        // A missing file reports length 0, and FileInputStream then throws FileNotFoundException;
        // files longer than Integer.MAX_VALUE return null instead.
        long fileSize = f.length();
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fi = new FileInputStream(f);
        try {
        int fSize = (int) fileSize;
        byte[] buffer = new byte[fSize];
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so reading continues until the buffer is full or
        // EOF returns -1; a file that shrank leaves offset short and raises the IOException below.
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file "
                    + f.getName());
        }
        return buffer;
        } finally {
            fi.close();
        }
    }

    public static String getImageCacheDir(Context context) {
        File cacheDir = null;
        // The external cache is preferred when storage is mounted and the context returns one;
        // otherwise the internal cache directory is used.
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        File dir = new File(cacheDir.getPath() + File.separator + "img_cache");
        if (!dir.exists()) {
            // mkdir creates only the final img_cache level, relying on the cache directory already
            // existing; if it cannot be created, null is returned.
            if (!dir.mkdir()) {
                return null;
            }
        }
        return dir.getAbsolutePath();
    }
}
