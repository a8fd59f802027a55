package app.cache7;

import java.util.List;

import app.config6.TriggerType;

/** Queues the downloads of synced files by priority; a file kept in place is recorded and announced. */
public final class BatchUploader {
    public static final BatchUploader INSTANCE = new BatchUploader();

    /** replace: queue a file again even while its download runs. */
    public static void flush(List<FileRecord> records, boolean replace) {
        for (final FileRecord record : records) {
            DownloadTask task = new DownloadTask(new PendingFile(record, null), new DataListener() {
                public void onBegin() {
                    CacheDb.saveFile(record);
                    TriggerType.NetworkHub.sendFile(record.fileName);
                }

                public void onEnd() {
                    CacheDb.saveFile(record);
                }
            });
            synchronized (TaskManager.lock) {
                if (!replace && TaskManager.instance.tasks.containsKey(record.fileName)) continue;
                TaskManager.instance.tasks.put(record.fileName, task);
            }
            TaskManager.Pool.getInstance().executor.execute(task);
        }
    }
}
