package app.cache7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import app.config6.TriggerType;
import app.net.request2.RequestHandler;
import app.net.response2.CacheParser;
import app.crash.timed.TimedTask;
import okio.BufferedSource;
import app.util.text.TextUtils2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public final class BatchReportTask extends CacheParser {
    public final TimedTask.Payload payload;
    public final long startTime;

    public BatchReportTask(Context context, TimedTask.Payload payload) {
        super(context);
        this.payload = payload;
        // Monotonic clock taken once per task and stamped on every FileRecord built from this
        // response.
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void readHeader(BufferedSource dataStream) throws IOException {
        if (dataStream == null) {
            TextUtils2.reportNull();
            // Throwing null raises a NullPointerException after the null has been reported.
            throw null;
        }
        // The header is a single short that is read and discarded.
        dataStream.readShort();
    }

    @Override
    public final Object decodeBody(ByteBuffer buffer) {
        RecordReader reader = RecordReader.wrap(buffer);

        reader.skipPrefix();
        short status = reader.readStatus();
        short intervalMinutes = reader.readIntervalMinutes();
        int dataCount = reader.readDataCount();
        int recordCount = reader.readRecordCount();
        int eventCount = reader.readEventCount();
        long remoteTime = reader.readTimestamp();
        // All header fields are read before this check. A nonzero status returns -1 and nothing is
        // stored. Otherwise the result is the number of server records with no local match.
        if (status != 0) return -1;
        Bundle bundle = new Bundle();
        // Converts minutes to milliseconds, e.g. 5 minutes gives 300000.
        bundle.putLong("bfsit", 60L * intervalMinutes * 1000);
        bundle.putInt("bfdc", dataCount);
        PrefStore.putBundle(getContext(), bundle);

        // Removals happen on this copy only. A null pending list counts as empty.
        List<FileRecord> pendingFiles = new ArrayList<>();
        List<FileRecord> localRecords = CacheDb.INSTANCE.getPending();
        if (localRecords != null) pendingFiles.addAll(localRecords);

        List<FileRecord> failedRecords = new ArrayList<>();
        List<FileRecord> successRecords = new ArrayList<>();
        for (int i = 0; i < recordCount; ++i) {
            StatRecord stat = reader.getStat(i);
            FileRecord fileRecord = new FileRecord(stat, startTime);
            FileRecord existing = null;
            for (FileRecord line : pendingFiles) {
                if (TextUtils2.equal(line.fileName, fileRecord.fileName) && TextUtils2.equal(line.digest, fileRecord.digest)) {
                    existing = line;
                    break;
                }
            }

            if (existing != null) {
                // A matched pending record is removed so it can pair with only one server record.
                // A duplicate server record falls through to the unmatched branch.
                pendingFiles.remove(existing);
            } else {
                // Unmatched records go into both the failed list and the upload list, each with
                // its own event.
                failedRecords.add(fileRecord);
                Bundle event = new Bundle();
                event.putString("action_s", "BFU");
                event.putString("source_s", EventLogger.INSTANCE.sourceOf(payload));
                event.putString("name_s", fileRecord.fileName);
                event.putString("id_s", fileRecord.digest);
                event.putLong("publish_time_l", fileRecord.publishTime);
                long publishTime = fileRecord.publishTime;
                // Delay between publishing and receiving, only known when a publish time was sent
                long receiveCost = 0L;
                // Example: remoteTime 10000 and publishTime 9400 give 600.
                if (publishTime != 0L) receiveCost = remoteTime - publishTime;
                event.putLong("receive_time_cost_l", receiveCost);
                EventLogger.INSTANCE.sendBundle(event, true);
                successRecords.add(fileRecord);
            }
        }

        CacheDb.INSTANCE.markFilesFailed(failedRecords);
        BatchUploader.INSTANCE.flush(successRecords, true);

        RequestHandler handler = getCache();
        DeviceInfoSerializer deviceInfoSerializer = handler instanceof DeviceInfoSerializer ? (DeviceInfoSerializer) handler : null;
        List<PageResult> pageResults = new ArrayList<>();
        List<StatEntry> appEntries = new ArrayList<>();
        long now = System.currentTimeMillis();
        StringBuilder pageSummary = new StringBuilder();
        int totalEntries = 0;
        for (int j = 0; j < eventCount; ++j) {
            EventList eventList = reader.getEventList(j);
            int itemCount = eventList.size();
            PageResult result = new PageResult(eventList);
            String composite = result.key;
            String value = result.value;
            Object expected;
            // With no serializer, or a null default, the comparison value falls back to
            // Boolean.FALSE.
            if (deviceInfoSerializer == null || (expected = deviceInfoSerializer.defaultValue) == null) {
                expected = Boolean.FALSE;
            }
            // Only pages whose value differs from the expected one add their entries to
            // appEntries.
            boolean fromPackageManager = !TextUtils2.equal(value, expected);
            pageResults.add(result);
            // The pairs are joined with '|' and the key is the same for every page, as in
            // key=a|key=b.
            if (pageSummary.length() > 0) pageSummary.append('|');
            pageSummary.append(PageResult.ITEM.toKey())
                    .append('=').append(result.value);
            totalEntries += itemCount;
            for (int k = 0; k < itemCount; ++k) {
                StatEntry item = new StatEntry(eventList.getItem(k), composite, now);
                if (fromPackageManager) appEntries.add(item);
                EventLogger.INSTANCE.logAuth(payload, remoteTime, result, item);
            }
        }

        String summary = pageSummary.toString();
        Bundle report = new Bundle();
        report.putString("action_s", "BAR");
        report.putString("source_s", EventLogger.INSTANCE.sourceOf(payload));
        if (summary != null) report.putString("name_s", summary);
        report.putInt("count_l", eventCount);
        report.putInt("number_l", totalEntries);
        EventLogger.INSTANCE.sendBundle(report, true);
        CacheDb.INSTANCE.saveMeta(pageResults);
        CacheDb.INSTANCE.commit();
        PropertyCache.INSTANCE.store(appEntries);
        CacheDb.INSTANCE.saveEntries(appEntries);
        TriggerType.NetworkHub.INSTANCE.recordRun(getContext(), now);
        return failedRecords.size();
    }
}
