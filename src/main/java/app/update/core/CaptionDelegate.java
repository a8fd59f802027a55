/*
 * Collects the update flow's string resource ids as int constants, each copied from the matching
 * app.R.string field.
 */
package app.update.core;

/** String ids of the update dialogs and toasts. */
public class CaptionDelegate {
    /**
     * These hold resource ids, not text; pass them to getString or a toast to get the words in the
     * current locale.
     */
    public static final int app_dialog_exit = app.R.string.app_dialog_exit;
    public static final int app_dialog_update = app.R.string.app_dialog_update;
    public static final int app_update_normal_install_title = app.R.string.app_update_normal_install_title;
    public static final int app_update_normal_install_content = app.R.string.app_update_normal_install_content;
    public static final int nox_start_download_toast = app.R.string.nox_start_download_toast;
    public static final int app_update_manual_check_no_update_toast = app.R.string.app_update_manual_check_no_update_toast;
    public static final int nox_manual_check_sj_toast = app.R.string.nox_manual_check_sj_toast;
}
