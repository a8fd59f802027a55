/*
 * Keeps a list of recent items, capped at 12, in static lists that every instance shares, plus an
 * undo stack of snapshots. Each mutating call changes the static history and then calls
 * notifyChanged. notifyChanged clears the loading flag, posts a copy of the history and, unless
 * skipped, enqueues a listener with AnalyticsTracker. removeItem pushes a snapshot and undo
 * restores the newest one. Adding, bulk updating or clearing empties the stack, so undo only
 * reaches removals made after the last such call.
 */
package app.category.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import analytics.events.core.AnalyticsTracker;
import app.data.model.ItemModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HistoryViewModel extends ViewModel {

    public static final Companion Companion = new Companion(null);
    /**
     * Being static, this list outlives any single ViewModel and is the same object that getHistory
     * returns.
     */
    public static final List<ItemModel> history = new ArrayList<>();
    public static final List<ArrayList<ItemModel>> backupStack = new ArrayList<>();

    public final MutableLiveData<List<ItemModel>> historyLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public final static List<ItemModel> getHistory() {
        return history;
    }

    // History keeps at most 12 entries; the oldest one is dropped first.
    public final void addItem(final ItemModel item) {
        if (history.size() >= 12) {
            // Entries are appended at the end, so index 0 is the oldest.
            history.remove(0);
        }

        history.add(item);
        backupStack.clear();
        this.notifyChanged(false);
    }

    public final void undo() {
        // Callers should check hasBackup first, because an empty stack throws instead of doing
        // nothing.
        if (backupStack.size() == 0) {
            throw new NullPointerException("无法回退数据，数据备份为空");
        } else {
            ArrayList<ItemModel> lastBackup = backupStack.remove(backupStack.size() - 1);
            history.clear();
            history.addAll(lastBackup);
            this.notifyChanged(false);
        }
    }

    public final boolean hasBackup() {
        return backupStack.size() > 0;
    }

    public final void removeItem(final ItemModel item) {
        // The copy is taken before removal, so undo returns to the list as it was before the
        // removal.
        backupStack.add(new ArrayList(history));
        // Only the first equal entry is removed. If the item is absent, a snapshot is still
        // pushed.
        history.remove(item);
        this.notifyChanged(false);
    }

    public final void updateHistory(final List<? extends ItemModel> list) {
        ArrayList<ItemModel> original = new ArrayList<>(history);
        history.clear();
        // Example: 10 existing entries plus 5 new ones make 15, and the subList keeps the last 12,
        // dropping the 3 oldest.
        original.addAll(list);
        List<ItemModel> recent = original;
        // Only the newest 12 entries are kept.
        if (original.size() >= 12) {
            recent = original.subList(original.size() - 12, original.size());
        }
        history.addAll(recent);

        backupStack.clear();
        this.notifyChanged(false);
    }

    public final void clearHistory() {
        backupStack.clear();
        history.clear();
        this.notifyChanged(false);
    }

    /** Confirms the recents: publishes them with the change event that the emoji panels refresh on. */
    public final void save() {
        notifyChanged(false);
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final void setLoading(final boolean loading) {
        loadingLiveData.postValue(loading);
    }

    public final MutableLiveData<List<ItemModel>> getHistoryLiveData() {
        return historyLiveData;
    }

    // Publishes the current history and, unless skipped, a change event.
    public final void notifyChanged(boolean skipEvent) {
        this.setLoading(false);
        // A copy is posted so that later edits to the static list leave the published value
        // unchanged.
        historyLiveData.postValue(new ArrayList(history));
        if (!skipEvent) {
            AnalyticsTracker.getInstance().enqueue(new DefaultTaskListener());
        }

    }

    public static final class Companion {

        public Companion() {
        }

        public final List<ItemModel> getHistory() {
            return HistoryViewModel.getHistory();
        }

        /**
         * This constructor only delegates to the no-argument one; the static Companion field is
         * built through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
