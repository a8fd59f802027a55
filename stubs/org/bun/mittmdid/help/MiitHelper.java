// Stand-in for the MSA OAID helper (org.bun.mittmdid, device id service not present here): there is
// no OAID service, so no id is known.
package org.bun.mittmdid.help;

public final class MiitHelper {

    private MiitHelper() {
    }

    /** The device OAID, or null when the OAID service gives none (always here). */
    public static String getOAID() {
        return null;
    }
}
