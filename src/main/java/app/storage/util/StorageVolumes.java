/*
 * Discovers the paths and sizes of mounted storage volumes and caches them in static fields shared
 * by all callers. getVolumeInfos calls StorageManager's getVolumePaths and getVolumeState through
 * reflection and resolves them once under a class lock. For each mounted volume it records type 0
 * for the primary, non-removable volume and 1 otherwise, along with total and free bytes from
 * StatFs. getStoragePaths turns that list into plain paths, or falls back to the EXTERNAL_STORAGE
 * and SECONDARY_STORAGE environment variables and the external storage directory, and stores the
 * result in cachedPaths. refresh clears the cache and rebuilds it only when
 * PermissionCallback.hasPermission is set.
 */
package app.storage.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import app.storage.model.VolumeInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageVolumes {
    /**
     * Reflective handles; each stays null when its lookup failed.
     */
    public static Method getVolumeStateMethod = null;
    public static Method getVolumePathsMethod = null;
    /**
     * Becomes true after the first lookup attempt, whether or not it succeeded, so the lookup is
     * never retried.
     */
    public static boolean methodsLoaded = false;
    /**
     * A null value means the paths have not been computed yet; reset returns it to null.
     */
    public static ArrayList<String> cachedPaths = null;
    /**
     * Starts as an empty string, but reset sets it to null.
     */
    public static String primaryPath = "";
    /**
     * Holds the result of the most recent successful getVolumeInfos scan, overwritten on each
     * scan.
     */
    public static final List<VolumeInfo> volumeInfos = new ArrayList<>();

    public static long getTotalBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            // The long cast keeps the product from overflowing int: 1,000,000 blocks of 4096 bytes
            // gives 4,096,000,000. Any failure, such as an invalid path, yields 0, which
            // getStoragePaths uses to skip a secondary path.
            return (long) stat.getBlockCount() * stat.getBlockSize();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static ArrayList<String> getStoragePaths(Context context) {
        if (cachedPaths != null) {
            // Once computed, the cached list object itself is returned, even when empty, so every
            // caller shares that one list.
            return cachedPaths;
        } else if (cachedPaths != null && !cachedPaths.isEmpty()) {
            return new ArrayList<>(cachedPaths);
        }
        final ArrayList<String> storagePaths = new ArrayList<>();
        List<VolumeInfo> volumeInfos = getVolumeInfos(context);
        if (volumeInfos != null && !volumeInfos.isEmpty()) {
            for (VolumeInfo volume : volumeInfos) {
                // Type 0 paths are only added, while type 1 paths are added and also stored in
                // primaryPath, so primaryPath ends as the last type 1 path in list order.
                if (volume.type == 0) {
                    if (!TextUtils.isEmpty(volume.path)) {
                        storagePaths.add(volume.path);
                    }
                } else if (volume.type == 1 && !TextUtils.isEmpty(volume.path)) {
                    primaryPath = volume.path;
                    storagePaths.add(volume.path);
                }
            }
        } else {
            // This fallback runs when reflection produced no volumes.
            String external = System.getenv("EXTERNAL_STORAGE");
            if (external != null && isExistingDirectory(external)) {
                storagePaths.add(external);
            }

            String secondaryStorage = System.getenv("SECONDARY_STORAGE");
            if (!TextUtils.isEmpty(secondaryStorage)) {
                // Only the first entry of the colon-separated list is used, so "/a:/b" considers
                // only "/a"; it must be an existing directory, report a nonzero size and differ
                // from EXTERNAL_STORAGE.
                String[] paths = secondaryStorage.split(":");
                if (paths.length > 0) {
                    String secondary = paths[0];
                    if (isExistingDirectory(secondary) && getTotalBytes(secondary) > 0L && !TextUtils.equals(external, secondary)) {
                        storagePaths.add(secondary);
                        primaryPath = secondary;
                    }
                }
            }

            // Used as a last resort only when nothing was found and external storage is mounted.
            if (storagePaths.size() <= 0 && TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                File file = Environment.getExternalStorageDirectory();
                primaryPath = file.getAbsolutePath();
                storagePaths.add(primaryPath);
            }
        }
        if (cachedPaths == null) {
            // The cache holds a copy, so on this call the returned list and the cache are separate
            // objects.
            cachedPaths = new ArrayList<>(storagePaths);
        } else {
            cachedPaths.clear();
            cachedPaths.addAll(storagePaths);
        }
        return storagePaths;
    }

    public static void refresh(Context context) {
        reset();
        // Without permission the cache stays null, so the next getStoragePaths call scans again.
        if (PermissionCallback.hasPermission) {
            getStoragePaths(context);
        }
    }

    public static boolean isExistingDirectory(String path) {
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static List<VolumeInfo> getVolumeInfos(Context context) {
        if (context == null) {
            return null;
        } else {
            // "storage" is the value of Context.STORAGE_SERVICE.
            StorageManager mStorageManager = (StorageManager) context.getSystemService("storage");
            if (mStorageManager == null) {
                return null;
            } else {
                // The class lock lets only one thread perform the reflective lookup.
                synchronized (StorageVolumes.class) {
                    if (!methodsLoaded) {
                        try {
                            Method method = mStorageManager.getClass().getMethod("getVolumeList");
                            method.setAccessible(true);
                            getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
                            getVolumePathsMethod.setAccessible(true);
                            getVolumeStateMethod = mStorageManager.getClass().getMethod("getVolumeState", String.class);
                            getVolumeStateMethod.setAccessible(true);
                        } catch (Exception e) {
                        }

                        // Set even when a lookup threw, so later calls see null handles and return
                        // null.
                        methodsLoaded = true;
                    }
                }

                String[] volumePaths = null;
                if (getVolumePathsMethod == null) {
                    return null;
                } else {
                    try {
                        volumePaths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
                    } catch (Exception e) {
                    }

                    if (volumePaths != null) {
                        for (int i = 0; i < volumePaths.length; ++i) {
                        }
                    }

                    if (volumePaths == null || getVolumeStateMethod == null) {
                        return null;
                    } else {
                        String primaryPath = null;

                        try {
                            if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                                File file = Environment.getExternalStorageDirectory();
                                if (file != null) {
                                    primaryPath = file.getAbsolutePath();
                                }
                            }
                        } catch (Exception e) {
                        }

                        List<VolumeInfo> volumeList = new ArrayList<>();
                        for (int i = 0; i < volumePaths.length; ++i) {
                            String path = volumePaths[i];
                            if (!TextUtils.isEmpty(path)) {
                                try {
                                    String state = (String) getVolumeStateMethod.invoke(mStorageManager, path);
                                    // Only mounted volumes are listed, and a path whose state or
                                    // StatFs call throws is skipped.
                                    if ("mounted".equals(state)) {
                                        // 类型 0 为不可移除的存储，1 为可移除的存储
                                        boolean isPrimary;
                                        // Newer API levels ask Environment whether the path is
                                        // removable; older ones compare it with the primary
                                        // external storage directory.
                                        if (PermissionCallback.isNewApi()) {
                                            isPrimary = !Environment.isExternalStorageRemovable(new File(path));
                                        } else {
                                            isPrimary = TextUtils.equals(path, primaryPath);
                                        }

                                        StatFs stats = new StatFs(path);
                                        // Long casts avoid int overflow, as in getTotalBytes.
                                        long total = (long) stats.getBlockSize() * stats.getBlockCount();
                                        long free = (long) stats.getAvailableBlocks() * stats.getBlockSize();
                                        volumeList.add(new VolumeInfo(context, path, isPrimary ? 0 : 1, total, free));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        // Updates the shared static list with this scan's results.
                        volumeInfos.clear();
                        volumeInfos.addAll(volumeList);
                        return volumeList;
                    }
                }
            }
        }
    }

    public static void reset() {
        // Afterwards primaryPath is null rather than its initial empty string, and cachedPaths is
        // null, so the next getStoragePaths call scans again.
        primaryPath = null;
        cachedPaths = null;
    }
}
