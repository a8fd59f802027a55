/*
 * Gathers device facts for logging and checks: API level flags, root and mock-location signals,
 * storage volumes and free space, VPN state, launcher and system packages, the CPU hardware name
 * and a reverse-geocoded address. It also has helpers that turn strings into FlatBuffers offsets
 * and copy a built buffer out. Most methods are static and stand alone. Two pieces of state are
 * shared: the launcherPackages cache, filled on first lookup, and a Random seeded at class load.
 * Storage size flows from StorageUtils.getStoragePath into getStorageBytes. Root detection
 * combines hasSuBinary, hasSuCommand and getRootFlags.
 */
package app.logging;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import ReceiverProvider.BaseCollector.checks.IntervalConfig;
import app.config4.ConfigManager;
import app.config4.ConfigParams;
import app.config4.ResourceIds;
import app.device.check.DeviceIdConnection;
import app.device.check.PermissionChecker2;
import app.device.check.StorageStats;
import app.io.IOUtils;

public class DeviceChecks {
    /**
     * Each flag is computed once at class load with a >= comparison, so any flag that is true
     * implies every lower-level flag is true too.
     */
    public static final boolean isApi20 = Build.VERSION.SDK_INT >= 20;
    public static final boolean isApi19 = Build.VERSION.SDK_INT >= 19;
    public static final boolean isApi21 = Build.VERSION.SDK_INT >= 21;
    public static final boolean isApi22 = Build.VERSION.SDK_INT >= 22;
    public static final boolean isApi18 = Build.VERSION.SDK_INT >= 18;
    public static final boolean isApi17 = Build.VERSION.SDK_INT >= 17;
    public static final boolean isApi16 = Build.VERSION.SDK_INT >= 16;
    public static final boolean isApi23 = Build.VERSION.SDK_INT >= 23;
    public static final boolean isApi24 = Build.VERSION.SDK_INT >= 24;
    /**
     * Filled lazily by isLauncherPackage and shared by all callers; nothing in this class clears
     * it, so launchers installed later are not picked up once it is non-empty.
     */
    public static final HashSet<String> launcherPackages = new HashSet<>();
    /**
     * Seeded with the current time when the class loads; randomDelay draws from it.
     */
    public static Random random = new Random(System.currentTimeMillis());

    public static String getDeviceId(Context context) {
        // 连接后读取其返回的 deviceId
        new DeviceIdConnection(context).connect();
        return DeviceIdConnection.deviceId;
    }

