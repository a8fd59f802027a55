package app.core.base.util;

/** The kind of an ad task; its code goes into the report. */
public enum TaskKind {
    ONE_TIME(0), REPEATING(1);

    public final int code;

    TaskKind(int code) {
        this.code = code;
    }
}
