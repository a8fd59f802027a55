package painter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.lanrotra.wallpaper.render.SurfaceRenderer;

/** The renderers of the running wallpaper engines of LiveWallpaperService. */
public final class WallpaperEngine {
    private static final Set<SurfaceRenderer> RUNNING = new CopyOnWriteArraySet<>();

    private WallpaperEngine() {
    }

    static void add(SurfaceRenderer renderer) {
        RUNNING.add(renderer);
    }

    static void remove(SurfaceRenderer renderer) {
        RUNNING.remove(renderer);
    }

    /** Asks each running renderer to draw its surface again. */
    public static void refresh() {
        for (SurfaceRenderer renderer : RUNNING) {
            renderer.onSurfaceRedrawNeeded(renderer.getHolder());
        }
    }
}
