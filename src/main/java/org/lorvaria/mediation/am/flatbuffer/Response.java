package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/** The back-end's answer to an ad-position request: its data table holds the answer's JSON. */
public final class Response extends Table {
    public static Response getRootAsResponse(java.nio.ByteBuffer bb) {
        bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        Response r = new Response();
        r.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return r;
    }

    public Data data() {
        int o = __offset(4);
        if (o == 0) {
            return null;
        }
        return new Data().__assign(__indirect(o + bb_pos), bb);
    }

    public static int createResponse(FlatBufferBuilder builder, int data) {
        builder.startTable(1);
        builder.addOffset(0, data, 0);
        return builder.endTable();
    }

    public static final class Data extends Table {
        public Data __assign(int i, java.nio.ByteBuffer bb) {
            __reset(i, bb);
            return this;
        }

        public String resultData() {
            int o = __offset(4);
            return o != 0 ? __string(o + bb_pos) : null;
        }

        public static int createData(FlatBufferBuilder builder, int resultData) {
            builder.startTable(1);
            builder.addOffset(0, resultData, 0);
            return builder.endTable();
        }
    }
}
