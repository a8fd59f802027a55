package app.ui.task.status;

/**
 * Task status of a work record (app.ai.bean.RequestFilter.status): waiting, being made, done.
 */
public final class TaskStatus {
    public static final TaskStatus instance = new TaskStatus();

    public int getPending() {
        return 0;
    }

    public int getProcessing() {
        return 1;
    }

    public int getCompleted() {
        return 2;
    }
}
