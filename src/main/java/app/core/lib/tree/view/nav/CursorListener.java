package app.core.lib.tree.view.nav;

/** Told of the cursor bindings' moves and selections, one pair of calls per kind of value. */
public interface CursorListener {
    void move(int from, int to);

    void select(int position);

    void onMove(int from, int to);

    void onSelect(int position);

    void moveTo(int from, int to);

    void selectTo(int position);

    void onMoveTo(int from, int to);

    void onSelectTo(int position);
}
