package app.core.lib.data.api;

/** A value kind of the cursor list's items (read by its binding in app.core.lib.tree.view.binding.cursor). */
public interface CloseData {
}
