package app.apk;

import android.os.Bundle;

/** Event bundles of the update prompt, dialog and notifications, in the key style of AdContainer. */
public class AnalyticsBundles {

    /** A click on a prompt or notification: what was chosen and how it ended. */
    public static Bundle buildPromptEvent(long showId, String from, String to, String trigger, String action, int result,
                                          String target, String packageId, String fileName, String iconUri) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(showId));
        bundle.putString("action_s", "click");
        bundle.putString("from_source_s", from);
        bundle.putString("to_destination_s", to);
        bundle.putString("trigger_s", trigger);
        bundle.putString("type_s", action);
        bundle.putString("result_code_s", String.valueOf(result));
        bundle.putString("text_s", target);
        bundle.putString("package_id_s", packageId);
        bundle.putString("file_name_s", fileName);
        bundle.putString("icon_s", iconUri);
        return bundle;
    }

    /** A choice in the update dialog; status is 1 when the package is installed. */
    public static Bundle buildDialogEvent(long startTime, String trigger, String type, String from, String action, int result,
                                          String target, String id, String packageName, int status) {
        Bundle bundle = AdContainer.buildClickEvent(startTime, from, type, action, trigger, result, target, 0, packageName, status);
        bundle.remove("version_code_s");
        bundle.putString("offer_id_s", id);
        return bundle;
    }

    public static Bundle buildSimpleEvent(long startTime, String trigger, String type) {
        return AdContainer.buildShowEvent(startTime, trigger, type);
    }

    /** A posted notification: the strategy's id, where it came from and its kind. */
    public static Bundle buildEvent(long id, String source, String type) {
        return AdContainer.buildShowEvent(id, source, type);
    }

    public static Bundle buildImageLoadEvent(long id, String uri, int result) {
        return AdContainer.buildImageLoadEvent(id, uri, result);
    }

    /** The end of a results request: its code, time taken, counts and whether an update may run. */
    public static Bundle buildFullEvent(String key, int result, long duration, int count, boolean canUpdate, int total) {
        return AdContainer.buildSummaryEvent(key, result, duration, count, canUpdate, total);
    }
}
