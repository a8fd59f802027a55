package app.cache7;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** One page of synced values: its module name, value and publish time (slots 0 to 2) and its items (slot 3). */
public final class EventList extends Table {
    public final EventList init(int position, ByteBuffer bb) {
        __reset(position, bb);
        return this;
    }

    public final String getName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getValue() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final long getPublishTime() {
        int o = __offset(8);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public final int size() {
        int o = __offset(10);
        return o != 0 ? __vector_len(o) : 0;
    }

    public final Item getItem(int i) {
        return new Item().init(__indirect(__vector(__offset(10)) + i * 4), bb);
    }

    /** A key, value and action (slots 0 to 2). */
    public static final class Item extends Table implements PurchaseTicketProvider {
        public Item init(int position, ByteBuffer bb) {
            __reset(position, bb);
            return this;
        }

        public String getKey() {
            int o = __offset(4);
            return o != 0 ? __string(o + bb_pos) : null;
        }

        public String getValue() {
            int o = __offset(6);
            return o != 0 ? __string(o + bb_pos) : null;
        }

        public int getAction() {
            int o = __offset(8);
            return o != 0 ? bb.getInt(o + bb_pos) : 0;
        }
    }
}
