/*
 * Turns localized string resources into the filter choices offered for video. createFilterOptions
 * looks up eleven strings through the given Context and wraps each in a FilterOption whose index
 * equals its array slot. It then hands the filled array to ActivityRegistrar.listOf, so each
 * option's index matches its slot.
 */
package app.camera.filter;

import android.content.Context;

import java.util.List;

import app.camera.Checks;
import lib.collections.ActivityRegistrar;
import lib.runtime.checks.TextUtils2;

public final class VideoFilters {
   // Builds the selectable video filters, indexed in display order.
   public static final List<FilterOption> createFilterOptions(Context context) {
      TextUtils2.checkNotNullParameter(context, "context");
      // The array size must match the number of assignments below. Any slot left unassigned stays
      // null and is passed on to listOf that way.
      FilterOption[] options = new FilterOption[11];
      String normal = context.getString(Checks.nc_camerax_video_filter_normal);
      // Each getString result is checked before it is wrapped. The second argument names the
      // lookup being checked.
      TextUtils2.checkNotNullExpressionValue(normal, "context.getString(R.string.nc_camerax_video_filter_normal)");
      // The first option gets index 0. Every later option's index equals its array slot, so adding
      // or reordering filters means keeping the index argument and the slot number in step.
      options[0] = new FilterOption(0, normal);
      String cool = context.getString(Checks.nc_camerax_video_filter_cool);
      TextUtils2.checkNotNullExpressionValue(cool, "context.getString(R.string.nc_camerax_video_filter_cool)");
      options[1] = new FilterOption(1, cool);
      String warm = context.getString(Checks.nc_camerax_video_filter_warm);
      TextUtils2.checkNotNullExpressionValue(warm, "context.getString(R.string.nc_camerax_video_filter_warm)");
      options[2] = new FilterOption(2, warm);
      String gray = context.getString(Checks.nc_camerax_video_filter_gray);
      TextUtils2.checkNotNullExpressionValue(gray, "context.getString(R.string.nc_camerax_video_filter_gray)");
      options[3] = new FilterOption(3, gray);
      String cameo = context.getString(Checks.nc_camerax_video_filter_cameo);
      TextUtils2.checkNotNullExpressionValue(cameo, "context.getString(R.string.nc_camerax_video_filter_cameo)");
      options[4] = new FilterOption(4, cameo);
      String invert = context.getString(Checks.nc_camerax_video_filter_invert);
      TextUtils2.checkNotNullExpressionValue(invert, "context.getString(R.string.nc_camerax_video_filter_invert)");
      options[5] = new FilterOption(5, invert);
      String sepia = context.getString(Checks.nc_camerax_video_filter_sepia);
      TextUtils2.checkNotNullExpressionValue(sepia, "context.getString(R.string.nc_camerax_video_filter_sepia)");
      options[6] = new FilterOption(6, sepia);
      String toon = context.getString(Checks.nc_camerax_video_filter_toon);
      TextUtils2.checkNotNullExpressionValue(toon, "context.getString(R.string.nc_camerax_video_filter_toon)");
      options[7] = new FilterOption(7, toon);
      String convolution = context.getString(Checks.nc_camerax_video_filter_convolution);
      TextUtils2.checkNotNullExpressionValue(convolution, "context.getString(R.string.nc_camerax_video_filter_convolution)");
      options[8] = new FilterOption(8, convolution);
      String sobel = context.getString(Checks.nc_camerax_video_filter_sobel);
      TextUtils2.checkNotNullExpressionValue(sobel, "context.getString(R.string.nc_camerax_video_filter_sobel)");
      options[9] = new FilterOption(9, sobel);
      String sketch = context.getString(Checks.nc_camerax_video_filter_sketch);
      TextUtils2.checkNotNullExpressionValue(sketch, "context.getString(R.string.nc_camerax_video_filter_sketch)");
      // This is the last of the eleven slots. Adding a filter means raising the array size to 12
      // and using index 11.
      options[10] = new FilterOption(10, sketch);
      return ActivityRegistrar.listOf(options);
   }
}
