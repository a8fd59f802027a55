/*
 * Resolves host names for OkHttp with the platform's default resolver.
 */
package app.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

import app.camera.ui.StringHelper;

public class SystemDns implements Dns {
    static {
        StringHelper.transform("");
    }

    @Override
    public List<InetAddress> lookup(String str) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(str);
        } catch (Exception e) {
            // Any failure, checked or runtime, becomes UnknownHostException; only the original
            // message is kept, not the cause.
            throw new UnknownHostException(e.getMessage());
        }
    }
}
