package app.core.ui.overlay;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for page-owned objects: attached on registration, detached then released at teardown.
 */
public interface Releasable {

    public abstract void attach(@NotNull ContextProvider activity);

    public abstract void detach(@NotNull ContextProvider activity);

    public abstract void release();

}
