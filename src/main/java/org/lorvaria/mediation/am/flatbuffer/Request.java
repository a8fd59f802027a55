package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/** The ad-position request of the app's back-end (app.ads.AdLoader): product id, package name and version. */
public final class Request extends Table {
    public static Request getRootAsRequest(java.nio.ByteBuffer bb) {
        bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        Request r = new Request();
        r.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return r;
    }

    public String productId() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int createRequest(FlatBufferBuilder builder, int productId, int packageName, int versionName) {
        builder.startTable(3);
        builder.addOffset(2, versionName, 0);
        builder.addOffset(1, packageName, 0);
        builder.addOffset(0, productId, 0);
        return builder.endTable();
    }
}
