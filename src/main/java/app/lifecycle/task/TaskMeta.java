package app.lifecycle.task;

/** What the ad events (app.ads.model.impl) report of the task behind an ad: its priority. */
public final class TaskMeta {
    public final int priority;

    public TaskMeta(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
