/*
 * Manages a directory of daily log files named by date: it uploads the newest finished log through
 * a DeviceIdProvider and deletes older files. startClean hands the work to a CleanTask on a new
 * thread, which calls the static clean, which calls trimOldLogs. trimOldLogs is synchronized, so
 * overlapping cleanups of one folder run one after another.
 */
package app.log2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import deviceid.api.DeviceIdProvider;
import app.util.PermissionCallback;

public final class LogFolder   {

    public File directory = null;
    public DeviceIdProvider provider = null;

    public LogFolder (String dir, DeviceIdProvider implProvider) {
        directory = new File(dir);
        provider = implProvider;
    }


    public final synchronized void trimOldLogs() throws JSONException {

        if (directory == null) {
            return;
        }

        // An absent path or an empty directory leaves nothing to upload or delete.
        if (!(directory.exists() && directory.isDirectory()) ||  directory.list().length == 0) {
            return;
        }


        List<String> fileNames = new ArrayList<String>();
        for (String name : directory.list()) {
            fileNames.add(name);
        }

        // Names in yyyyMMdd.log form sort oldest first, so the last entry is the newest file.
        Collections.sort(fileNames);
        String last = fileNames.get(fileNames.size() - 1);
        // max is how many files, counted from the oldest, get deleted. With five files where the
        // last is today's, max drops to 4; a failed upload drops it to 3, so only the three oldest
        // go and the unsent fourth file stays.
        int max = fileNames.size();

        // today's log is still being written, so it is neither uploaded nor deleted
        Date date = Calendar.getInstance().getTime();
        String currentFile = new SimpleDateFormat("yyyyMMdd").format(date) + ".log";
        if (last.equals(currentFile)) {
            if (fileNames.size() < 2) {
                return;
            } else {
                last = fileNames.get(fileNames.size() - 2);
                max--;
            }
        }

        // upload the newest finished log; keep it if the upload fails
        String path = directory.getAbsolutePath();
        String payload = errorJson(PermissionCallback.readFile(path, last));
        // A successful upload leaves max unchanged, so the uploaded file is deleted with the older
        // ones.
        if (!provider.logCollect(payload)) {
            max--;
        }


        for (int x=0; x<max; x++) {
            String fileName = fileNames.get(x);
            File file = new File(directory, fileName);
            file.delete();
        }

    }

    /**
     * Wraps a message as a JSON object with "type" set to "id" and the message under "error";
     * yields an empty string if building the JSON throws.
     */
    public static String errorJson(String message) {

        JSONObject embedObject = new JSONObject();
        String result = "";

        try {

            embedObject.put("type", "id");
            embedObject.put("error", message);
            result = embedObject.toString();

        } catch (Exception e) {
            result = "";
        }

        return result;
    }


    /**
     * Returns at once; the cleanup and any error it logs happen on the new thread.
     */
    public final void startClean () {

        CleanTask task = new CleanTask(this);
        Thread cleanThread = new Thread(task);
        cleanThread.start();

    }

    public static void clean (LogFolder folder) throws JSONException {
        folder.trimOldLogs();
    }



}
