/*
 * Holds copies of string resource ids from this package's R class as public constants, each named
 * like the resource it copies.
 */
package app.crash.report2;

public final class CrashStringIds {

	/**
	 * Each field is an int id, not text; callers resolve it through Resources or Context.getString
	 * to get the localized string.
	 */
	public static final int cr_btn_cancel = R.string.cr_btn_cancel;
	public static final int cr_btn_detail = R.string.cr_btn_detail;
	public static final int cr_btn_nostart = R.string.cr_btn_nostart;
	public static final int cr_btn_start = R.string.cr_btn_start;
	public static final int cr_btn_upload = R.string.cr_btn_upload;
	public static final int cr_btn_upload_new = R.string.cr_btn_upload_new;
	public static final int cr_first_content = R.string.cr_first_content;
	public static final int cr_first_title = R.string.cr_first_title;
	public static final int cr_title = R.string.cr_title;
	public static final int cr_upload_description = R.string.cr_upload_description;
	public static final int cr_upload_error = R.string.cr_upload_error;
	public static final int cr_upload_ok = R.string.cr_upload_ok;
	public static final int cr_upload_progress = R.string.cr_upload_progress;
	public static final int crash_button_hide = R.string.crash_button_hide;
	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