    /**
     * Returns only the per-string offsets, not a finished vector, so the caller must add them to
     * the builder itself. A null array gives null, and a null element gives offset 0; for example
     * {"a", null} yields {offsetOfA, 0}.
     */
    public static int[] createStringVector(FlatBufferBuilder builder, String[] strings) {
        if (strings == null) {
            return null;
        }
        int size = strings.length;
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = createString(builder,strings[i]);
        }
        return array;
    }

    public static boolean isTablet(Context context) {
        // The answer comes from a boolean resource, so it follows whatever resource qualifiers the
        // app defines for that id.
        return context.getResources().getBoolean(ResourceIds.o_isTablet);
    }

    // 是否为实体导航键（没有虚拟导航栏）
    public static boolean hasHardwareNavKeys(Context context) {
        // isHide is true when a virtual navigation bar is present, and the method returns its
        // negation.
        boolean isHide = false;

        // 17及以上
        if (Build.VERSION.SDK_INT >= 17) {
            // If the window service is missing on API 17+, isHide stays false and the method
            // reports hardware keys.
            WindowManager manager = (WindowManager) context.getSystemService("window");
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                DisplayMetrics realMetrics = new DisplayMetrics();
                display.getRealMetrics(realMetrics);
                int realHeight = realMetrics.heightPixels;
                int realWidth = realMetrics.widthPixels;

                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                int height = outMetrics.heightPixels;
                int width = outMetrics.widthPixels;
                // Real metrics include the system bars and usable metrics do not. For example, a
                // real height of 1920 against a usable height of 1794 leaves 126 px for an
                // on-screen bar, so the method returns false.
                isHide = (realWidth - width > 0) || (realHeight - height > 0);
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Below API 17 there is no real-size query, so a device with neither a permanent menu
            // key nor a back key is taken to have on-screen keys.
            isHide = !hasMenuKey && !hasBackKey;
        }

        return !isHide;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(":");
            }
            // Formatter prints a negative byte as its unsigned value, so each byte becomes exactly
            // two uppercase digits: {0x0A, (byte) 0xFF} gives "0A:FF". An empty array gives "".
            sb.append(String.format("%02X", b));
        }

        return sb.toString();
    }

    /**
     * 存储空间
     *
     * @param context
     * @return [0]：可用， [1]：总共
     */
    public static long[] getStorageSpace(Context context) {
        // Returns {-1, -1} only when no path is found. If a path is found but StatFs fails, the
        // null from getStorageBytes is passed through.
        String path = StorageUtils.getStoragePath(context);
        if (!TextUtils.isEmpty(path)) {
            return getStorageBytes(path);
        }

        return new long[] {-1, -1};
    }

    public static boolean isDeviceRooted(Context context) {
        boolean result = false;

        // When configuration is ready, all three checks run without short-circuiting, so each
        // signal gets its own "1" or "0" report before the combined result is reported.
        if (ConfigManager.isReady()) {

            if (hasSuBinary()) {
                result = true;
                Reporter.report("is_root", "root_method2", "1");
            } else {
                Reporter.report("is_root", "root_method2", "0");
            }

            if (hasSuCommand()) {
                result = true;
                Reporter.report("is_root", "root_method3", "1");
            } else {
                Reporter.report("is_root", "root_method3", "0");
            }

            if (getRootFlags(context) != 0) {
                result = true;
                Reporter.report("is_root", "root_flags", "1");
            } else {
                Reporter.report("is_root", "root_flags", "0");
            }

            // 任何一项为 true 即判定为 root
            if (result) {
                Reporter.reportResult("is_root", "1");
            } else {
                Reporter.reportResult("is_root", "0");
            }

        } else {
            // Without configuration nothing is reported, and || stops at the first positive check,
            // so later checks, including the package scan, may not run.
            result = hasSuBinary() || hasSuCommand() || getRootFlags(context) != 0;
        }

        return result;
    }

    public static boolean hasNfc(Context context) {
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // This checks only that NFC hardware has an adapter. An adapter that exists while NFC is
        // switched off still counts as true.
        return manager != null && manager.getDefaultAdapter() != null;
    }

    public static boolean isMockLocationEnabled(Context context) {
        boolean result = false;

        // On API 23+ there is no global setting, so the test is whether this app may register a
        // test provider. addTestProvider throws unless the app is allowed to mock locations, and
        // the catch then leaves false.
        if (isApi23) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return result;
            }

            try {
                String providerName = "uvvth";
                // If a provider with this name already exists, nothing is attempted and the result
                // stays false.
                if (!lm.getAllProviders().contains(providerName)) {
                    lm.addTestProvider(providerName, false, false, false, false, false, false, false, 0, 0);
                    if (lm.getAllProviders().contains(providerName)) {
                        // The provider is removed right away so the probe leaves no test provider
                        // behind.
                        lm.removeTestProvider(providerName);
                        result = true;
                    }
                }
            } catch (Exception e) {
                // ignore
            }

        } else {
            // Before API 23 the secure setting is read with a default of 0, so a missing value
            // counts as disabled.
            if (android.provider.Settings.Secure.getInt(context.getContentResolver(),
                    android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0) {
                result = true;
            }
        }

        return result;
    }

    public static boolean hasSuCommand() {
        boolean result = false;

        BufferedReader reader = null;
        Process process = null;
        try {
            // Any line of output from which means su was found on the PATH. A missing which binary
            // or an exec failure is swallowed and yields false.
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (reader.readLine() != null) {
                result = true;
            }
        } catch (Throwable ignore) {
            // ignore
        } finally {
            IOUtils.closeQuietly(reader);
            if (process != null) {
                // The child process is destroyed in finally, on both success and failure.
                process.destroy();
            }
        }

        return result;
    }

    public static boolean hasSuBinary() {
        // Only existence is tested, not whether the file can run. The loop returns on the first
        // path that exists.
        String[] places = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su", "/su/bin/su" };
        for (String place : places) {
            if (new File(place).exists()) {
                return true;
            }
        }

        return false;
    }

    public static byte toByte(boolean b) {
        return b ? (byte) 1 : (byte) 0;
    }

    /**
     * Returns null only when starting or reading the process throws. If cat writes just to stderr,
     * the result is an empty string.
     */
    public static String readFileViaCat(String fileName) {
        String result = null;

        String[] args = { "cat", fileName };
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        Process process = null;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(args);
            process = processBuilder.start();
            is = process.getInputStream();
            int a;
            while ((a = is.read()) != -1) {
                // Each byte is cast straight to a char, so only single-byte text comes back
                // intact; each byte of a multi-byte character becomes its own char.
                sb.append((char) a);
            }
            result = sb.toString();
        } catch (Exception e) {
            // ignore
        } finally {
            IOUtils.closeStream(is);
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    /**
     * 在每半个小时的前五分钟内，返回一个 [0-randomDelayMax秒) 的随机延迟。
     * <p>
     * <code>randomDelayMax</code>
     * @return 随机延迟毫秒
     */
    public static long randomDelay() {
        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        // Example: at minute 33, 33 % 30 = 3, which is inside the first five minutes, so a delay
        // is drawn. At minute 36 the remainder is 6 and the method returns 0.
        int left = minute % 30;
        if (left >= 0 && left < 5) {
            long randomDelayMax = ConfigParams.randomDelayMax.get();
            if (randomDelayMax > 0) {
                // nextInt returns a whole number of seconds in [0, randomDelayMax), which is
                // multiplied by 1000 to give milliseconds. A maximum of 0 or less disables the
                // delay.
                return random.nextInt((int) randomDelayMax) * 1000;
            }
        }

        return 0;
    }

    /**
     * 安全设置中是否允许安装未知来源的应用
     *
     * @param context
     * @return true 允许， false 不允许
     */
    public static boolean isNonMarketInstallEnabled(Context context) {
        // An unset setting reads as 0, which counts as not allowed.
        return Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) != 0;
    }

    @Nullable
    public static long[] getStorageBytes(String path) {
        try {
            StatFs statFs = new StatFs(path);

            // On API 18+ the long getters are used; older devices fall back to the int ones.
            long blockSize = isApi18 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
            // blockSize is a long, so the product is computed in long even on the int path. For
            // example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without overflow.
            long available = (isApi18 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks()) * blockSize;
            long total = blockSize * (isApi18 ? statFs.getBlockCountLong() : statFs.getBlockCount());

            return new long[] {available, total};

        } catch (Exception ignore) {
            // ignore
        }

        // Null means StatFs rejected the path or failed to read it.
        return null;
    }

    /**
     * A plain holder for a start and an end time. Nothing checks that start comes before end, and
     * the no-argument constructor leaves both at 0.
     */
    public static class TimeRange {
        public long startTime ;
        public long endTime ;

        public TimeRange(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public TimeRange() {
        }
    }

    public static class StorageUtils {

        /**
         * Uses reflection on StorageManager methods. If any lookup or call throws, the outer catch
         * returns null, and callers treat null like an empty list.
         */
        public static List<VolumeInfo> getVolumes(Context context) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            if (sm == null) {
                return null;
            }

            try {
                Method getVolumeList = sm.getClass().getMethod("getVolumeList");
                if (!getVolumeList.isAccessible()) {
                    getVolumeList.setAccessible(true);
                }

                // 获取路径的 StorageVolume.getPath() 列表
                Method getVolumePaths = sm.getClass().getMethod("getVolumePaths");
                if (getVolumePaths == null) {
                    return null;
                }

                if (!getVolumePaths.isAccessible()) {
                    getVolumePaths.setAccessible(true);
                }

                String[] volumePaths = (String[]) getVolumePaths.invoke(sm);
                if (volumePaths == null || volumePaths.length == 0) {
                    return null;
                }

                // 返回指定存储设备的当前状态
                Method getVolumeState = sm.getClass().getMethod("getVolumeState", String.class);
                if (getVolumeState == null) {
                    return null;
                }
                getVolumeState.setAccessible(true);

                // parent holds the primary external storage path, but only while it is mounted.
                // The pre-Lollipop branch below uses it to mark that path non-removable.
                String parent = null;
                if (TextUtils.equals(Environment.MEDIA_MOUNTED,
                        Environment.getExternalStorageState())) {

                    File file = Environment.getExternalStorageDirectory();
                    if (file != null) {
                        parent = file.getAbsolutePath();
                    }
                }

                List<VolumeInfo> list = new ArrayList<>();
                for (String volumePath : volumePaths) {
                    if (TextUtils.isEmpty(volumePath)) {
                        continue;
                    }

                    try {
                        // Only mounted volumes are kept. An exception for one path skips that path
                        // alone, and the loop continues with the rest.
                        if (!Environment.MEDIA_MOUNTED.equals((String) getVolumeState.invoke(sm, volumePath))) {
                            continue;
                        }

                        int removable;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // From API 21 the platform reports removability for each path.
                            // Earlier, every mounted path other than the primary one is counted as
                            // removable.
                            removable = Environment.isExternalStorageRemovable(new File(volumePath)) ? 1 : 0;
                        } else {
                            removable = TextUtils.equals(volumePath, parent) ? 0 : 1;
                        }

                        list.add(new VolumeInfo(volumePath, removable));

                    } catch (Exception ignore) {
                    }
                }

                return list;

            } catch (Exception ignore) {
                // ignore
            }

            return null;
        }

        /**
         * 获取文件系统的总字节数
         * <P>使用 Android StatFs Class
         */
        public static long getTotalBytes(String path) {
            try {
                StatFs stat = new StatFs(path);
                // The block count is cast to long before the multiply, so large volumes do not
                // overflow int. A failure returns 0, which getStoragePath treats as unusable.
                return (long) stat.getBlockCount() * stat.getBlockSize();

            } catch (Exception ignore) {
            }

            return 0;
        }

        public static boolean isDirectory(String pathName) {
            File file = new File(pathName);
            return file.exists() && file.isDirectory();
        }

        /**
         * 获取存储路径
         */
        public static String getStoragePath(Context context) {
            // Picks the first mounted volume, then lets each removable volume replace it, so the
            // last removable one wins. For example, [internal with removable 0, card with
            // removable 1] gives the card.
            List<VolumeInfo> infos = getVolumes(context);
            String path = null;
            // 不是所有厂商 API 都有提供或者可用
            if (infos != null && !infos.isEmpty()) {
                for (VolumeInfo info : infos) {
                    if (null == path) {
                        path = info.path;
                    }

                    if (info.removable == 1) {
                        path = info.path;
                    }
                }

            } else {
                // Fallback for when reflection gives nothing: EXTERNAL_STORAGE is used if it names
                // an existing directory.
                String emulatedPath = System.getenv("EXTERNAL_STORAGE");
                if (!TextUtils.isEmpty(emulatedPath) && isDirectory(emulatedPath)) {
                    path = emulatedPath;
                }

                String secondaryStorage = System.getenv("SECONDARY_STORAGE");
                if (!TextUtils.isEmpty(secondaryStorage)) {
                    // Only the first entry of the colon-separated SECONDARY_STORAGE list is tried.
                    // It replaces the earlier choice only if it is a directory, has a nonzero size
                    // and differs from EXTERNAL_STORAGE.
                    String[] array = secondaryStorage.split(":");
                    if (array.length > 0) {
                        String base = array[0];
                        if (!TextUtils.isEmpty(base)
                                && isDirectory(base)
                                && getTotalBytes(base) > 0
                                && !TextUtils.equals(emulatedPath, base)) {

                            path = base;
                        }
                    }
                }

                // As a last resort, the primary external directory is used while it is mounted.
                // Otherwise the method may return null.
                if (TextUtils.isEmpty(path)
                        && TextUtils.equals(Environment.MEDIA_MOUNTED,
                        Environment.getExternalStorageState())) {

                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }

            return path;
        }
    }

    public static class VolumeInfo {
        public String path;
        /**
         * 1 marks a removable volume and 0 a non-removable one, as set by getVolumes.
         */
        public int removable;

        public VolumeInfo(String path, int removable) {
            this.path = path;
            this.removable = removable;
        }
    }

    public static String getSavedDeviceId(Context context) {
        // Reads from a preferences file named after the package plus "_dna". The result is null
        // when no id has been stored under device_id.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "_dna",
                Context.MODE_PRIVATE);

        return sp.getString("device_id", null);
    }

    public static boolean isSystemPackage(PackageManager packageManager, String packageName) {
        // An empty name or a package that is not installed returns false instead of throwing.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException ignore) {
            return false;
        }

        // An app counts as a system package if it shipped with the system image, even after an
        // update; FLAG_UPDATED_SYSTEM_APP covers the updated case.
        int mask = android.content.pm.ApplicationInfo.FLAG_SYSTEM
                | android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

        return toByte((packageInfo.applicationInfo.flags & mask) != 0) != 0;
    }

    public static boolean isExpired(long expired, long lastChecked) {
        // Both arguments are in milliseconds. Example: expired = 60000, lastChecked = 1000 and now
        // = 62000 gives 61000 > 60000, so the entry is expired.
        long now = System.currentTimeMillis();

        return now < lastChecked   // 时间调回了
                || now - lastChecked > expired; // 时间过期了
    }

    public static int getRootFlags(Context context) {
        // Lines of key=semicolon-separated entries are handed to ActivityResolver.scan.
        // isDeviceRooted treats any nonzero return as a root signal.
        String data = "su=/data/local/su;/data/local/bin/su;/data/local/xbin/su;/sbin/su;/system/bin/su;/system/bin/.ext/su;/system/bin/failsafe/su"
                + ";/system/sd/xbin/su;/system/usr/we-need-root/su;/system/xbin/su;/su/bin/su;\n"
                + "pa=com.noshufou.android.su;com.noshufou.android.su.elite;eu.chainfire.supersu;com.koushikdutta.superuser"
                + ";com.thirdparty.superuser;com.yellowes.su\n"
                + "pb=com.devadvance.rootcloak;com.devadvance.rootcloakplus;de.robv.android.xposed.installer"
                + ";com.saurik.substrate;com.zachspong.temprootremovejb;com.amphoras.hidemyroot"
                + ";com.amphoras.hidemyrootadfree;com.formyhm.hiderootPremium;com.formyhm.hideroot\n"
                + "pc=com.koushikdutta.rommanager;com.koushikdutta.rommanager.license;com.dimonvideo.luckypatcher"
                + ";com.chelpus.lackypatch;com.ramdroid.appquarantine;com.ramdroid.appquarantinepro";

        return ActivityResolver.scan(context, data);
    }

    public static boolean isLowMemory() {
        // Integer division by 1024 twice means any value below 2 * 1024 * 1024 of the unit
        // returned counts as low.
        return StorageStats.getFreeMemory() / 1024 / 1024 <= 1;
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isCacheExpired(long lastChecked, int type) {
        long expired;

        // The short or long config expiry applies only when LogController has a running thread.
        // Otherwise a fixed week is used.
        boolean isControlled = LogController.getInstance().getThread() != null;
        if (isControlled) {
            switch (type) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 20:
                case 21:
                case 25:
                    // Types 6 to 9, 20, 21 and 25 use the fast expiry, and every other type uses
                    // the slow one.
                    expired = ConfigParams.fastExpiry.get();
                    break;

                default:
                    expired = ConfigParams.slowExpiry.get();
                    break;
            }

        } else {
            // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int before it widens
            // to long.
            expired = 24 * 3600 * 1000 * 7; // 一周
        }

        // lastChecked is compared with epoch seconds here, so callers pass seconds; the age is
        // turned into milliseconds for the expiry. A clock set back before lastChecked counts as
        // expired.
        long now = nowSeconds();
        // Example: lastChecked = 1000 s, now = 1700 s and a fast expiry of 600,000 ms gives 700 *
        // 1000 = 700,000 > 600,000, so the entry is expired.
        return now < lastChecked   // 时间调回了
                || (now - lastChecked) * 1000 > expired; // 时间过期了
    }

    public static boolean isLauncherPackage(Context context, String packageName) {
        // Apps that handle MAIN with the HOME category are collected once. If none are found, the
        // set stays empty and the query runs again on the next call.
        if (launcherPackages.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");

            List<ResolveInfo> resolveInfoList = context.getPackageManager()
                    .queryIntentActivities(intent, 0);

            if (resolveInfoList != null) {
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    launcherPackages.add(resolveInfo.activityInfo.packageName);
                }
            }

            if (launcherPackages.isEmpty()) {
                return false;
            }
        }

        return launcherPackages.contains(packageName);
    }

    public static int createString(FlatBufferBuilder builder, String value) {
        try {
            // Offset 0 comes back for a null value and for any failure in the builder, so callers
            // cannot tell the two apart.
            return value == null ? 0 : builder.createString(value);
        } catch (Throwable ignore) {
        }

        return 0;
    }

    public static int[] createStringVectorFromList(FlatBufferBuilder builder, List<String> list) {
        if (list == null) {
            return null;
        }

        // The array is sized exactly, so toArray fills it in place. Element order and null entries
        // carry over to createStringVector.
        String[] array = new String[list.size()];
        list.toArray(array);
        return createStringVector(builder, array);
    }

    public static boolean shouldSkipRootCheck() {
        // Returns true when no controller thread is running, or when the rootCheckEnabled config
        // value is true.
        return LogController.getInstance().getThread() == null
                || ConfigParams.rootCheckEnabled.get();
    }

    public static boolean isVpnActive(Context context) {
        // No interface-name hint is passed, so below API 21, or without the permission, the check
        // falls back to scanning network interfaces.
        return DeviceChecks.isVpnActive(context, null);
    }

    /**
     * VPN 是否激活
     *
     * @param context
     * @param networks  VPN 相关信息
     * @return  true 激活，false 未激活
     */
    public static boolean isVpnActive(Context context, String networks) {
        boolean isActive = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        // 此 App 必须持有权限
        boolean accessNetworkState = hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        // The ConnectivityManager branches need ACCESS_NETWORK_STATE. Without it, even API 23+
        // falls through to the name hint or the interface scan.
        if (isApi23 && accessNetworkState) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    isActive = true;
                }
            }

        } else if (isApi21 && accessNetworkState) {
            // API 21 and 22 have no getActiveNetwork, so every connected network is checked, and
            // the loop stops at the first one with a VPN transport.
            Network[] networks2 = cm.getAllNetworks();
            if (networks2 != null) {
                try {
                    for (Network network : networks2) {
                        NetworkInfo info = cm.getNetworkInfo(network);
                        if (info == null || !info.isConnected()) {
                            continue;
                        }

                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            isActive = isActive
                                    | capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

                            if (isActive) {
                                break;
                            }
                        }
                    }

                } catch (Exception ignore) {
                }
            }

        } else if (!TextUtils.isEmpty(networks)) {
            // Only the given name is tested: "tun0" gives true and "wlan0" gives false.
            isActive = isActive | networks.startsWith("tun");

        } else {
            // 直接读取节点的
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    // Interfaces that are down are skipped, so a configured but inactive tunnel
                    // does not count.
                    if (!networkInterface.isUp()) {

                        continue;
                    }
                    // 找到已启用的 tun 网卡即停止
                    isActive = isActive | networkInterface.getName().startsWith("tun");
                    if (isActive) {
                        break;
                    }
                }

            } catch (Exception ignore) {
            }
        }

        return isActive;
    }

    /**
     * Returns true when the config is invalid, after logging a code built from the token; it
     * returns false when the config is valid. Checks run in order and only the first failure is
     * logged.
     */
    public static boolean validateConfig(LogController controller, IntervalConfig config, String token) {
        int ln = config.getValues().length;
        int[] types = config.getCodes();
        int ln2 = types.length;

        // Values must come in pairs. For example, 3 values fail here and log token + "_a_u_l_e_3".
        if (ln % 2 > 0) {
            AdCloseListener.log(controller, token + "_a_u_l_e_" + ln);
            return true;
        }

        // There must be one code per pair of values: 4 values need exactly 2 codes.
        if (ln / 2 != ln2) {
            AdCloseListener.log(controller, token + "_a_u_l_n_m_n_l_" + ln + "_" + ln2);
            return true;
        }

        for (int type : types) {
            // Every code must be between -1 and 9, both included.
            if (type < -1 || type > 9) {
                AdCloseListener.log(controller, token + "_n_t_i_e_" + type);
                return true;
            }
        }

        for (long time : config.getValues()) {
            // Every value must be positive; a zero or a negative entry rejects the config.
            if (time <= 0) {
                AdCloseListener.log(controller, token + "_t_e_" + time);
                return true;
            }
        }

        return false;
    }

    /**
     * 检查动态权限
     *
     * @param context
     * @param permission 权限名称
     * @return true 有权限，false 没权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // A permission counts as held only when the checker returns PERMISSION_GRANTED.
        return PermissionChecker2.checkPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("WrongConstant")
    public static boolean isSameDay(Calendar calendar, Calendar other, long time, long otherTime) {
        // Both passed calendars are changed in place, and the comparison uses each calendar's own
        // time zone.
        calendar.setTimeInMillis(time);
        other.setTimeInMillis(otherTime);
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
    }

    public static byte[] getFinishedBytes(FlatBufferBuilder builder) {
        // FlatBufferBuilder writes from the end of its buffer backward. The buffer position marks
        // where the data starts, and offset() is the number of bytes written, so this copies
        // exactly the built data.
        ByteBuffer bb = builder.dataBuffer();
        // array() needs a heap-backed buffer; a direct buffer would make it throw.
        byte[] array = bb.array();
        int arrayOffset = bb.position();
        int size = builder.offset();
        byte[] bytes = new byte[size];
        System.arraycopy(array, arrayOffset, bytes, 0, size);
        return bytes;
    }

    public static String readHardware() {
        BufferedReader reader = null;
        String cpuType = "";
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            reader = new BufferedReader(fileReader);
            String str;
            while ((str = reader.readLine()) != null) {
                if (str.startsWith("Hardware")) {
                    // Splits the first line starting with "Hardware" into two parts. For example,
                    // "Hardware\t: ABC123" gives ": ABC123", substring(1) drops the colon, and
                    // trim leaves "ABC123".
                    String[] array = str.split("\\s+", 2);
                    if (array.length >= 2) {
                        cpuType = array[1];
                        if (!TextUtils.isEmpty(cpuType) && cpuType.length() > 1) {
                            cpuType = cpuType.trim().substring(1, cpuType.length());
                            cpuType = cpuType.trim();
                        }
                    }
                    // Only the first matching line is used. The method returns "" when no line
                    // matches or the file can't be read.
                    break;
                }
            }
        } catch (Exception e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }
        return cpuType;
    }

    @SuppressWarnings({"ConstantConditions"})
    public static String getAddress(Context context, double latitude, double longitude) {
        // 检查权限
        if (!hasPermission(context, Manifest.permission.INTERNET)) {
            return null;
        }

        try {
            Geocoder geocoder = new Geocoder(context);
            // At most one result is asked for. Its parts are joined with colons in the order
            // country, admin area, sub-admin area, locality, sub-locality, and each part after the
            // country is skipped when empty, for example "Country:Region:City".
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);

                StringBuilder builder = new StringBuilder(128);
                builder.append(address.getCountryName());

                String adminArea = address.getAdminArea();
                if (!TextUtils.isEmpty(adminArea)) {
                    builder.append(":");
                    builder.append(adminArea);
                }

                String subAdminArea = address.getSubAdminArea();
                if (!TextUtils.isEmpty(subAdminArea)) {
                    builder.append(":");
                    builder.append(subAdminArea);
                }

                String locality = address.getLocality();
                if (!TextUtils.isEmpty(locality)) {
                    builder.append(":");
                    builder.append(locality);
                }

                String subLocality = address.getSubLocality();
                if (!TextUtils.isEmpty(subLocality)) {
                    builder.append(":");
                    builder.append(subLocality);
                }

                return builder.toString();
            }

        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * @return 设备上的相机数
     */
    @SuppressWarnings("deprecation")
    public static int getCameraCount() {
        // Returns the number of cameras reported by the legacy camera API.
        return Camera.getNumberOfCameras();
    }

    public static boolean isOpAllowed(Context context, final String op) {
        boolean result = false;
        // Below API 19 the method always returns false. Otherwise the op is checked for this app's
        // own uid and package, and only MODE_ALLOWED counts; ignored, errored and default modes
        // give false.
        if (isApi19) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (ops == null) {
                return false;
            }
            try {
                result = ops.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName())
                        == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
            }
        }
        return result;
    }
}
