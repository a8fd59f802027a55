package app.ui.selection;

/**
 * Drag-to-select support for lists; the listener hears where a drag selection starts, which
 * range it covers and where it ends.
 */
public final class SelectionDragHelper {
    private SelectionDragHelper() {
    }

    public interface OnDragSelectionListener {
        void onSelectionStarted(int position);

        void onSelectChange(int fromPosition, int toPosition, boolean isRangeSelect);

        void onSelectionFinished(int position);
    }
}
