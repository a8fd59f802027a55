/*
 * Listens to patch-load callbacks and turns a subset of them into analytics records through
 * EventReporter. Every override first calls the LoadListener superclass with the same arguments,
 * so the base behaviour always runs before any reporting. Errors and per-code results set a
 * property, while file results, finished files and overall results send an event. Progress, step,
 * start, continue, meta and extra callbacks only delegate.
 */
package app.patch.events;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

import app.camera.ui.StringHelper;
import base.hotfix.patch.runtime.listener.LoadListener;

@SuppressLint("LongLogTag")
public final class PatchLoadReporter extends LoadListener {

    public PatchLoadReporter(final Context context) {
        super(context);
    }

    @Override
    public void onProgress(final File f, final int p, final long t) {
        super.onProgress(f, p, t);
    }

    @Override
    public void onError(final int errorCode, final Throwable t) {
        super.onError(errorCode, t);
        // A null throwable stores a null value instead of failing, so errors without a cause are
        // still recorded.
        EventReporter.setProperty(StringHelper.decode(""), (t != null) ? t.getMessage() : null);
    }

    @Override
    public void onFileResult(final File d, final int r) {
        super.onFileResult(d, r);
        // The result code is sent as text, so r = 3 is reported as "3" next to the file's absolute
        // path.
        EventReporter.reportEvent(StringHelper.decode(""), d.getAbsolutePath(), String.valueOf(r));
    }

    @Override
    public void onStep(final File d, final int event) {
        super.onStep(d, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFileDone(final File file, final int total, final boolean failed) {
        super.onFileDone(file, total, failed);
        // Only the total count is reported; the failed flag reaches the superclass alone.
        EventReporter.reportEvent(StringHelper.decode(""), file.getAbsolutePath(), String.valueOf(total));
    }

    @Override
    public void onCode(final File source, final int code) {
        super.onCode(source, code);
        // The property keeps only the latest code, since each call overwrites the same decoded
        // key.
        EventReporter.setProperty(StringHelper.decode(""), String.valueOf(code));
    }

    @Override
    public boolean shouldContinue() {
        return super.shouldContinue();
    }

    @Override
    public void onMeta(final String type, final String id, final File dest, final String name) {
        super.onMeta(type, id, dest, name);
    }

    @Override
    public void onResult(final Throwable t, final int r) {
        super.onResult(t, r);
        // The argument order is the reverse of onError: the result code comes first, then the
        // throwable message, or null when there is none.
        EventReporter.reportEvent(StringHelper.decode(""), String.valueOf(r), (t != null) ? t.getMessage() : null);
    }

    @Override
    public void onExtra(final String t, final String i, final File d) {
        super.onExtra(t, i, d);
    }
}
