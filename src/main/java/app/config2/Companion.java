/*
 * Holds shared static values that are built once when the class loads and then used by other code.
 */
package app.config2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.request2.TaggedBytes;

public class Companion {

    /**
     * A synchronized wrapper, so single adds and gets from several threads are serialized.
     */
    public static final List<Integer> ids = Collections.synchronizedList(new ArrayList<>());

    public static final byte[] emptyBytes = new byte[0];
    public static final TaggedBytes tagged = new TaggedBytes((byte) 1, emptyBytes);

    static {
        ids.add(67253109);
        ids.add(84017781);
        ids.add(67276405);
    }

}
