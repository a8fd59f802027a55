/*
 * Base activity that owns a list of Releasable objects and ties their life to its own: each is
 * attached once when added, then detached, released and dropped when the activity stops while
 * finishing or is destroyed. On a finishing stop it also takes the shared loading overlay off its
 * content view. It hands itself out as the Context through provideContext. Once posted to the
 * Choreographer, it keeps a frame timestamp and re-posts itself on every frame.
 */
package app.cache.page;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Choreographer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

import app.ad.dialog.DeviceUtil;
import app.core.ui.overlay.ContextProvider;
import app.core.ui.overlay.LoadingOverlay;
import app.core.ui.overlay.Releasable;

public abstract class BaseActivity extends AppCompatActivity implements ContextProvider, Choreographer.FrameCallback {

    /**
     * Order of addition is kept, and releaseAll walks it in that order; addReleasable keeps it
     * free of equal duplicates.
     */
    @NonNull
    public final LinkedList<Releasable> releasables = new LinkedList();

    /**
     * Zero means no frame seen yet; doFrame then only records the time.
     */
    public long lastFrameTime;

    @Override
    public void doFrame(long frameTimeNanos) {
        // Example: frames 33,000,000 ns apart give 33 ms, which is 2 frame units.
        if (this.lastFrameTime == 0) {
            this.lastFrameTime = frameTimeNanos;
        } else {
            // Elapsed time in 16 ms frame units; the result is not used.
            long elapsedMs = (frameTimeNanos - this.lastFrameTime) / 1000000;
            long frames = (elapsedMs / 16)  ;
        }
        this.lastFrameTime = frameTimeNanos;
        // Re-posting here keeps the callback running on every frame until nothing posts it again.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy() {
        // Releasing before super.onDestroy lets each Releasable detach while the activity is still
        // alive.
        releaseAll();
        super.onDestroy();
        DeviceUtil.clearStuckInputViews(this);
    }

    @Override
    public void onStop() {
        // Only a finishing stop releases early; a stop that precedes a restart keeps every
        // Releasable attached.
        if (isFinishing()) {
            releaseAll();
            hideLoading();
        }
        super.onStop();
    }

    /** Detaches and releases every presenter added with addReleasable, then forgets them. */
    private void releaseAll() {
        for (Releasable releasable : releasables) {
            releasable.detach(this);
            releasable.release();
        }
        // Clearing makes the later call from onDestroy a no-op after a finishing onStop.
        releasables.clear();
    }

    public void hideLoading() {
        // Get creates the shared overlay if none exists yet, so this call always has an instance
        // to remove.
        LoadingOverlay loadingOverlay = LoadingOverlay.Companion.get(this);
        loadingOverlay.removeFrom(this);
    }

    @Override
    public Context provideContext() {
        self();
        return this;
    }

    /**
     * Contains uses equals, so an equal object already present is neither attached again nor added
     * twice.
     */
    public final void addReleasable(@NotNull Releasable releasable) {
        if (!releasables.contains(releasable)) {
            releasable.attach(this);
            releasables.add(releasable);
        }
    }

    public BaseActivity self() {
        return BaseActivity.this;
    }
}
