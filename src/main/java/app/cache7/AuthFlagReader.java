package app.cache7;

import android.content.Context;

import java.nio.ByteBuffer;

import app.net.response2.CacheParser;

/**
 * Reads the answer of a sync task's request (OaidProvider): a ManifestTable whose code tells
 * whether the server took the request, with the number of entries it holds, its revision (the
 * publish time) and its name (the reason). A refused answer reads as -1.
 */
public final class AuthFlagReader extends CacheParser<Integer> {
    public int publishTime;
    public String reason;

    public AuthFlagReader(Context context) {
        super(context);
    }

    @Override
    public Integer decodeBody(ByteBuffer buffer) {
        ManifestTable answer = ManifestTable.wrap(buffer);
        publishTime = answer.getRevision();
        reason = answer.getName();
        if (answer.getCode() != 0) {
            return -1;
        }
        return answer.getEntryCount();
    }
}
