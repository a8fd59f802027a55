package app.core.lib.tree.view.list;

/** The list the cursor bindings belong to. */
public interface CursorList {
}
