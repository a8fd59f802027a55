/*
 * Empty marker class whose instances HistoryViewModel enqueues as history change events.
 */
package app.category.viewmodel;

public final class DefaultTaskListener {
}
