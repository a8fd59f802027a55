/*
 * Receives patch-apply callbacks and reports each one as an analytics event or property through
 * EventReporter, after the PatchListener superclass has run. Most overrides send a decoded
 * category and name, then one value taken from the callback: an exception message, an id with its
 * version, an error code or a step number. onLoadResult does the most work. It reads the patch
 * file's meta properties and records them, deletes the file when loading succeeded, and then asks
 * PatchUtils for a delayed process kill whatever the outcome. onReceive only delegates.
 */
package app.patch.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import app.camera.ui.StringHelper;
import base.hotfix.patch.runtime.listener.PatchListener;

@SuppressLint("LongLogTag")
public final class PatchReportListener extends PatchListener {

    public PatchReportListener(final Context context) {
        super(context);
    }

    @Override
    public void onException(final File zip, final Throwable t) {
        super.onException(zip, t);
        // The throwable's message is the event value; the zip file itself is not reported.
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""), t.getMessage());
    }

    @Override
    public void onPatchInfo(final File patchFile, final String patchId, final String version) {
        super.onPatchInfo(patchFile, patchId, version);
        // Patch id and version are joined by a decoded separator into one value, for example id
        // "p7" and version "2" become p7, separator, 2.
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""),
                patchId + StringHelper.decode("") + version);
    }

    @Override
    public void onLoadResult(final File patchFile, final boolean success, final long duration) {
        super.onLoadResult(patchFile, success, duration);
        // The meta is read before the delete below, because the file may no longer exist
        // afterwards.
        final Properties props = PatchUtils.readPatchMeta(patchFile);
        EventReporter.setProperty(StringHelper.decode(success ? "" : ""), (props != null) ? props.toString() : null);
        if (success) {
            // Only a successful load removes the patch file, so a failed patch stays on disk. The
            // boolean returned by delete is ignored.
            patchFile.delete();
        }
        // Runs for success and failure alike, after reporting and cleanup.
        PatchUtils.killProcessDelayed();
    }

    @Override
    public void onPatchError(final File f, final File d, final String i, final int e) {
        super.onPatchError(f, d, i, e);
        // Only the numeric error code e is reported; f, d and i go to the superclass alone.
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""), String.valueOf(e));
    }

    @Override
    public void onStep(final File zip, final int event) {
        super.onStep(zip, event);
        // The step number is sent as text, for example event 4 becomes "4".
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""), String.valueOf(event));
    }

    @Override
    public void onReceive(final Intent intent) {
        super.onReceive(intent);
    }

    @Override
    public void onVersion(final File zip, final SharePatchInfo info, final String patchId) {
        super.onVersion(zip, info, patchId);
        // Only the patch id is reported; the SharePatchInfo is passed on unread.
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""), patchId);
    }

    @Override
    public void onFileError(final File file, final List<File> files, final Throwable e) {
        super.onFileError(file, files, e);
        // The reported value is the exception message; the file and the file list are not
        // included.
        EventReporter.reportEvent(StringHelper.decode(""), StringHelper.decode(""), e.getMessage());
    }
}
