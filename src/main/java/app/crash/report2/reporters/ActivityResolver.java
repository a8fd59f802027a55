/*
 * Builds a JSON description of the default display and attaches it to a crash report as one info
 * entry. onCrash fetches the display through the window manager, and toJson assembles the object
 * by running the put helpers in a fixed order. Each helper adds its keys only on the API levels
 * where the matching Display call exists. putFlags fills the shared flagNames table by reflection
 * before flagsToString reads it, so flag names come from whichever constants the running platform
 * exposes.
 */
package app.crash.report2.reporters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/**
 * Adds in the report information about the display
 */
public class ActivityResolver extends CrashHandler {
	/**
	 * Maps a flag value to the name of the public constant holding it; putFlags fills it on each
	 * call, and a repeated value overwrites its earlier name rather than adding an entry.
	 */
	public final SparseArray<String> flagNames = new SparseArray<>();
	public Context context;

	static {
		StringHelper.transform("");
	}

	public ActivityResolver(Context context) {
		this.context = context;
	}

	@NonNull
	public static String rotationName(int rotation) {
		switch (rotation) {
			case Surface.ROTATION_90:
				return StringHelper.transform("");
			case Surface.ROTATION_180:
				return StringHelper.transform("");
			case Surface.ROTATION_270:
				return StringHelper.transform("");
			case Surface.ROTATION_0:
				return StringHelper.transform("");
			default:
				return String.valueOf(rotation);
		}
	}

	@NonNull
	public final String flagsToString(int flags) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < flagNames.size(); i++) {
			int flag = flags & flagNames.keyAt(i);
			if (flag > 0) {
				if (buf.length() > 0) {
					buf.append('+');
				}
				buf.append(flagNames.get(flag));
			}
		}
		return buf.toString();
	}

	public static void putDisplayName(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			json.put(StringHelper.transform(""), display.getName());
		}
	}

	public static void putMetrics(@NonNull Display display, JSONObject json) throws JSONException {
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		JSONObject metricsJson = new JSONObject();
		putMetricsFields(metrics, metricsJson);
		json.put(StringHelper.transform(""), metricsJson);
	}

	/**
	 * Unlike putMetrics, this reads getRealMetrics, which covers the whole display without
	 * subtracting system decorations, and writes it under its own key.
	 */
	public static void putRealMetrics(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics metrics = new DisplayMetrics();
			display.getRealMetrics(metrics);
			JSONObject metricsJson = new JSONObject();
			putMetricsFields(metrics, metricsJson);
			json.put(StringHelper.transform(""), metricsJson);
		}
	}

	@Nullable
	public final String toJson(@NonNull Display display) {
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		JSONObject json = new JSONObject();
		try {
			putCurrentSizeRange(display, json);
			putFlags(display, json);
			putMetrics(display, json);
			putRealMetrics(display, json);
			putDisplayName(display, json);
			putRealSize(display, json);
			putRectSize(display, json);
			putSize(display, json);
			putRotation(display, json);
			putValid(display, json);

			// The raw rotation integer is stored here in addition to the label that putRotation
			// already added.
			json.put(StringHelper.transform(""), display.getRotation())
					.put(StringHelper.transform(""), display.getRefreshRate());

			json.put(StringHelper.transform(""), display.getHeight())
					.put(StringHelper.transform(""), display.getWidth())
					.put(StringHelper.transform(""), display.getPixelFormat());

			return json.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public static void putMetricsFields(@NonNull DisplayMetrics metrics, JSONObject json) throws JSONException {
		// scaledDensity is concatenated onto a string, so unlike the other metrics it is stored as
		// text rather than as a number.
		json.put(StringHelper.transform(""), metrics.density)
				.put(StringHelper.transform(""), metrics.densityDpi)
				.put(StringHelper.transform(""), StringHelper.transform("") + metrics.scaledDensity)
				.put(StringHelper.transform(""), metrics.widthPixels)
				.put(StringHelper.transform(""), metrics.heightPixels)
				.put(StringHelper.transform(""), metrics.xdpi)
				.put(StringHelper.transform(""), metrics.ydpi);
	}

	public static void putRealSize(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Point realSize = new Point();
			display.getRealSize(realSize);
			json.put(StringHelper.transform(""), new JSONArray(Arrays.asList(realSize.x, realSize.y)));
		}
	}

	public static void putRectSize(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Rect rectSize = new Rect();
			display.getRectSize(rectSize);
			// The array holds top, left, width and height, in that order.
			json.put(StringHelper.transform(""), new JSONArray(Arrays.asList(rectSize.top, rectSize.left, rectSize.width(), rectSize.height())));
		}
	}

	/**
	 * Stores the smallest and largest application sizes the display reports as two nested [x, y]
	 * arrays.
	 */
	public static void putCurrentSizeRange(@NonNull Display display, @NonNull JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Point smallestSize = new Point();
			Point largestSize = new Point();
			display.getCurrentSizeRange(smallestSize, largestSize);

			JSONObject currentSizeRangeJson = new JSONObject();
			currentSizeRangeJson.put(StringHelper.transform(""), new JSONArray(Arrays.asList(smallestSize.x, smallestSize.y)));
			currentSizeRangeJson.put(StringHelper.transform(""), new JSONArray(Arrays.asList(largestSize.x, largestSize.y)));

			json.put(StringHelper.transform(""), currentSizeRangeJson);
		}
	}

	public static void putSize(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			json.put(StringHelper.transform(""), new JSONArray(Arrays.asList(size.x, size.y)));
		}
	}

	public static void putValid(@NonNull Display display, JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			json.put(StringHelper.transform(""), display.isValid());
		}
	}

	public static void putRotation(@NonNull Display display, JSONObject json) throws JSONException {
		json.put(StringHelper.transform(""), rotationName(display.getRotation()));
	}

	public final void putFlags(@NonNull Display display, @NonNull JSONObject json) throws JSONException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			int flags = display.getFlags();
			// getFields returns the public fields of the runtime class, including inherited ones,
			// and getInt(null) reads them as static values. A field that refuses access is simply
			// skipped.
			for (Field field : display.getClass().getFields()) {
				if (!field.getName().startsWith(StringHelper.transform(""))) continue;
				try {
					flagNames.put(field.getInt(null), field.getName());
				} catch (IllegalAccessException ignore) { }
			}
			json.put(StringHelper.transform(""), flagsToString(flags));
		}
	}

	@Override
	public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
		// The report receives whatever toJson returns, including null when building the JSON
		// failed.
		WindowManager wm = (WindowManager) context.getSystemService(StringHelper.transform(""));
		Display display = wm.getDefaultDisplay();
		String json = toJson(display);
		crashInfo.getFields().addInfo(StringHelper.transform(""), json);
	}
}
