package app.logging;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Scans for root traces. The data has one line a group, "name=item;item;...": the "su" group
 * holds file paths, the others package names. Bit i of the result is set when an item of line i
 * is present.
 */
public final class ActivityResolver {
    private ActivityResolver() {
    }

    public static int scan(Context context, String data) {
        int flags = 0;
        String[] lines = data.split("\n");
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            boolean paths = "su".equals(lines[i].substring(0, eq));
            for (String item : lines[i].substring(eq + 1).split(";")) {
                if (item.isEmpty()) {
                    continue;
                }
                if (paths ? new File(item).exists() : isInstalled(pm, item)) {
                    flags |= 1 << i;
                    break;
                }
            }
        }
        return flags;
    }

    private static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
