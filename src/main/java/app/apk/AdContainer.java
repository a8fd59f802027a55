/*
 * Builds the Bundle payloads for individual reporting events, with one static method per event
 * kind; each returns a fresh Bundle and no state is shared between calls. Most builders fix
 * action_s to a literal such as "start", "end", "click", "show", "image_load" or "image_preload",
 * while buildInstallEvent and buildActionEvent take it from the caller. Numbers are mostly turned
 * into decimal strings with String.valueOf for keys ending in _s. Only the install and summary
 * builders store raw numeric values.
 */
package app.apk;

import android.os.Bundle;

import app.common.RomUtils;

public class AdContainer {

    /**
     * Arguments do not map to keys in order: url is stored under download_location_s and url_regex
     * under ref_url_s. writeCounter and versionCode become decimal text, so 42 is stored as "42".
     */
    public static Bundle buildStartEvent(long writeCounter, String type, String from, String url, int versionCode, String packageName, String url_regex) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "start");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", from);
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("ref_url_s", url_regex);
        bundle.putString("download_location_s", url);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", packageName);
        return bundle;
    }

    /**
     * Carries no version or package fields. The numeric result code is stored as text under
     * result_code_s, and the __step string becomes reason_s.
     */
    public static Bundle buildEndEvent(long writeCounter, String type, String from, String url_regex, int __result_code, String __step) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", from);
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("ref_url_s", url_regex);
        bundle.putString("result_code_s", String.valueOf(__result_code));
        bundle.putString("reason_s", __step);
        return bundle;
    }

    /**
     * The caller's action lands in type_s, click in trigger_s, to in to_destination_s and msg in
     * text_s. errno, v and install_type_s are each stringified, so an errno of -1 is stored as
     * "-1".
     */
    public static Bundle buildClickEvent(long writeCounter, String from, String to, String action, String click, int errno, String msg, int v, String packagename, int install_type_s) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("action_s", "click");
        bundle.putString("from_source_s", from);
        bundle.putString("type_s", action);
        bundle.putString("to_destination_s", to);
        bundle.putString("trigger_s", click);
        bundle.putString("result_code_s", String.valueOf(errno));
        bundle.putString("text_s", msg);
        bundle.putString("version_code_s", String.valueOf(v));
        bundle.putString("package_name_s", packagename);
        bundle.putString("install_type_s", String.valueOf(install_type_s));
        return bundle;
    }

    public static Bundle buildImageLoadEvent(long writeCounter, String msg, int errno) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("action_s", "image_load");
        bundle.putString("result_code_s", String.valueOf(errno));
        bundle.putString("text_s", msg);
        return bundle;
    }

    public static Bundle buildShowEvent(long writeCounter, String from, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("action_s", "show");
        bundle.putString("from_source_s", from);
        bundle.putString("type_s", action);
        return bundle;
    }

    /**
     * Unlike most builders, this one stores the version codes with putLong, so the int i is
     * widened to a long. rom_vc_s is read at build time from app.common.RomUtils, not from the
     * RomUtils class in this package.
     */
    public static Bundle buildInstallEvent(String key, String key2, String key3, long j, int i, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", key);
        bundle.putString("default_apk_channel_s", key2);
        bundle.putString("install_source_s", key3);
        bundle.putLong("last_version_code_l", j);
        bundle.putLong("cur_version_code_l", i);
        bundle.putString("package_name_s", str);
        bundle.putString("rom_vc_s", RomUtils.getRomVersionName());
        return bundle;
    }

    public static Bundle buildImagePreloadEvent(long writeCounter, String msg, int errno) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(writeCounter));
        bundle.putString("action_s", "image_preload");
        bundle.putString("result_code_s", String.valueOf(errno));
        bundle.putString("text_s", msg);
        return bundle;
    }

    public static Bundle buildActionEvent(String key, String key2) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", key);
        bundle.putString("action_s", key2);
        return bundle;
    }

    /**
     * Uses the same action_s "end" as buildEndEvent but carries no id_s. The two counts are stored
     * with putInt despite their _l suffix, so readers must fetch them as ints, and canUpdated is
     * flattened to 1 or 0.
     */
    public static Bundle buildSummaryEvent(String key, int errno, long duration, int count, boolean canUpdated, int totalCount) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", key);
        bundle.putString("result_code_s", String.valueOf(errno));
        bundle.putLong("take_l", duration);
        bundle.putInt("apk_count_l", count);
        bundle.putInt("file_count_l", totalCount);
        bundle.putInt("can_updated_l", canUpdated ? 1 : 0);
        return bundle;
    }
}
