package org.lorvaria.mediation.am.flatbuffer.parser;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Reads one message of the back-end's ad protocol: a leading message-type byte, then the flatbuffer of the table
 * class given (read through its generated getRootAs&lt;Name&gt;).
 */
public final class ProtocolRequest {
    public final byte[] bytes;
    public final Class<? extends Table> type;

    public ProtocolRequest(byte[] bytes, Class<? extends Table> type) {
        this.bytes = bytes;
        this.type = type;
    }

    public Table deserialize(byte messageType) throws Exception {
        if (bytes.length < 5 || bytes[0] != messageType) {
            throw new IllegalArgumentException("not a message of type " + messageType);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 1, bytes.length - 1).slice();
        return (Table) type.getMethod("getRootAs" + type.getSimpleName(), ByteBuffer.class).invoke(null, buffer);
    }
}
