/*
 * Collects device-environment signals such as root, hooking frameworks, virtual environments,
 * interception CA certificates, camera, high-end hardware, NFC, ADB, charging, monkey testing and
 * clock skew, and hands them to a caller as one Boolean array. detect submits a DetectTask to the
 * shared ThreadManager. The task's run method calls this class's static probes and checks from
 * other packages, keeps some results in its public fields, and passes fourteen flags in a fixed
 * order to ResultCallback. Most static probes turn their own failures into false, so one failed
 * probe reports a flag as false instead of stopping the run.
 */
package app.envcheck;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.detect.EnvChecks;
import app.detect.SensorChecker;
import app.detect.StackInspector;
import app.env.DeviceTable;
import app.device.check.DeviceChecks;
import app.threading.ThreadManager;
import app.location.wifi.TrustedTime;

public final class EnvironmentDetector {
    /**
     * Handed to StackInspector at the start of every DetectTask run; nothing else in this class
     * reads it.
     */
    public final Throwable cause;

    public EnvironmentDetector(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Implementations receive a single array of fourteen flags and must read each one by its
     * index.
     */
    public interface ResultCallback {
        void onResult(Boolean[] statusFlags);
    }

    /**
     * Inner class, so it needs an enclosing EnvironmentDetector for its cause; its public fields
     * stay false until run assigns them.
     */
    public final class DetectTask implements Runnable {
        public final Context context;
        public final ResultCallback callback;
        public boolean isRooted = false;
        public boolean isXposed = false;
        public boolean isCaptureCertificate = false;
        public boolean isVirtual = false;
        public boolean hasCamera = false;
        public boolean isSuperDevice = false;
        public boolean hasNfc = false;
        public boolean isDebugMode = false;
        public boolean isDev = false;
        public boolean isWifiDebug = false;

        public DetectTask(Context context, ResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public final void run() {
            StackInspector inspector = new StackInspector(EnvironmentDetector.this.cause);
            // Any one of the three checks is enough, and the short-circuit skips the later checks
            // once an earlier one returns true.
            this.isXposed = (StackInspector.hasFrameworkClass()
                          || inspector.hasStackHook()
                          || StackInspector.hasDebuggerTrace());
            this.isRooted = new SensorChecker(context).isRooted();
            // Five independent checks; EnvChecks.hasProxyCertificate is a separate routine from
            // this class's hasProxyCertificate, whose result goes into a different flag.
            this.isVirtual = EnvChecks.isVirtualEnvironment(context)
                          || EnvChecks.hasProxyCertificate(context)
                          || EnvChecks.hasDebugBridge()
                          || EnvChecks.hasSuspiciousPackage()
                          || EnvChecks.hasHookedServiceManager();
            this.isCaptureCertificate = EnvironmentDetector.hasProxyCertificate();
            this.hasCamera = EnvironmentDetector.hasCamera(context);
            this.isSuperDevice = EnvironmentDetector.isSuperDevice(context);
            // Position 6 of the result array reports the NFC feature.
            this.hasNfc = EnvironmentDetector.hasNfcFeature(context);
            this.isDebugMode = EnvironmentDetector.isAdbEnabled(context);
            this.isSuperDevice = EnvironmentDetector.isSuperDevice(context);
            // plugged, isMonkey and isTimeLag are locals, so they reach the caller only through
            // the result array.
            boolean plugged = EnvironmentDetector.isPlugged(context);
            boolean isMonkey = android.app.ActivityManager.isUserAMonkey();
            boolean isTimeLag = EnvironmentDetector.isClockSkewed();
            // True only when both are true; for example, ADB enabled while running on battery
            // gives false. Because plugged also counts AC power, the result is not limited to USB.
            boolean usbPluggedAndDebugMode = this.isDebugMode & plugged;
            this.isDev = EnvironmentDetector.hasNativeHook();
            // The flag takes whatever DeviceChecks.isGlobalAdbEnabled reports, through
            // isXposedHooked.
            this.isWifiDebug = EnvironmentDetector.isXposedHooked();
            new StringBuilder("isXposed=").append(this.isXposed).append(",isRoot=").append(this.isRooted);
            new StringBuilder("isVirtual=").append(this.isVirtual).append(",isCaptureCertificate=").append(this.isCaptureCertificate);
            new StringBuilder("hasCamera=").append(this.hasCamera).append(",isNoSIM=").append(this.hasNfc);
            new StringBuilder("isDebugMode=").append(this.isDebugMode).append(",isSuperDevices=").append(this.isSuperDevice);
            new StringBuilder("plugged=").append(plugged).append(",isMonkey=").append(isMonkey).append(",isTimeLag=").append(isTimeLag).append(",usbPluggedAndDebugMode=").append(usbPluggedAndDebugMode);
            new StringBuilder("isDev=").append(this.isDev).append(",isDev=").append(this.isDev);
            new StringBuilder("isWifiDebug=").append(this.isWifiDebug).append(",isWifiDebug=").append(this.isWifiDebug);
            // The callback reads the flags by their position in this array.
            callback.onResult(new Boolean[]{
                this.isRooted, this.isXposed, this.isVirtual, this.isCaptureCertificate,
                this.hasCamera, this.isSuperDevice, this.hasNfc, this.isDebugMode,
                plugged, isMonkey, isTimeLag, usbPluggedAndDebugMode,
                this.isDev, this.isWifiDebug
            });
        }
    }

    public static boolean hasSuperLargeMemory(Context context) {
        Double total;
        long size = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Dividing by 2^30 turns bytes into GiB.
            total = mi.totalMem / 1073741824.0;
        } catch (Exception e) {
            total = 0.0;
        }
        try {
            // Rounding up means 7.5 GiB becomes 8 and passes the check at the return, while
            // exactly 7.0 GiB stays 7 and fails. A failed memory query leaves total at 0.0, which
            // gives false.
            Double tmpSize = Math.ceil(total);
            size = tmpSize.longValue();
            new StringBuilder("totalMemorySize =").append(size).append("，约等于").append(size).append("G");
        } catch (Exception e2) {
        }
        return size >= 8;
    }

    public static boolean hasProxyCertificate() {
        // Matching is a case-sensitive substring test against both distinguished names.
        String[] SETTING_CA_KEYS = {"charles", "mitmproxy", "fiddler", "Packet Capture"};
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            // The keystore must be loaded before aliases can be read; this store needs no input
            // stream or password.
            keyStore.load(null, null);
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                X509Certificate x509Certificate = (X509Certificate) keyStore.getCertificate(aliases.nextElement());
                String subjectDN = x509Certificate.getSubjectDN().toString();
                String issuerDN = x509Certificate.getIssuerDN().getName();
                for (String str : SETTING_CA_KEYS) {
                    if (subjectDN.contains(str) || issuerDN.contains(str)) {
                        new StringBuilder("subjectDN = ").append(subjectDN).append(",issuerDN=").append(issuerDN);
                        // The first certificate whose subject or issuer contains any key ends the
                        // scan.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing store, makes the method report no match.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAdbEnabled(Context context) {
        try {
            // A missing setting defaults to 0, which counts as disabled.
            return Settings.Global.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasHighEndCpu() {
        Process process = null;
        Scanner scanner = null;
        try {
            // Spawns a child process. The finally block destroys it and closes the scanner on
            // every path, including the early returns.
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStream inputStream = process.getInputStream();
            if (inputStream == null) {
                return false;
            }
            scanner = new Scanner(inputStream);
            // The \A delimiter makes next() return the whole stream as one token. Empty output
            // throws NoSuchElementException, which is handled below.
            String lowerCase = scanner.useDelimiter("\\A").next().toLowerCase();
            // The text was lowercased, so a marker containing uppercase letters can never match.
            for (String matcher : DeviceTable.cpuMarkers) {
                if (lowerCase.contains(matcher)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        } catch (NoSuchElementException e2) {
            return false;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isPlugged(Context context) {
        try {
            // A null receiver returns the current sticky battery intent. If that intent is null,
            // the resulting exception yields false; if the extra is absent, the default is -1.
            int intExtra = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("plugged", -1);
            // 1 and 2 are the AC and USB plug types; other values, such as wireless charging, give
            // false.
            if (intExtra == 2 || intExtra == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasLargeSdcard() {
        double d;
        long size = 0;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            size = statFs.getTotalBytes();
            new StringBuilder("SdcardSize =").append(size).append("，约等于").append(size / 1073741824).append("G");
            // For example, 119.2 GiB rounds up to 120 and fails the 128 threshold; storage of
            // 127.1 GiB rounds to 128 and passes.
            d = Math.ceil(((double) size) / 1073741824.0);
        } catch (Exception e) {
            d = 0.0d;
        }
        try {
            // This overwrites the byte count with the rounded GiB value, so the threshold below
            // compares GiB.
            size = (long) d;
        } catch (Exception e2) {
        }
        return size >= 128;
    }

    // True when the device clock is more than five minutes away from the cached network time.
    public static boolean isClockSkewed() {
        try {
            long cachedNtp = TrustedTime.getCachedNtpMillis();
            // A zero value means no network time is cached, so skew cannot be judged and the
            // method reports none.
            if (cachedNtp == 0) {
                return false;
            }
            // Example: a device clock six minutes ahead gives 360000 ms, which exceeds 300000 and
            // returns true.
            return Math.abs(System.currentTimeMillis() - cachedNtp) > 300000;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXposedHooked() {
        try {
            return DeviceChecks.isGlobalAdbEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSuperDevice(Context context) {
        if (context == null) {
            return false;
        }
        // All four probes run before the test, including spawning a process, even if an earlier
        // one already failed.
        boolean hasSuperCup = hasHighEndCpu();
        boolean hasSuperMemorySize = hasSuperLargeMemory(context);
        boolean hasSuperSdcardSize = hasLargeSdcard();
        boolean hasNFCFeature = hasNfcFeature(context);
        new StringBuilder("hasSuperCup=").append(hasSuperCup)
            .append(",hasSuperMemorySize=").append(hasSuperMemorySize)
            .append(",hasSuperSdcardSize=").append(hasSuperSdcardSize)
            .append(",hasNFCFeature=").append(hasNFCFeature);
        // Every one of the four conditions must hold for a device to count as high-end.
        if (!hasSuperCup || !hasSuperMemorySize || !hasSuperSdcardSize || !hasNFCFeature) {
            return false;
        }
        return true;
    }

    // Returns true when the camera feature and at least one camera id are present.
    public static boolean hasCamera(Context context) {
        if (context == null) {
            return false;
        }
        try {
            boolean supportCamera = context.getPackageManager().hasSystemFeature("android.hardware.camera");
            int hasCameraIds = 0;
            // The camera list comes from CameraManager, independently of the package feature flag.
            if (((CameraManager) context.getSystemService("camera")).getCameraIdList().length > 0) {
                hasCameraIds = 1;
            }
            // If either the system feature or a camera id is missing, the method returns false.
            if (!supportCamera || hasCameraIds == 0) {
                return false;
            }
            new StringBuilder("supportCamera=").append(supportCamera).append(",hasCameraIds=").append(hasCameraIds == 1);
            return true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isNoSim(Context context) {
        try {
            // State 1 is TelephonyManager.SIM_STATE_ABSENT; a missing telephony service leads to
            // the catch and returns false.
            return ((TelephonyManager) context.getSystemService("phone")).getSimState() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasNativeHook() {
        try {
            // Thin wrapper that turns an exception from DeviceChecks into false.
            return DeviceChecks.isHookDetected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasNfcFeature(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("android.hardware.nfc");
        } catch (Exception e) {
            return false;
        }
    }

    public final void detect(Context context, ResultCallback callback) {
        // With a null context, no task is queued and the callback is never invoked, so callers get
        // no result at all.
        if (context == null) {
            return;
        }
        // The callback is called from inside run, on whichever thread ThreadManager uses, not on
        // the thread that called detect.
        ThreadManager.getInstance().execute(new DetectTask(context, callback));
    }
}
