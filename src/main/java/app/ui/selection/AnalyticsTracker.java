/*
 * Keeps a drag-to-select gesture consistent with the selection held by a SelectionHost. When a
 * drag starts, it copies the host's selected positions, flips the touched item and reports it to
 * the optional SelectionListener. While dragging, each position in the reported range is set
 * relative to that copy. When the drag finishes, the copy is dropped and the listener is told;
 * onSelectChange depends on onSelectionStarted having run first, because selectedKeys is null
 * outside a drag.
 */
package app.ui.selection;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsTracker implements SelectionDragHelper.OnDragSelectionListener {
    public final SelectionHost host;
    public SelectionListener listener;
    public HashSet<Integer> selectedKeys;

    @Override
    public void onSelectChange(int fromPosition, int toPosition, boolean isRangeSelect) {
        for (int i = fromPosition; i <= toPosition; i++) {
            // Inside the range, isRangeSelect true inverts each position's snapshot state and
            // false restores it: a position selected before the drag is deselected at true and
            // stays selected at false.
            boolean select = isRangeSelect != selectedKeys.contains(i);
            applySelection(i, i, select);
        }
    }

    @Override
    public void onSelectionStarted(int position) {
        // snapshot the current selection when the drag starts
        selectedKeys = new HashSet<>();

        Set<Integer> currentSelection = host.getSelectedItems();

        if (currentSelection != null) {
            selectedKeys.addAll(currentSelection);
        }

        boolean wasSelected = selectedKeys.contains(position);
        boolean select = !selectedKeys.contains(position);

        host.setRangeSelected(position, position, select, true);

        if (listener != null) {
            listener.onItemToggled(position, wasSelected);
        }
    }

    public final void applySelection(int fromPosition, int toPosition, boolean selected) {
        host.setRangeSelected(fromPosition, toPosition, selected, false);
    }

    public interface SelectionHost {
        void setRangeSelected(int startPosition, int endPosition, boolean selected, boolean forceNotifyItemChanged);

        Set<Integer> getSelectedItems();
    }

    public interface SelectionListener {
        void onItemCleared(int position);

        void onItemToggled(int position, boolean wasSelected);
    }

    @Override
    public void onSelectionFinished(int position) {
        selectedKeys = null;

        if (listener != null) {
            listener.onItemCleared(position);
        }
    }

    public AnalyticsTracker(SelectionHost host) {
        this.host = host;
        this.listener = null;
    }
}
