/*
 * Abstract task base whose subclasses supply release(), which PageSlot.release calls.
 */
package app.cache.page.ui.fragment;

import app.lifecycle.task.TaskBase;

public abstract class PageFragment extends TaskBase {

    public abstract void release();
}
