/*
 * Converts between JSON array text and a list of ItemConfig entries, in both directions. parse
 * builds each entry with ItemConfig.fromJson, and toJson writes each entry back with
 * ItemConfig.toJson into a new array string. Both methods report failure as an absent Optional
 * instead of throwing.
 */
package app.config3;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Array of config items.
 */
public class ItemConfigList extends ArrayList<ItemConfig> {

    /**
     * Parse list of configs.
     *
     * @param data JSON string.
     * @return List of configs.
     */
    public static @NonNull Optional<ItemConfigList> parse(final @NonNull String data) {
        try {
            JSONArray array = new JSONArray(data);
            int length = array.length();

            // An empty array gives absent rather than an empty list, so a successful parse always
            // holds at least one entry.
            if (length == 0) {
                return Optional.absent();
            }

            ItemConfigList list = null;
            for (int i = 0; i < length; i++) {
                // An element that is not an object, or lacks a field fromJson reads, throws
                // JSONException; the whole parse then returns absent, with no partial list.
                ItemConfig one = ItemConfig.fromJson(array.getJSONObject(i));

                if (list == null) {
                    list = new ItemConfigList();
                }

                list.add(one);
            }

            return Optional.fromNullable(list);
        } catch (JSONException ex) {
            return Optional.absent();
        }
    }

    /**
     * Create JSON.
     *
     * @return JSON.
     */
    public @NonNull Optional<String> toJson() {
        try {
            JSONArray array = new JSONArray();

            for (int i = 0; i < this.size(); i++) {
                ItemConfig config = this.get(i);
                // Writing at index i keeps the array order equal to the list order.
                array.put(i, config.toJson());
            }

            return Optional.of(array.toString());
        } catch (JSONException ex) {
            return Optional.absent();
        }
    }
}
