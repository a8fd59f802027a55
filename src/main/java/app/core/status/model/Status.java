package app.core.status.model;

/** Where a loaded ad stands: NONE until it has been shown, OK once it has (an ad shows only once). */
public final class Status {
    private Status() {
    }

    public enum Code {
        NONE(0),
        OK(1);

        public final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static Code fromCode(int code) {
        for (Code value : Code.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return Code.NONE;
    }
}
