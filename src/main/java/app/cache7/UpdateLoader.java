/*
 * Turns a sync response into stored cache metadata and file records, then reconciles them with the
 * files on disk. decodeBody first saves the poll settings and every child CacheRecord and reports,
 * then stops there when offline. Online, it walks the file entries: mode-1 entries have their
 * properties checked, and while the "vld" flag is set each entry is matched against local records,
 * whose unmatched leftovers are deleted at the end. Surviving records are logged, passed to
 * CacheDb and partly queued for upload.
 */
package app.cache7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.device.check.HashHelper;
import app.config6.SyncBroadcasts;
import app.crash.timed.NetworkHub;
import app.crash.timed.TimedTask.Payload;
import app.net.response2.CacheParser;
import common.lang.checks.TextUtils2;
import okio.BufferedSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@SuppressLint("LongLogTag")
public final class UpdateLoader extends CacheParser {
    /**
     * Passed to every SyncBroadcasts report and to EventLogger.sourceOf; a MANUAL_CHECK_APP_UPDATE
     * task suppresses the success report.
     */
    public final Payload payload;

    public UpdateLoader(Context context, Payload payload) {
        super(context);
        this.payload = payload;
        // Taken at construction, so reported durations include the time before decoding; it also
        // becomes each FileRecord's receiveTime.
        startTime = SystemClock.elapsedRealtime();
    }

    public final long startTime;

    @Override
    public final void readHeader(BufferedSource packetReader) throws IOException {
        if (packetReader == null) {
            TextUtils2.throwNull();
            throw null;
        }
        packetReader.readShort();
    }

