package app.core.data.model.types;

/** An item's attached analytics, the key of one synced column. */
public interface EventAnalytics {
}
