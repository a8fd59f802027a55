// Stand-in for Tinker's ShareTinkerInternals (com.tencent.tinker, not served): the TINKER_ID meta-data of the
// manifest and a patch's package meta (assets/package_meta.txt inside the patch zip).
package com.tencent.tinker.loader.shareutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ShareTinkerInternals {

    public static String getManifestTinkerID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("TINKER_ID");
            return id == null ? null : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The patch's package meta, or null when the file is no zip or carries none. */
    public static Properties fastGetPatchPackageMeta(File patchFile) {
        if (!SharePatchFileUtil.isLegalFile(patchFile)) {
            return null;
        }
        try (ZipFile zip = new ZipFile(patchFile)) {
            ZipEntry entry = zip.getEntry("assets/package_meta.txt");
            if (entry == null) {
                return null;
            }
            Properties properties = new Properties();
            try (InputStream in = zip.getInputStream(entry)) {
                properties.load(in);
            }
            return properties;
        } catch (IOException e) {
            return null;
        }
    }
}