    @Override
    public final Object decodeBody(ByteBuffer buffer) {
        try {
            ExportRoot root = ExportRoot.wrap(buffer);
            root.getHeader();
            short errorCode = root.getErrorCode();
            short pollIntervalMinutes = root.getIntervalMinutes();
            int serial = root.getDataCount();
            int entrySize = root.getChildCount();
            int fileSize = root.getFileCount();
            long serverTime = root.getServerTime();
            if (errorCode != 0) {
                // An error stops the run before anything is stored.
                SyncBroadcasts.report(getContext(), payload, 0, true, errorCode, SystemClock.elapsedRealtime() - startTime);
                return -1;
            }
            Bundle bundle = new Bundle();
            // Converts minutes to milliseconds, so 15 becomes 15 × 60 × 1000 = 900,000; the 60L
            // literal keeps the product long.
            bundle.putLong("fsit", pollIntervalMinutes * 60L * 1000);
            bundle.putInt("fdc", serial);
            PrefStore prefStore = PrefStore.INSTANCE;
            PrefStore.putBundle(getContext(), bundle);


            ArrayList<CacheRecord> TAG = new ArrayList<>();
            // These records are saved before any early return, so they persist even when offline.
            for (int i = 0; i < entrySize; i++) {
                CacheRecordTable entry = root.getChild(i);
                TAG.add(new CacheRecord(entry));
            }
            CacheDb cacheDb = CacheDb.INSTANCE;
            CacheDb.saveRecords(TAG);

            if (payload.task != SyncTrigger.MANUAL_CHECK_APP_UPDATE) {
                SyncBroadcasts.report(getContext(), payload, TAG.size(), true, errorCode, SystemClock.elapsedRealtime() - startTime);
            }


            NetworkHub networkHub = NetworkHub.INSTANCE;
            if (!NetworkHub.isOnline()) {
                return 0;
            }


            PrefStore prefStore2 = PrefStore.INSTANCE;
            // While "vld" is set, localRecord starts with every stored FileRecord and loses each
            // one that a remote entry matches; whatever remains is stale.
            boolean verify = PrefStore.getBoolean(getContext(), "vld");
            List<FileRecord> localRecord = new ArrayList<>();
            if (verify) {
                CacheDb cacheDb2 = CacheDb.INSTANCE;
                List<FileRecord> records = CacheDb.loadFiles();
                if (records != null) {
                    localRecord.addAll(records);
                }
            }


            List<FileRecord> recordsFile = new ArrayList<>();
            List<FileRecord> recordsUpload = new ArrayList<>();


            for (int i = 0; i < fileSize; i++) {
                CacheRecord2 entry2 = root.getFileAt(i);
                entry2.getFileName();
                FileRecord recordsFile2 = new FileRecord(entry2, startTime);
                // Names that resolve outside the cache folder are dropped without being saved or
                // counted; a null name skips the test.
                if (recordsFile2.fileName != null
                        && !isInsideDir(AssetLoader.resolveDir(getContext()), recordsFile2.fileName)) {
                    continue;
                }
                int itemsLength = entry2.getItemsLength();
                // Mode-1 entries carry key/value items, which are rebuilt here into Properties and
                // digested.
                boolean needSyncProps = entry2.getMode() == 1;
                if (needSyncProps) {
                    Properties remoteProps = new Properties();
                    for (int j = 0; j < itemsLength; j++) {
                        ItemTable entry3 = entry2.getItem(j);
                        remoteProps.put(entry3.getKey(), entry3.getValue());
                    }
                    String remoteSignature = PropertiesDigest.compute(remoteProps);
                    // The Properties digest must equal the entry's signature; when it does, the
                    // record is saved and a ConfigSaveTask runs on the shared pool.
                    if (TextUtils.equals(recordsFile2.signature, remoteSignature)) {
                        PendingFile loadingFile = new PendingFile(recordsFile2, remoteProps);
                        CacheDb.saveFile(recordsFile2);
                        TaskManager.Pool pool = TaskManager.POOL;
                        TaskManager.Pool.getInstance().executor.execute(new ConfigSaveTask(loadingFile));
                        if (verify) {
                            FileRecord file2 = null;
                            for (FileRecord file3 : localRecord) {
                                if (TextUtils2.equal(file3.fileName, recordsFile2.fileName)) {
                                    file2 = file3;
                                    break;
                                }
                            }
                            // a file still known locally is neither reported nor queued again
                            if (file2 != null) {
                                localRecord.remove(file2);
                                continue;
                            }
                        }
                    } else {
                        // A mismatch is saved with status 128 and still goes through the steps
                        // below.
                        recordsFile2.status = 128;
                        CacheDb.saveFile(recordsFile2);
                    }
                }


                if (verify) {
                    AssetLoader assetLoader = AssetLoader.INSTANCE;
                    File file2 = new File(AssetLoader.resolveDir(getContext()), recordsFile2.fileName);
                    boolean fileIntact = true;
                    // A missing file counts as intact, so only a present file whose hash differs
                    // from the digest is handed on again.
                    if (file2.exists()) {
                        String fileSign = HashHelper.hashFile(file2);
                        fileIntact = TextUtils2.equal(fileSign, recordsFile2.digest);
                    }


                    FileRecord file3 = null;


                    // Matching needs both name and digest, so a local record with an older digest
                    // stays stale and is deleted at the end.
                    for (FileRecord file4 : localRecord) {
                        if (TextUtils2.equal(file4.fileName, recordsFile2.fileName) && TextUtils2.equal(file4.digest, recordsFile2.digest)) {
                            file3 = file4;
                            break;
                        }
                    }
                    if (file3 != null) {
                        localRecord.remove(file3);
                        if (fileIntact) {
                            continue;
                        }
                    }
                }


                recordsFile.add(recordsFile2);
                NetworkHub hub = NetworkHub.INSTANCE;
                if (NetworkHub.isEnabled(recordsFile2.fileName)) {
                    EventLogger eventLogger = EventLogger.INSTANCE;
                    Payload source = this.payload;
                    Bundle event = new Bundle();
                    event.putString("action_s", "FU");
                    event.putString("source_s", EventLogger.sourceOf(source));
                    event.putString("name_s", recordsFile2.fileName);
                    event.putString("id_s", recordsFile2.digest);
                    event.putLong("publish_time_l", recordsFile2.publishTime);
                    long publishTime = recordsFile2.publishTime;
                    long receiveCost = 0L;
                    // A publish time of 0 gives a cost of 0; otherwise serverTime 1,000,500 and
                    // publishTime 1,000,000 give 500.
                    if (publishTime != 0L) {
                        receiveCost = serverTime - publishTime;
                    }
                    event.putLong("receive_time_cost_l", receiveCost);
                    EventLogger.sendBundle(event, true);
                }
                // The lowest bit of fileSize selects upload: size 5 is queued and size 4 is not,
                // and mode-1 entries never are.
                if ((recordsFile2.fileSize & 1) == 1 && !needSyncProps) {
                    recordsUpload.add(recordsFile2);


                }
            }
            // The audit runs once: the flag is cleared, and unmatched local records lose their
            // rows and their files.
            if (verify) {
                PrefStore prefStore3 = PrefStore.INSTANCE;
                PrefStore.putBoolean(getContext(), "vld", false);
                if (!localRecord.isEmpty()) {
                    CacheDb cacheDb3 = CacheDb.INSTANCE;
                    CacheDb.removeFiles(localRecord);
                    AssetLoader assetLoader2 = AssetLoader.INSTANCE;
                    AssetLoader.deleteFiles(getContext(), localRecord);
                }
            }


            CacheDb cacheDb4 = CacheDb.INSTANCE;
            CacheDb.markFilesFailed(recordsFile);


            BatchUploader uploader = BatchUploader.INSTANCE;
            BatchUploader.flush(recordsUpload, true);


            return recordsFile.size();
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Applies the same canonical-prefix test as FileRecord.isInsideDir, resolving the name against
     * dir; an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // rethrows any checked exception from the helpers without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
