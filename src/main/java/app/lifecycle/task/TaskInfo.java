package app.lifecycle.task;

import com.google.common.base.Optional;

import app.core.base.model.task.RetryPolicy;
import app.core.base.util.TaskKind;

/** What an ad task reports about its placement: its names, kind, limits and when it was shown. */
public class TaskInfo {
    public String group;
    public String name;
    public String label;
    public String description;
    public String detail;
    public String key;
    public int priority;
    public TaskKind kind = TaskKind.ONE_TIME;
    public int level;
    public String channel;
    public String region;
    public String owner;
    public double count;
    public int limit;
    public RetryPolicy retries = RetryPolicy.ONE_SHOT;
    public String config;
    public long shownAt;
    public long timeout;

    public long getTimeout() {
        return timeout;
    }

    public Optional<String> getLabel() {
        return Optional.fromNullable(label);
    }

    public Optional<String> getGroup() {
        return Optional.fromNullable(group);
    }
}
