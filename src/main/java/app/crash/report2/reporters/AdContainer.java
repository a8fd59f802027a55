/*
 * Reports free and total space of the internal data directory and of external storage as four
 * report fields. Each getter asks StatFs for block size and block count, multiplies them as longs
 * and formats the byte total with formatSize. The external getters return null unless the storage
 * state equals the mounted value.
 */
package app.crash.report2.reporters;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/**
 * Adds internal and external storage sizes to the report.
 */
public class AdContainer extends CrashHandler {
	/**
	 * Divides by 1024 at most twice with integer truncation, attaching the first suffix after one
	 * division and the second after two. So 512 stays "512", and 5,000,000 becomes 4882 and then
	 * 4; no larger unit exists, so big totals keep a large number.
	 */
	public static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024) {
			suffix = StringHelper.transform("");
			size /= 1024;
			if (size >= 1024) {
				suffix = StringHelper.transform("");
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
		if (suffix != null) resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(StringHelper.transform(""));
	}

	public static String getExternalAvailableSize() {
		if (isSdCardMounted()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			// API 18 added the long getters; earlier releases only offer the int ones, which are
			// widened to long before multiplying, so the product is computed in long arithmetic.
			long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
			long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
			return formatSize(availableBlocks * blockSize);
		} else {
			return null;
		}
	}

	public static String getExternalTotalSize() {
		if (isSdCardMounted()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
			long totalBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getBlockCountLong() : stat.getBlockCount();
			return formatSize(totalBlocks * blockSize);
		} else {
			return null;
		}
	}

	public static String getInternalAvailableSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
		long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
		return formatSize(availableBlocks * blockSize);
	}

	public static String getInternalTotalSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
		long totalBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getBlockCountLong() : stat.getBlockCount();
		return formatSize(totalBlocks * blockSize);
	}

	@Override
	public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
		CrashInfo.Fields fields = crashInfo.getFields();
		fields.addField(StringHelper.transform(""), getInternalAvailableSize());
		fields.addField(StringHelper.transform(""), getInternalTotalSize());
		// Both external values may be null here when storage is not mounted.
		fields.addField(StringHelper.transform(""), getExternalAvailableSize());
		fields.addField(StringHelper.transform(""), getExternalTotalSize());
	}
}
