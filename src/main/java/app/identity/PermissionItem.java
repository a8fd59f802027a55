/*
 * Stores an int in a named preferences file under a key derived from a name and the current
 * process name, so each process keeps its own value for the same name.
 */
package app.identity;

import android.content.Context;

import java.util.zip.CRC32;

import base.camera.ui.StringDecoder;

import app.device.check.ProcessNameHelper;
import app.device.info.prefs.PreferencesHelper;

public class PermissionItem {
    // Key is the prefix followed by the CRC32 of the name and of the process name.
    public static String makeKey(String name, String prefix) {
        String processName = ProcessNameHelper.getProcessName();
        CRC32 crc = new CRC32();
        crc.update(name.getBytes());
        long nameCrc = crc.getValue();
        // The reset makes the second checksum cover only the process name; e.g. prefix "p" gives
        // "p_<crc of name>_<crc of process>".
        crc.reset();
        crc.update(processName.getBytes());
        return prefix + "_" + nameCrc + "_" + crc.getValue();
    }

    public static void saveInt(Context context, String name, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        PreferencesHelper.getSharedPreferences(context, StringDecoder.decode(""), 0).edit().putInt(PermissionItem.makeKey(name, StringDecoder.decode("")), value).apply();
    }
}
