/*
 * Gathers crash data for one error into an in-memory zip report, and passes the whole object
 * through a Parcel by writing it with Java serialization to a store file and parcelling only that
 * file's path. The inner ReportStore holds byte entries and string entries. buildReport zips a
 * stack-derived checksum entry, the cache files (when deferred) and the byte entries, then appends
 * the serialized string entries. storageModes, keyed by name prefix, let PrefsHelper find a value
 * already kept in SharedPreferences; such an entry is recorded as a string instead of being
 * zipped. checksums is filled by buildReport and storeEntry and read by restoreFromZip, so a
 * restore relies on an earlier build on the same object.
 */
package app.crash.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.camera.ui.StringHelper;

import com.example.crash.reporters.MemoryUsageReporter;

import com.example.crash.CrashInfo;
import com.example.crash.reporters.LogReportCollector;
import app.io.IOUtils;
import app.mapping.IoUtils;

public class ActivityResolver implements Parcelable,
CrashInfo, java.io.Serializable {

    /**
     * Reads back the path written by writeToParcel and deserializes the object from that file; on
     * an IO or class error it prints the stack trace and returns null.
     */
    public static final Creator<ActivityResolver> CREATOR = new Creator<ActivityResolver>() {
        @Override
        public ActivityResolver createFromParcel(Parcel source) {
            String storeFileName = source.readString();
            ObjectInputStream in = null;
            ActivityResolver result = null;
            try {
                in = new ObjectInputStream(new FileInputStream(storeFileName));
                result = (ActivityResolver) in.readObject();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } finally {
                IOUtils.closeQuietly(in);
            }
            return result;
        }

        @Override
        public ActivityResolver[] newArray(int size) {
            return new ActivityResolver[size];
        }

    };
    /**
     * The file that writeToParcel serializes this object into and that CREATOR reads from.
     */
    @NonNull
    public final File storeFile;
    public final FileAccessor fileAccessor;
    /**
     * Filled by callers through getTracker; buildReport reads and extends its entries.
     */
    public final ReportStore store;
    public final File cacheDir;

    @Nullable
    public final Throwable error;

    /**
     * Maps a name prefix to a mode; an entry whose name starts with the prefix is looked up in the
     * SharedPreferences file derived from that prefix.
     */
    public Map<String,StorageMode> storageModes = new HashMap<>();
    /**
     * Maps an entry name to its content checksum. buildReport also stores the stack key here under
     * a fixed key, and restoreFromZip reads both kinds.
     */
    public Map<String,String> checksums = new HashMap<>();

    /**
     * Creates cacheDir if it does not exist yet, so FileAccessor can write into it straight away.
     */
    public ActivityResolver(@NonNull File cacheDir, @NonNull File storeFile, @Nullable Throwable error) {
        this.storeFile = storeFile;
        this.store = new ReportStore();
        this.fileAccessor = new FileAccessor();

        this.cacheDir = cacheDir;
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }

        this.error=error;
    }

    @VisibleForTesting
    public static class PrefsHelper {

        /**
         * 2592000000 ms is 30 × 24 × 3600 × 1000. readValue deletes a value whose parsed time is
         * not later than now minus this.
         */
        public static long MAX_AGE = 2592000000L; //30 days

        public static String getValue(Context ctx,String prefsname,String key,String value,StorageMode mode) {
            return readValue(ctx, prefsname, key, value,mode);
        }

        @VisibleForTesting
        public static String readFileText(File file) {
            return IoUtils.readText(file);
        }

        @VisibleForTesting
        public static String encode(byte[] blob) {
            return IoUtils.encode(blob);
        }

        /**
         * Builds class, method and then a native marker, the file name or another marker. Line
         * numbers are not appended, so frames that differ only in their line produce the same
         * text.
         */
        public static String formatFrame(StackTraceElement st) {
            StringBuilder b=new StringBuilder();
            b.append(st.getClassName()).append(StringHelper.decode("")).append(st.getMethodName());
            if (st.isNativeMethod()) {
                b.append(StringHelper.decode(""));
            } else if (st.getFileName()!=null) {
                b.append(StringHelper.decode("")).append(st.getFileName()).append(StringHelper.decode(""));
            } else b.append(StringHelper.decode(""));
            return b.toString();
        }

        @SuppressLint("ApplySharedPref")
        @VisibleForTesting
        public static void writeValue(@NonNull Context ctx,
                               @NonNull String prefsName,
                               @Nullable String primaryKey,
                               @Nullable String fallbackKey,
                               @Nullable StorageMode mode,
                               @NonNull String value) {
            // A null mode writes nothing, not even the version stamps below.
            if (mode==null) return;
            // Picks the key or keys that receive the value. For example, CONCAT with primary "a1"
            // and fallback "b2" writes under "a1b2" and writes nothing if either key is empty.
            // FALLBACK writes only under the fallback key. SWAP keeps both keys.
            switch (mode) {
                case PRIMARY:
                    fallbackKey=null;
                    if (TextUtils.isEmpty(primaryKey)) primaryKey=null;
                    break;
                case FALLBACK:
                    if (TextUtils.isEmpty(fallbackKey)) {
                        primaryKey=null;
                    } else {
                        primaryKey=fallbackKey;
                    }
                    fallbackKey=null;
                    break;
                case CONCAT:
                    if (TextUtils.isEmpty(fallbackKey) || TextUtils.isEmpty(primaryKey)) {
                        primaryKey = fallbackKey = null;
                    } else {
                        primaryKey=primaryKey+fallbackKey;
                        fallbackKey=null;
                    }
                    break;
                case SWAP:
                    if (TextUtils.isEmpty(fallbackKey)) fallbackKey=null;
                    if (TextUtils.isEmpty(primaryKey)) primaryKey=null;
                    break;
                default:
                    primaryKey=fallbackKey=null;
            }

            SharedPreferences prefs = ctx.getSharedPreferences(prefsName(prefsName), 0);
            SharedPreferences.Editor ed = prefs.edit();
            // Stored values are dropped when the app version or the schema changes
            int versionCode = IoUtils.getVersionCode(ctx);
            // A missing stamp reads as -1, so the first write to a file clears it. Editor.clear is
            // applied before the puts at commit time, so the new stamp survives the clear.
            if (prefs.getInt(StringHelper.decode(""), -1) != versionCode) {
                ed.clear();
                ed.putInt(StringHelper.decode(""), versionCode);
            }
            // The default of 1 counts a missing schema stamp as current. Any other stored number
            // wipes the file.
            if (prefs.getInt(StringHelper.decode(""), 1) != 1) {
                ed.clear();
                ed.putInt(StringHelper.decode(""), 1);
            }

            if (primaryKey != null) ed.putString(primaryKey, value);
            if (fallbackKey!=null) ed.putString(fallbackKey, value);

            // commit writes synchronously, which the lint suppression above allows.
            ed.commit();
        }

        /**
         * Both readValue and writeValue name the file through this method, so they open the same
         * preferences file.
         */
        public static String prefsName(@NonNull String prefsName) {
            return StringHelper.decode("") + prefsName;
        }

        @VisibleForTesting
        public static String buildStackKey(@Nullable Throwable error) {
            if (error==null) return null;
            StackTraceElement[] elements = error.getStackTrace();
            if (elements.length==0) return null;

            StringBuilder sb=new StringBuilder();
            sb.append(formatFrame(elements[0]));
            if (elements.length>=3) sb.append(formatFrame(elements[2]));
            if (elements.length>=4) sb.append(formatFrame(elements[3]));
            return IoUtils.hash(sb.toString());
        }

        // Reads the time in seconds after the last '_' of a stored value and returns it in milliseconds
        public static long parseExpiry(String x) {
            // Values shorter than 15 characters give 0, which readValue treats as expired. If
            // there is no '_', lastIndexOf returns -1 and the whole string is parsed. Example:
            // "..._1234567890" yields 1234567890000. With the end marker, the last four characters
            // are dropped before parsing.
            if (x==null || x.length()<15) return 0;
            try {
                int upp = x.lastIndexOf('_');
                if (x.endsWith(StringHelper.decode(""))) {
                    x=x.substring(upp + 1,x.length()-4);
                    return Long.parseLong(x)*1000L;
                }
                x=x.substring(upp + 1);
                return Long.parseLong(x)*1000L;
            } catch (NumberFormatException | IndexOutOfBoundsException ex) {
            }
            return 0;
        }

        @SuppressLint("ApplySharedPref")
        public static String readValue(@NonNull Context ctx,
                                        @NonNull String prefsName,
                                        @Nullable String primaryKey,
                                        @Nullable String fallbackKey,
                                        @Nullable StorageMode mode) {
            if (mode==null) return null;
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName(prefsName), 0);
            // Cutoff time; a stored value whose parsed time is at or before it counts as stale.
            long expiution=System.currentTimeMillis()-MAX_AGE;
            // Resolves keys the same way as writeValue but without checking for empty keys.
            switch (mode) {
                case PRIMARY:
                    fallbackKey=null;
                    break;
                case FALLBACK: {
                    primaryKey=fallbackKey;
                    fallbackKey=null;
                    break;
                }
                case CONCAT:
                    primaryKey=primaryKey+fallbackKey;
                    fallbackKey=null;
                    break;
                case SWAP:
                    break;
                default:
                    primaryKey=fallbackKey=null;
            }
            // The primary key is checked first. A stale value is removed and the loop moves on to
            // the fallback key, so an expired primary does not hide a fresh fallback.
            for (String key : new String[]{primaryKey, fallbackKey}) {
                if (key == null) continue;
                String value=prefs.getString(key, null);
                if (value!=null) {
                    if (parseExpiry(value)>expiution) {
                        return value;
                    }
                    prefs.edit().remove(key).commit();
                }
            }
            return null;
        }

    }

    /**
     * Not deferred, so files in the cache directory are left out of the report.
     */
    public CrashReport createReport(@NonNull Context ctx) throws IOException {
        return buildReport(ctx, false);
    }

    // Returns the prefixed name and the stored value of an entry already known for this crash, or null
    public final Pair<String, String> storeEntry(Context ctx, String inName, Object content, String checksum) {
        String k = null;
        String contentChecksum = null;
        String matchedPrefix = null;
        StorageMode matchedMode = null;
        // Prefixes are visited in HashMap order, and the first matching prefix with a stored value
        // wins. The content checksum is computed at most once and only for modes other than
        // PRIMARY: a File is read as text, and anything else is cast to byte[] and encoded.
        for (String prefsName:storageModes.keySet()) {
            if (!inName.startsWith(prefsName)) continue;
            StorageMode mode=storageModes.get(prefsName);
            if (mode!=null) {
                if (mode==StorageMode.PRIMARY) {
                    k=PrefsHelper.getValue(ctx, prefsName, checksum, null, StorageMode.PRIMARY);
                } else {
                    if (contentChecksum==null) {
                        if (content instanceof File) contentChecksum=PrefsHelper.readFileText((File)content);
                        else contentChecksum=PrefsHelper.encode((byte[])content);
                    }
                    k=PrefsHelper.getValue(ctx, prefsName, checksum, contentChecksum, mode);
                }
                matchedMode=mode;
            }
            // Set even when the prefix has no mode, so the prefix returned is that of the last
            // match visited.
            matchedPrefix=prefsName;
            if (k!=null) break;
        }
        if (k!=null) {
            return Pair.create(StringHelper.decode("") + matchedPrefix, k);
        }
        // Only when nothing was found is the content checksum kept, so restoreFromZip can later
        // store the value under it.
        if (matchedMode!=null && contentChecksum!=null) {
            checksums.put(inName,contentChecksum);
        }
        return null;
    }


    /**
     * Deletes the cache directory and everything in it; an IOException is ignored.
     */
    public void clear() {
        try {
            IoUtils.deleteRecursively(cacheDir);
        } catch (IOException ignored) {
        }
    }

    /**
     * A null mode removes the prefix, so its entries are zipped again instead of being looked up.
     */
    @Override
    public void setStorageMode(String key,StorageMode mode) {
        if (mode==null) {
            storageModes.remove(key);
        } else {
            storageModes.put(key,mode);
        }
    }

    @Override
    public AnalyticsTracker getTracker() {
        return store;
    }

    @Override
    public CrashHandler getCrashHandler() {
        return fileAccessor;
    }

    /**
     * The checksum entry is opened first and gets no data; putNextEntry on the next entry closes
     * it. Its zip comment carries the stack key.
     */
    public CrashReport buildReport(@NonNull Context ctx,boolean deferred) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bos);

        String checksum = null;
        boolean hasLog = false;
        boolean hasMemory = false;

        ZipEntry outputEntry = new ZipEntry(StringHelper.decode(""));
        checksum=PrefsHelper.buildStackKey(error);
        if (checksum!=null) {
            outputEntry.setComment(StringHelper.decode("") + checksum);
            checksums.put(StringHelper.decode(""),checksum);
        }
        out.putNextEntry(outputEntry);

        Pair<String, String> x;
        File[] files;
        // Only a deferred build reads the cache directory. Empty files are skipped, and a null
        // listing skips the loop.
        if (deferred && (files = cacheDir.listFiles()) != null) {
            for (File f : files) {
                if (f.length() <= 0L) continue;
                String key = f.getName();
                if (MemoryUsageReporter.matchesConstant(key)) hasMemory = true;
                if (LogReportCollector.isPrefixed(key)) hasLog = true;
                if ((x=storeEntry(ctx,key,f,checksum))!=null) store.putStringValue(x.first,x.second); else {
                    out.putNextEntry(new ZipEntry(prefixName(key)));
                    // Entries not found in preferences are copied into the zip under the prefixed
                    // name.
                    IoUtils.copyStream(new FileInputStream(f), out);
                    out.closeEntry();
                }
            }
        }

        // The log and memory flags are added only when this string entry already exists in the
        // store.
        String anri = store.getString(StringHelper.decode(""));
        if (anri != null) {
            store.putStringValue(StringHelper.decode(""),hasLog ?StringHelper.decode(""):StringHelper.decode(""));
            store.putStringValue(StringHelper.decode(""),hasMemory?StringHelper.decode(""):StringHelper.decode(""));
            if (anri.contains(StringHelper.decode(""))) {
                store.putStringValue(StringHelper.decode(""), StringHelper.decode(""));
            } else {
                store.putStringValue(StringHelper.decode(""), StringHelper.decode(""));
            }
        }

        // This is the store's live map, not a copy. putStringValue in the loop changes only
        // stringEntries, so iterating here is unaffected.
        Map<String,byte[]> entries=store.byteEntries();

        for (String key : entries.keySet()) {
            byte[] value = entries.get(key);
            if (value == null) continue;
            if (value.length==0) continue;

            if ((x=storeEntry(ctx,key,value,checksum))!=null) store.putStringValue(x.first,x.second); else {
                out.putNextEntry(new ZipEntry(prefixName(key)));
                out.write(value);
                out.closeEntry();
            }
        }

        // Adds the serialized string entries to the byte entries
        store.toMap();
        // fs is the serialized string entry set. putBytes may have replaced it with the marker if
        // it was oversized.
        byte[] fs=entries.get(StringHelper.decode(""));
        out.putNextEntry(new ZipEntry(prefixName(StringHelper.decode(""))));
        out.write(fs);
        out.closeEntry();

        out.flush();
        out.close();
        // Read after close so the bytes include the zip's central directory.
        byte[] binary = bos.toByteArray();
        return new CrashReport(binary,fs);
    }

    /**
     * Returns the text after the last '/'. A trailing '/' gives prefixName(""), and a name with no
     * '/' is returned whole.
     */
    public final String baseName(String s) {
        if (s==null) return null;
        try {
            int idx = s.lastIndexOf('/') + 1;
            if (idx==s.length()) return prefixName("");
            return s.substring(idx);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * Nothing is extracted to disk; each entry name is only resolved against the files directory
     * to check that it stays inside. For each matching prefix, fs is written to that prefix's
     * preferences under the stack checksum and the entry's content checksum.
     */
    public void restoreFromZip(@NonNull Context ctx, byte[] digest,@NonNull String fs) {
        ByteArrayInputStream bais = new ByteArrayInputStream(digest);
        ZipInputStream zis = new ZipInputStream(bais);
        try {
            String cn = ctx.getFilesDir().getCanonicalPath();
            String checksum = checksums.get(StringHelper.decode(""));

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                File outputFile = new File(cn, ze.getName());
                // A name that resolves outside the files directory throws; the catch below
                // swallows it, so the remaining entries are not processed.
                if (!outputFile.getCanonicalPath().startsWith(cn)) {
                    throw new SecurityException(StringHelper.decode("") + ze.getName());
                }
                String relName=baseName(ze.getName());
                // Null when storeEntry recorded nothing for this name. Modes that need the second
                // key then write only the stack key or nothing.
                String cksm = checksums.get(relName);
                for (String prefsName:storageModes.keySet()) {
                    if (!relName.startsWith(prefsName)) continue;
                    StorageMode mode=storageModes.get(prefsName);
                    Log.v(StringHelper.decode(""),StringHelper.decode("")+mode + StringHelper.decode("")+relName);
                    PrefsHelper.writeValue(ctx, prefsName, checksum, cksm, mode, fs);
                }
            }
        } catch (IOException | SecurityException ex) {
        } finally {
            IoUtils.closeQuietly(zis);
            IoUtils.closeQuietly(bais);
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public final String prefixName(String src) {
        if (src==null) return null;
        return StringHelper.decode("")+src;
    }

    @VisibleForTesting
    public class ReportStore implements AnalyticsTracker, java.io.Serializable {

        public Map<String, byte[]> byteEntries = new HashMap<>();
        public Map<String, String> stringEntries = new LinkedHashMap<>();

        @Override
        public void putBytes(String key, byte[] value) {
            // A null value is ignored and no entry is created.
            if (value == null) return;
            // Oversized values are replaced by a marker
            if (value.length > 3072000) {
                value = StringHelper.decode("").getBytes(Charset.forName(StringHelper.decode("")));
            }
            byteEntries.put(key, value);
        }

        public String getString(String key) {
            return stringEntries.get(key);
        }

        @Override
        public void putString(String key, String value) {
            putBytes(key,value.getBytes(Charset.forName(StringHelper.decode(""))));
        }

        @Override
        public void putStringValue(String key, String value) {
            // Replaces ',' with ';' and '=' with '-' in keys, and ',' with ';' in values, each
            // only after its containment check. Values over 500 characters are cut unless the key
            // is one of the two exempt keys. A null value is stored as a fixed default.
            if (key == null) return;
            if (key.contains(StringHelper.decode(""))) {
                key = key.replace(',', ';');
            }
            if (key.contains(StringHelper.decode(""))) {
                key = key.replace('=', '-');
            }
            if (value != null && value.contains(StringHelper.decode(""))) {
                value = value.replace(',', ';');
            }
            if (!(StringHelper.decode("").equals(key) || StringHelper.decode("").equals(key)) && value != null && value.length() > 500) {
                value = value.substring(0, 500);
            }
            if (value == null) value = StringHelper.decode("");
            stringEntries.put(key, value);
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        public byte[] serialize() {
            StringBuilder builder = new StringBuilder(StringHelper.decode(""));
            String uidHash = stringEntries.get(StringHelper.decode(""));
            if (uidHash != null) {
                builder.append(StringHelper.decode("")).append(uidHash).append(StringHelper.decode(""));
            }
            String nativeStack = stringEntries.get(StringHelper.decode(""));
            if (nativeStack != null) {
                builder.append(StringHelper.decode("")).append(nativeStack).append(StringHelper.decode(""));
            }
            String registers = stringEntries.get(StringHelper.decode(""));
            if (registers != null) {
                builder.append(StringHelper.decode("")).append(registers).append(StringHelper.decode(""));
            }
            Set<String> keys = stringEntries.keySet();
            for (String k : keys) {
                String v = stringEntries.get(k);

                if (k.equals(StringHelper.decode("")) || k.equals(StringHelper.decode(""))
                        || k.equals(StringHelper.decode("")) || k.equals(StringHelper.decode(""))) continue;

                builder.append(k);
                builder.append('=');
                builder.append(v);
                // A value's trailing newline is removed so it does not break the list.
                if (builder.charAt(builder.length() - 1) == '\n') {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // Values of 15 or more characters are followed by a different separator than
                // shorter ones.
                if (v != null && v.length() >= 15) {
                    builder.append(StringHelper.decode(""));
                    continue;
                }
                builder.append(StringHelper.decode(""));
            }
            String cnt = stringEntries.get(StringHelper.decode(""));
            if (cnt != null) {
                builder.append(StringHelper.decode("")).append(cnt).append("\n");
            }

            // Strip trailing separators before closing
            while (true) {
                int l = builder.length() - 1;
                // Stops once the last character is neither a comma (past index 0) nor a newline,
                // then the closing '}' is appended.
                if (!(l > 0 && builder.charAt(l) == ',') && builder.charAt(l) != '\n') break;
                builder.deleteCharAt(l);
            }

            builder.append('}');
            return builder.toString().getBytes(Charset.forName(StringHelper.decode("")));
        }

        @Override
        public byte[] getBytes(String key) {
            return byteEntries.get(key);
        }

        /**
         * Serializes twice: once into the returned copy and once into byteEntries through
         * putBytes, which is subject to its size cap. buildReport ignores the returned map and
         * reads byteEntries.
         */
        public final Map<String, byte[]> toMap() throws IOException {
            synchronized (this) {
                Map<String, byte[]> raw = new HashMap<>(byteEntries);
                raw.put(StringHelper.decode(""), serialize());
                putBytes(StringHelper.decode(""), serialize());
                return raw;
            }

        }

        public final Map<String, byte[]> byteEntries() {
            return byteEntries;
        }

        @Override
        public void putFile(final String key, final File value) throws FileNotFoundException {
            putStream(key,new FileInputStream(value));
        }

        @Override
        public void putStream(final String key, @NonNull final InputStream is) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            IoUtils.copyStream(is, baos);
            putBytes(key,baos.toByteArray());
        }

    }

    /**
     * Resolves names inside cacheDir; a deferred buildReport later picks up the files written
     * there.
     */
    public class FileAccessor implements CrashHandler, java.io.Serializable {

        @Override
        public File fileFor(@NonNull String fileName) {
            return new File(cacheDirOf(ActivityResolver.this), fileName);
        }

        @Override
        public void copyFrom(@NonNull String newFileName, @NonNull File source) throws IOException {
            IoUtils.copyFile(source, new File(cacheDirOf(ActivityResolver.this), newFileName));
        }

    }

    @Override
    public int describeContents() {
        // The parcel carries only a string, with no file descriptors.
        return 0;
    }

    // The report itself is serialized to the store file; the parcel only carries its path
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String storeFileName=storeFile.getAbsolutePath();
        // The path is written before serialization, so a failed write still leaves the path in the
        // parcel.
        dest.writeString(storeFileName);

        ObjectOutputStream out = null;

        try {
            File f=new File(storeFileName);
            // Creates the parent directories so the FileOutputStream can open the file; a failure
            // is only logged.
            f.getParentFile().mkdirs();
            out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeObject(this);
        } catch (IOException ex) {
            Log.e(StringHelper.decode(""), StringHelper.decode(""), ex);
        } finally {
            IOUtils.closeOutputQuietly(out);
        }
    }

    /**
     * Lets the inner FileAccessor reach the outer object's cacheDir.
     */
    public static File cacheDirOf(ActivityResolver report) {
        return report.cacheDir;
    }


}
