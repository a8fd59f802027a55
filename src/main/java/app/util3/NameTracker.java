package app.util3;

import java.util.Observable;

/** Tells the observing ad sessions when the container with a given tag starts or ends. */
public final class NameTracker extends Observable {
    private static final NameTracker INSTANCE = new NameTracker();

    public static NameTracker getInstance() {
        return INSTANCE;
    }

    public enum Type { START, END }

    public static final class Event {
        private final String tag;
        private final Type type;

        public Event(String tag, Type type) {
            this.tag = tag;
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public Type getType() {
            return type;
        }
    }

}
