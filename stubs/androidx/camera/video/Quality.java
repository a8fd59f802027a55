// Stand-in for androidx.camera.video.Quality of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

/**
 * Video resolution choice.
 */
public final class Quality {
    public static final Quality LOWEST = new Quality("LOWEST");
    public static final Quality HIGHEST = new Quality("HIGHEST");

    private final String name;

    private Quality(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
