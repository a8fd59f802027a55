/*
 * Writes a one-field FlatBuffers table whose slot 0 holds an offset built earlier; a zero offset
 * is left out.
 */
package app.cache7;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ManifestVersionBuilder extends Table {
    public static int addVersion(FlatBufferBuilder _builder, int _version) {
        _builder.startTable(1);
        _builder.addOffset(0, _version, 0);
        return _builder.endTable();
    }
}
