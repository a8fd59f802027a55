package almebex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.device.check.ProcessNameHelper;

/** File and process helpers of the crash handler. */
public final class IoUtils {
    private IoUtils() {
    }

    public static final class FileUtils {
        /** What the crash service or upload screen is started for. */
        public enum ServiceAction {
            NONE,
            REPORT,
            RECOVER
        }

        private FileUtils() {
        }

        public static String getProcessName() {
            return ProcessNameHelper.getProcessName();
        }

        public static void writeBytes(byte[] data, File file) throws IOException {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }

        /** The id the crash service files a report under: the package, and the action when there is one. */
        public static String computeAppId(String packageName, ServiceAction action) {
            return action == ServiceAction.NONE ? packageName : packageName + ":" + action.name().toLowerCase();
        }
    }
}
