/*
 * Stores per-package notification throttling state in the "nox" preference namespace and decides
 * whether a notification may be shown. Each key joins a prefix, the package name and the label
 * with underscores, so the same package with different labels is counted separately. canShow
 * branches on isEnabled. Enabled items use a daily interval measured from the time
 * recordFirstShown wrote. Disabled items use a click cap plus an interval measured from the time
 * recordDailyShown wrote. Absent times read as -1 and absent counts as 0.
 */
package app.throttle;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

import app.cache5.CachedPackageInfo;
import app.cache.ipc.PrefsAccess;
import app.push.notify.DownloadComponents;

public class Throttle {

	public static class Keys {
		public static String namespace = "nox";
		public static String firstShownPrefix = "T_S_N";
		public static String dailyFlagPrefix = "T_S_F_D";
		public static String installCountPrefix = "T_I_L";
		public static String clickPrefix = "T_C_N_S";
		public static String dailyPrefix = "T_S_D";

		public static String firstShownKey(CachedPackageInfo item) {
			return TextUtils.join("_", Arrays.asList(firstShownPrefix, item.packageName, item.label));
		}

		/**
		 * Returns an empty key for items that are not enabled. recordFirstShown and
		 * getLastDailyShownTime therefore use the package-specific key only for enabled items.
		 */
		public static String conditionalDailyKey(CachedPackageInfo item) {
			if (item.isEnabled()) {
				return TextUtils.join("_", Arrays.asList(dailyFlagPrefix, item.packageName, item.label));
			}
			return "";
		}

		public static String installCountKey(CachedPackageInfo item) {
			return TextUtils.join("_", Arrays.asList(installCountPrefix, item.packageName, item.label));
		}

		public static String buildClickKey(CachedPackageInfo item) {
			return TextUtils.join("_", Arrays.asList(clickPrefix, item.packageName, item.label));
		}

		public static String dailyKey(CachedPackageInfo item) {
			return TextUtils.join("_", Arrays.asList(dailyPrefix, item.packageName, item.label));
		}

	}

	/*
	 * 返回首次显示时间
	 */
	public static long getFirstShownTime(Context context, CachedPackageInfo item) {
		return PrefsAccess.getLong(context, Keys.namespace, Keys.firstShownKey(item), -1);
	}

	/**
	 * 记录每日显示通知的时间
	 */
	public static void recordFirstShown(Context context, CachedPackageInfo item) {
		// Writes to the conditional daily key, the same key getLastDailyShownTime reads for
		// canShowDaily.
		PrefsAccess.putLong(context, Keys.namespace, Keys.conditionalDailyKey(item), System.currentTimeMillis());
	}

	/**
	 * 记录上次点击时间
	 */
	public static void recordDailyShown(Context context, CachedPackageInfo item) {
		// Writes the key getLastClickTime reads, which isClickAllowed measures its interval from.
		PrefsAccess.putLong(context, Keys.namespace, Keys.dailyKey(item), System.currentTimeMillis());
	}

	/**
	 * 获取上次点击事件
	 */
	public static long getLastClickTime(Context context, CachedPackageInfo item) {
		return PrefsAccess.getLong(context, Keys.namespace, Keys.dailyKey(item), -1);
	}

	/*
	 * 判断首次显示通知时间间隔是否形成
	 */
	public static boolean isFirstShownIntervalPassed(Context context, CachedPackageInfo item) {
		long firstShownTime = getFirstShownTime(context, item);
		long nowTime = System.currentTimeMillis();
		// If markFirstShown never ran, the stored time reads as -1. The difference is then now +
		// 1, which passes for any interval not beyond the current epoch time.
		return nowTime - firstShownTime >= DownloadComponents.getConfig().throttleConfig().getFirstShowIntervalMs();
	}

	public static boolean canShow(Context context, CachedPackageInfo item) {
		if (item.isEnabled()) {
			return canShowDaily(context, item);
		} else {
			return isClickAllowed(context, item);
		}
	}

	public static boolean canShowDaily(Context context, CachedPackageInfo item) {
		if (!item.isEnabled()) {
			return false;
		}
		long lastClickTime = getLastDailyShownTime(context, item);
		// No recorded time, including the -1 default, allows showing at once.
		if (lastClickTime <= 0) {
			return true;
		}
		long now = System.currentTimeMillis();
		long interval = DownloadComponents.getConfig().throttleConfig().getDailyIntervalMs();
		long timePassed = now - lastClickTime;
		// A negative difference, from a clock set back, also allows showing. Otherwise, with an
		// interval of 86400000 ms, a last time of 1000 and now at 2000 give 1000 ms passed, and
		// the method returns false.
		return timePassed < 0 || timePassed >= interval;
	}

	/**
	 * 这里相应的加同步
	 */
	public static synchronized void incrementClickCount(Context context, CachedPackageInfo item) {
		// The read and the write happen under the class lock, which incrementDailyCount shares, so
		// concurrent callers in this process do not lose increments.
		int count = getClickCount(context, item);
		PrefsAccess.putInt(context, Keys.namespace, Keys.buildClickKey(item), count + 1);
	}

	public static int getDailyCount(Context context, CachedPackageInfo item) {
		return PrefsAccess.getInt(context, Keys.namespace, Keys.installCountKey(item), 0);
	}

	public static int getClickCount(Context context, CachedPackageInfo item) {
		return PrefsAccess.getInt(context, Keys.namespace, Keys.buildClickKey(item), 0);
	}

	public static boolean isClickAllowed(Context context, CachedPackageInfo item) {
		if (item.isEnabled()) {
			return false;
		}
		int clickCount = getClickCount(context, item);
		// Once the stored click count reaches the configured maximum, showing is refused
		// regardless of time.
		if (clickCount >= DownloadComponents.getConfig().throttleConfig().getMaxClicks()) {
			return false;
		}
		long lastClickTime = getLastClickTime(context, item);
		if (lastClickTime <= 0) {
			return true;
		}
		long now = System.currentTimeMillis();
		long interval = DownloadComponents.getConfig().throttleConfig().getClickIntervalMs();
		long timePassed = now - lastClickTime;
		return timePassed < 0 || timePassed >= interval;
	}

	/**
	 * 这里相应的加同步
	 */
	public static synchronized int incrementDailyCount(Context context, CachedPackageInfo item) {
		int count = getDailyCount(context, item) + 1;
		PrefsAccess.putInt(context, Keys.namespace, Keys.installCountKey(item), count);
		return count;
	}

	public static void markFirstShown(Context context, CachedPackageInfo item) {
		PrefsAccess.putLong(context, Keys.namespace, Keys.firstShownKey(item), System.currentTimeMillis());

	}

	public static long getLastDailyShownTime(Context context, CachedPackageInfo item) {
		return PrefsAccess.getLong(context, Keys.namespace, Keys.conditionalDailyKey(item), -1);
	}
}
