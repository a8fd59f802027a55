/*
 * Static helpers that pass listener registration, removal and message posting to the single shared
 * EventDispatcher instance. Message2 is the payload type these calls carry: a fixed int code plus
 * an optional data reference.
 */
package app.storage.util;

import lib.event.bus.EventDispatcher;

/**
 * 事件助手类
 *
 */
public class EventHelper {
    public static void register(Listener2 listener) {
        EventDispatcher.getInstance()
                .register(listener);
    }

    public static void unregister(Listener2 listener) {
        EventDispatcher.getInstance()
                .unregister(listener);
    }

    /**
     * Registration happens only when the dispatcher does not already contain the listener, and
     * then goes through add instead of register.
     */
    public static void registerIfAbsent(Listener2 listener) {
        if (!EventDispatcher.getInstance()
                .contains(listener)) {
            EventDispatcher.getInstance()
                    .add(listener);
        }
    }

    public static <T> void post(Message2<T> message) {
        EventDispatcher.getInstance()
                .post(message);
    }

    /**
     * 事件监听器
     *
     */
    public interface Listener2 {
    }

    /**
     * 事件消息
     *
     * @param <T> 消息实体类型
     */
    public static class Message2<T> {
        public final T data;
        public final int code;

        /**
         * A message built from a code alone carries null data, so receivers must check data before
         * use.
         */
        public Message2(int code) {
            this(code, null);
        }

        public Message2(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }
    }
}
