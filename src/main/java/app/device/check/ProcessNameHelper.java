package app.device.check;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Name of the current process, read once and kept: from Application.getProcessName() on Android
 * P and above, otherwise from /proc/self/cmdline. Empty when it can't be read.
 */
public final class ProcessNameHelper {
    private static volatile String processName;

    private ProcessNameHelper() {
    }

    public static String getProcessName() {
        String name = processName;
        if (name == null) {
            name = readProcessName();
            processName = name;
        }
        return name;
    }

    /** Reads the name now, so later calls are answered from memory. */
    public static String processName() {
        return getProcessName();
    }

    private static String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            // The command line ends at the first NUL byte.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
