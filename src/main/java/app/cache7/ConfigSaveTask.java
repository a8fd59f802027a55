package app.cache7;

import android.os.Bundle;
import android.os.SystemClock;

import app.config6.TriggerType;
import app.io.IOUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes the pending properties to a scratch file, then renames it over the record's data file.
 * State begins at 1.
 */
public final class ConfigSaveTask implements Runnable {
    public final PendingFile pendingFile;
    public final AtomicInteger state;

    public ConfigSaveTask(PendingFile pf) {
        this.pendingFile = pf;
        this.state = new AtomicInteger(1);
    }

    // 64: written and moved into place, 128: writing failed
    public final void setState(int newState) {
        // Setting the current value again does nothing, so each transition saves the record at
        // most once.
        if (newState == state.get()) return;
        state.set(newState);
        switch (newState) {
            case 128: {
                pendingFile.record.status = 128;
                CacheDb cacheDb = CacheDb.INSTANCE;
                CacheDb.saveFile(pendingFile.record);
                break;
            }
            case 64: {
                pendingFile.record.status = 64;
                // Saves the final location only after the file has been moved into place.
                pendingFile.record.path = pendingFile.record.getFile().getAbsolutePath();
                CacheDb cacheDb = CacheDb.INSTANCE;
                CacheDb.saveFile(pendingFile.record);
                break;
            }
        }
    }

    @Override
    public final void run() {
        long stopStart = SystemClock.elapsedRealtime();
        File configFile = pendingFile.file;
        
        // Marks the write as in progress. The check after store() treats any other state as a
        // failed write.
        setState(2);

        if (configFile.exists()) {
            // Removes any scratch file left by an earlier run, or creates its directory.
            configFile.delete();
        } else {
            File configDir = configFile.getParentFile();
            if (configDir != null) {
                configDir.mkdirs();
            }
        }

        // With no properties, the task returns in state 2, and nothing is written or logged.
        if (pendingFile.properties == null) return;

        java.io.FileWriter writer = null;
        boolean success = false;
        try {
            writer = new java.io.FileWriter(configFile);
            pendingFile.properties.store(writer, "保存文件" + pendingFile.record.fileName);
            // Because setState is public, the state can change while the write is running. The
            // write counts as a success only if the state is still 2.
            if (state.get() == 2) {
                success = true;
            }
        } catch (Exception e) {
            setState(128);
        } finally {
            IOUtils.close(writer);
        }

        EventLogger eventLogger = EventLogger.INSTANCE;
        String fn = pendingFile.record.fileName;
        String fid = pendingFile.record.digest;
        int value = success ? 1 : 0;
        
        // Measured with elapsedRealtime, so changes to the wall clock do not skew the duration.
        long duration = SystemClock.elapsedRealtime() - stopStart;
        Bundle b = new Bundle();
        b.putString("action_s", "FW");
        b.putString("name_s", fn);
        b.putInt("number_l", value);
        b.putString("id_s", fid);
        b.putLong("duration_l", duration);
        EventLogger.sendBundle(b, true);

        if (success) {
            File dataFile = pendingFile.record.getFile();
            if (dataFile.exists()) {
                // Deletes the old data file first, because the outcome of renameTo onto an
                // existing file depends on the platform.
                dataFile.delete();
            }
            configFile.renameTo(dataFile);
            setState(64);
            TriggerType.NetworkHub hub = TriggerType.NetworkHub.INSTANCE;
            TriggerType.NetworkHub.sendFile(pendingFile.record.fileName);

            {
                EventLogger syncLogger = EventLogger.INSTANCE;
                EventLogger.logName(
                    pendingFile.record.fileName,
                    pendingFile.record.digest,
                    SystemClock.elapsedRealtime() - pendingFile.record.receiveTime,
                    1
                );
            }
        }

        // Removes the scratch file if it was not renamed, for example after a failed write.
        configFile.delete();
    }
}
