package app.net.request2;

import android.content.Context;

import okhttp3.HttpUrl;

/** A request whose answer comes framed by a magic byte and XOR-coded with a one-byte key. */
public abstract class CompressedPayload extends RequestHandler {
    public abstract byte getMagic();

    public abstract byte getXorKey();

    public abstract Context getContext();

    public HttpUrl getUrl() {
        return url();
    }
}
