/*
 * Holds copies of R.string ids under unchanged names, grouped by the prompt that uses them.
 * Callers pass these ids to resource lookups, and each value equals its R.string constant.
 */
package app.resources.ids;

import com.mellaria.hkgptcts.R;

/**
 * String resources of the web dialogs and the file chooser.
 */
public final class WebStringIds {

    private WebStringIds() {
    }

    /**
     * Names for media resources a page may request: video capture, audio capture and protected
     * media id.
     */
    public static final int resource_video_capture = R.string.resource_video_capture;
    public static final int resource_audio_capture = R.string.resource_audio_capture;
    public static final int resource_protected_media_id = R.string.resource_protected_media_id;
    /**
     * Button labels shared by the dialogs: accept and decline, then yes and no.
     */
    public static final int common_accept = R.string.common_accept;
    public static final int common_decline = R.string.common_decline;
    public static final int common_yes = R.string.common_yes;
    public static final int common_no = R.string.common_no;
    /**
     * Message text and the share and don't-share choices of the location prompt.
     */
    public static final int geolocation_permissions_prompt_message = R.string.geolocation_permissions_prompt_message;
    public static final int geolocation_permissions_prompt_share = R.string.geolocation_permissions_prompt_share;
    public static final int geolocation_permissions_prompt_dont_share = R.string.geolocation_permissions_prompt_dont_share;
    /**
     * Title and message of the SSL error dialog, followed by generic ok and cancel labels.
     */
    public static final int ssl_dialog_error_title = R.string.ssl_dialog_error_title;
    public static final int ssl_dialog_error_message = R.string.ssl_dialog_error_message;
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
    /**
     * Toast text for when uploads are disabled.
     */
    public static final int uploads_disabled_toast = R.string.uploads_disabled_toast;
}
