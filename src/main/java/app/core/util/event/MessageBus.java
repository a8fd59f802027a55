package app.core.util.event;

import org.greenrobot.eventbus.EventBus;

/** App-wide messages; hands on to EventBus's default bus. */
public final class MessageBus {

    private MessageBus() {
    }

    public static void post(Message<?> message) {
        EventBus.getDefault().post(message);
    }

    /** One message: subscribers tell messages apart by what. */
    public static final class Message<T> {
        public final T what;

        public Message(T what) {
            this.what = what;
        }
    }
}
