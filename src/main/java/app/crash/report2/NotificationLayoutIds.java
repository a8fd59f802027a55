/*
 * Holds copies of layout resource ids from this package's R class, each constant named exactly
 * like the layout it points to.
 */
package app.crash.report2;

public final class NotificationLayoutIds {

	/**
	 * This first entry is a fragment layout, placed among the notification layouts below, so the
	 * class name does not limit which layouts it holds.
	 */
	public static final int layout_fragment_privacy = R.layout.layout_fragment_privacy;
	/**
	 * These values are layout ids for an inflater or RemoteViews. Because every resource id is an
	 * int, passing one where a view or string id is expected compiles but fails at run time.
	 */
	public static final int notification_action = R.layout.notification_action;
	public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
	public static final int notification_media_action = R.layout.notification_media_action;
	public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
	public static final int notification_template_big_media = R.layout.notification_template_big_media;
	public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
	public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
	public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
	public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
	public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
	public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
	public static final int notification_template_media = R.layout.notification_template_media;
	public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
	public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
	public static final int notification_template_part_time = R.layout.notification_template_part_time;
}
