package app.config3;

import androidx.annotation.NonNull;

import com.google.common.base.MoreObjects;

import org.json.JSONException;
import org.json.JSONObject;

import common.RequestFilter.bundle.StringHelper;

/**
 * Config.
 */
public class ItemConfig implements Cloneable {

    public @NonNull Integer limit;
    public boolean enabled;
    public @NonNull Double value;

    public @NonNull String label;

    /**
     * Create new instance.
     *
     * @param enabled Enabled.
     * @param limit Limit.
     * @param value Value.
     * @param label Label.
     */
    public ItemConfig(
            final boolean enabled,
            final @NonNull Integer limit,
            final @NonNull Double value,
            final @NonNull String label) {
        this.enabled = enabled;
        this.limit = limit;
        this.label = label;
        this.value = value;
    }

    /**
     * Create new instance from JSON object.
     *
     * @param data JSON object.
     * @return Instance of config.
     * @throws JSONException If failed to parse data.
     */
    public static @NonNull ItemConfig fromJson(final @NonNull JSONObject data) throws JSONException {
        return new ItemConfig(data.getBoolean(StringHelper.transform("")),
                data.getInt(StringHelper.transform("")),
                data.getDouble(StringHelper.transform("")),
                data.getString(StringHelper.transform("")));
    }


    @Override
    public @NonNull String toString() {
        final MoreObjects.ToStringHelper s = MoreObjects.toStringHelper(StringHelper.transform(""));
        s.add(StringHelper.transform(""), this.enabled);
        s.add(StringHelper.transform(""), this.limit);
        s.add(StringHelper.transform(""), this.value);
        s.add(StringHelper.transform(""), this.label);
        return s.toString();
    }

    /**
     * Check if enabled.
     *
     * @return true if enabled, false otherwise.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Get limit.
     *
     * @return Limit.
     */
    public @NonNull Integer getLimit() {
        return this.limit;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ItemConfig clone() {
        try {
            final ItemConfig cloned = (ItemConfig) super.clone();

            cloned.limit = this.limit;
            cloned.value = this.value;
            cloned.label = this.label;
            cloned.enabled = this.enabled;

            return cloned;
        } catch (CloneNotSupportedException e) {

            // This should never happen
            throw new AssertionError();
        }
    }

    /**
     * Get JSON copy of this Config.
     *
     * @return Json.
     * @throws JSONException In case of error.
     */
    public @NonNull JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(StringHelper.transform(""), this.enabled);
        data.put(StringHelper.transform(""), this.limit);
        data.put(StringHelper.transform(""), this.value);
        data.put(StringHelper.transform(""), this.label);
        return data;
    }
}
