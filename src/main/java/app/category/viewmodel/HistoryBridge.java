/*
 * ViewModel that returns the record list held by the RecordStore companion singleton, fetching it
 * again on every call.
 */
package app.category.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.category.store.RecordStore;

public final class HistoryBridge extends ViewModel {

    public final List<RecordStore.Record> getHistory() {
        return RecordStore.Companion.getInstance().getRecords();
    }
}
