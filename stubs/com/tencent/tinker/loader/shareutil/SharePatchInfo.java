// Stand-in for Tinker's SharePatchInfo (com.tencent.tinker, not served): the patch.info file, the previous and
// the installed patch version, kept as properties.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SharePatchInfo {
    public String oldVersion;
    public String newVersion;

    public SharePatchInfo(String oldVersion, String newVersion) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }

    /** The info in the file, or null when there is none. */
    public static SharePatchInfo readAndCheckProperty(File infoFile) {
        if (!infoFile.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(infoFile)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return new SharePatchInfo(properties.getProperty("old", ""), properties.getProperty("new", ""));
    }

    public static void rewritePatchInfoFile(File infoFile, SharePatchInfo info) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("old", info.oldVersion);
        properties.setProperty("new", info.newVersion);
        infoFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(infoFile)) {
            properties.store(out, null);
        }
    }
}
